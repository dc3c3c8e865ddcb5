/*
 * Holds a sensor's brand, model and type; a missing "SwitchType" key leaves the type UNKNOWN.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SensorScheme(
    @Json(name = "Brand")
    val brand: String?,
    @Json(name = "Model")
    val model: String?,
    @Json(name = "SwitchType")
    val type: SensorTypeIdentification = SensorTypeIdentification.UNKNOWN
)
