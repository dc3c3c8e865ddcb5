/*
 * Carries a code, a password and an account id, each serialized by Moshi under a JSON key of the
 * same name.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetAccountRequest(
    @Json(name = "code")
    val code: String,

    @Json(name = "password")
    val password: String,

    @Json(name = "accountId")
    val accountId: String,
)
