package com.rensabex.talsania.sdk.features.schemes.serialization

import app.json.JsonClass
import app.json.JsonField

/**
 * Both fields are optional, so an empty object decodes to all nulls.
 */
@JsonClass(generateAdapter = true)
data class SupportedDevices(
    @JsonField(name = "payload")
    val payload: Payload? = null,
    @JsonField(name = "id")
    val id: String? = null
)
