/*
 * Request body for authentication, written by Moshi as an object with accountId and secret
 * strings, each with a default.
 */
package com.rensabex.talsania.network.models.devicetypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AuthenticateRequest @JvmOverloads constructor(
    @Json(name = "accountId") val accountId: String = "YOUR_ACCOUNT_ID",
    @Json(name = "secret") val secret: String = "YOUR_SECRET"
)
