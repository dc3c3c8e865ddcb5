/*
 * Request body carrying only an account ID, under key "accountId".
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoverAccountRequest(@Json(name = "accountId") val accountId: String)
