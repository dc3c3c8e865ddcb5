/*
 * JSON model where description is the only property with a default. layout (read from the key
 * layoutPath), name, parent and metadata must be present, and metadata carries the Raw qualifier.
 */
package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FamilyJson(
    @Json(name = "description")
    val description: String = "",
    @Json(name = "layoutPath")
    val layout: OnlineBackupLayout,
    @Json(name = "name")
    val name: String,
    @Json(name = "parent")
    val parent: Parent,
    @Raw
    @Json(name = "metadata")
    val metadata: String
)
