package com.rensabex.talsania.network.models.devicetypes

import app.json.JsonClass
import app.json.JsonField

/**
 * expiryTime stays an unparsed string; either field is null when absent.
 */
@JsonClass(generateAdapter = true)
data class Tokens (
    @JsonField(name = "expiryTime") val expiryTime: String? = null,
    @JsonField(name = "accessToken") val accessToken: String? = null
)
