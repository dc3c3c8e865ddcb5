package com.rensabex.talsania.network.models

import app.json.JsonClass
import app.json.JsonField
import com.rensabex.talsania.network.parsers.Raw

/**
 * Only name and metadata must appear in the JSON; metadata is read through the Raw-qualified
 * adapter.
 */
@JsonClass(generateAdapter = true)
data class ProjectJson(
    @JsonField(name = "description") val description: String = "",
    @JsonField(name = "layout") val layout: OnlineBackupLayout = OnlineBackupLayout.PROJECT,
    @JsonField(name = "name") val name: String,
    @Raw
    @JsonField(name = "metadata") val metadata: String
)
