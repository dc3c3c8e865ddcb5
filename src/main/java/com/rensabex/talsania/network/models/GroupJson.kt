/*
 * JSON body for a group: description and layoutPath have defaults, while name, parent and
 * @Raw-qualified metadata are required.
 */
package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GroupJson(
    @field:Json(name = "description") val description: String = "",
    @field:Json(name = "layoutPath") val layout: String = "mcsa-layout/group",
    @field:Json(name = "name") val name: String,
    @field:Json(name = "parent") val parent: Parent,
    @field:Raw @field:Json(name = "metadata") val metadata: String
)
