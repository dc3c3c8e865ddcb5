package com.rensabex.talsania.sdk.features.schemes.serialization

import app.json.JsonClass
import app.json.JsonField

/**
 * JSON keys are capitalized. If AppVariant is absent, appVariants becomes an empty list, not null.
 */
@JsonClass(generateAdapter = true)
internal data class GatewayScheme(
    @JsonField(name = "Brand") val brand: String?,
    @JsonField(name = "SwitchType") val type: String?,
    @JsonField(name = "Model") val model: String?,
    @JsonField(name = "AppVariant") val appVariants: List<String>? = emptyList(),
)
