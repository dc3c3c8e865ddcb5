package com.rensabex.talsania.network.models.devicetypes

import app.json.JsonClass
import app.json.JsonField

/**
 * All fields are optional; absent or null JSON values leave them null.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateResponse (
    @JsonField(name = "authStatus") val authStatus: String? = null,
    @JsonField(name = "tokens") val tokens: Tokens? = null
)
