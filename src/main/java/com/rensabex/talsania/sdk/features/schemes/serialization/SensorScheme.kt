package com.rensabex.talsania.sdk.features.schemes.serialization

import app.json.JsonClass
import app.json.JsonField

/**
 * A missing "SwitchType" yields UNKNOWN, but an explicit null fails decoding.
 */
@JsonClass(generateAdapter = true)
data class SensorScheme(
    @JsonField(name = "Brand")
    val brand: String?,
    @JsonField(name = "Model")
    val model: String?,
    @JsonField(name = "SwitchType")
    val type: SensorTypeIdentification = SensorTypeIdentification.UNKNOWN
)
