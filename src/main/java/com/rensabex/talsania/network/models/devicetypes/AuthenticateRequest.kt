package com.rensabex.talsania.network.models.devicetypes

import app.json.JsonClass
import app.json.JsonField

/**
 * Fields missing from the JSON take these literal default strings.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateRequest (
    @JsonField(name = "accountId") val accountId: String = "YOUR_ACCOUNT_ID",
    @JsonField(name = "secret") val secret: String = "YOUR_SECRET"
)
