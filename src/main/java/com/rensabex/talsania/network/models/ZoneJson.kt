/*
 * Describes a zone with a name, a parent and metadata held as a string; description and layout
 * have defaults, so callers can omit them.
 */
package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ZoneJson(
    @field:Json(name = "description")
    val description: String = "",

    @field:Json(name = "layoutPath")
    val layout: String = "mcsa-layout/group/zone",

    @field:Json(name = "name")
    val name: String,

    @field:Json(name = "parent")
    val parent: Parent,

    @field:Raw
    @field:Json(name = "metadata")
    val metadata: String // Stringify
)
