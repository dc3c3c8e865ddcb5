/*
 * Moshi request body holding a code and a password, with profileAttributes falling back to a fresh
 * EmptyJsonObject() when not given.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConfirmSelfSignupRequest(
    @Json(name = "code") val code: String,
    @Json(name = "password") val password: String,
    @Json(name = "profileAttributes") val profileAttributes: EmptyJsonObject = EmptyJsonObject()
)
