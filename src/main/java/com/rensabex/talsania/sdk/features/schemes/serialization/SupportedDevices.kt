/*
 * Top-level result of the supportedSchemes resolver: an optional payload and id, each null when
 * its key is absent.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SupportedDevices(
    @Json(name = "payload")
    val payload: Payload? = null,
    @Json(name = "id")
    val id: String? = null
)
