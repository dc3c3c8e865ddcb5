/*
 * Token pair from the authentication reply: an expiry time and an access token, both nullable
 * strings.
 */
package com.rensabex.talsania.network.models.devicetypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Tokens (
    @Json(name = "expiryTime") val expiryTime: String? = null,
    @Json(name = "accessToken") val accessToken: String? = null
)
