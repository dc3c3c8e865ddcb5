/*
 * Authentication reply with a status string and optional Tokens; Moshi leaves any absent field
 * null.
 */
package com.rensabex.talsania.network.models.devicetypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AuthenticateResponse (
    @Json(name = "authStatus") val authStatus: String? = null,
    @Json(name = "tokens") val tokens: Tokens? = null
)
