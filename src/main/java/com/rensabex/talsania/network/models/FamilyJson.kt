package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import app.json.JsonClass
import app.json.JsonField

/**
 * Only description may be missing from the JSON. The property layout maps to the JSON key
 * layoutPath.
 */
@JsonClass(generateAdapter = true)
data class FamilyJson(
    @JsonField(name = "description")
    val description: String = "",
    @JsonField(name = "layoutPath")
    val layout: OnlineBackupLayout,
    @JsonField(name = "name")
    val name: String,
    @JsonField(name = "parent")
    val parent: Parent,
    @Raw
    @JsonField(name = "metadata")
    val metadata: String
)
