/*
 * Holds gateway details keyed by capitalized JSON names; appVariants defaults to an empty list in
 * the constructor.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GatewayScheme(
    @Json(name = "Brand") val brand: String?,
    @Json(name = "SwitchType") val switchType: String?,
    @Json(name = "Model") val model: String?,
    @Json(name = "AppVariant") val appVariants: List<String>? = emptyList(),
)
