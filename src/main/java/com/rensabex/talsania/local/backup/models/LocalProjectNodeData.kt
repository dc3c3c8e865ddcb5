/*
 * Holds one project node of a local backup with its JSON key names. Only description and layout
 * have defaults, metadata is required and uses the Raw-qualified adapter, and children holds
 * nested LocalNodeData.
 */
package com.rensabex.talsania.local.backup.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LocalProjectNodeData(
    @Json(name = "description")
    val description: String = "",
    @Json(name = "layout")
    val layout: LocalBackupLayout = LocalBackupLayout.PROJECT,
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "version")
    val version: String?,
    @Raw
    @Json(name = "metadata")
    val metadata: String,
    @Json(name = "children")
    val children: List<LocalNodeData>?
)
