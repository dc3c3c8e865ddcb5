/*
 * Describes a project as exchanged in JSON, where description and layout may be left out and then
 * take their declared defaults.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import com.rensabex.talsania.network.parsers.Raw

@JsonClass(generateAdapter = true)
data class ProjectJson(
    @Json(name = "description") val description: String = "",
    @Json(name = "layout") val layout: OnlineBackupLayout = OnlineBackupLayout.PROJECT,
    @Json(name = "name") val name: String,
    @Raw
    @Json(name = "metadata") val metadata: String
)
