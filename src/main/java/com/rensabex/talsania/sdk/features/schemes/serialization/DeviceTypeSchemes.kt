package com.rensabex.talsania.sdk.features.schemes.serialization

import app.json.JsonClass
import app.json.JsonField

/**
 * "nameAndVersion" is required because reference has no default. Metadata and description fall
 * back to null.
 */
@JsonClass(generateAdapter = true)
internal data class DeviceTypeSchemes(
    @param:JsonField(name = "nameAndVersion")
    val reference: String,
    @param:JsonField(name = "metadata")
    val metadata: Metadata? = null,
    @param:JsonField(name = "description")
    val description: String? = null,
)
