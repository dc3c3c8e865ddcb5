package com.rensabex.talsania.sdk.features.schemes.serialization

import app.json.JsonClass
import app.json.JsonField

/**
 * "\$" keeps Kotlin from treating "$schema" as a template, so the key is literal.
 */
@JsonClass(generateAdapter = true)
data class Payload(
    @JsonField(name = "\$schema")
    val schema: String? = null,
    @JsonField(name = "version")
    val version: String? = null,
    @JsonField(name = "enum")
    val jsonMemberEnum: List<String>? = null
)
