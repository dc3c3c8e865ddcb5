/*
 * Request body carrying a code and an account ID, under keys "code" and "accountId".
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAccountRequest(@Json(name = "code") val code: String, @Json(name = "accountId") val accountId: String)
