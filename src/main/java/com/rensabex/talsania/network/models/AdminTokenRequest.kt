/*
 * Request body carrying a single required accountId string for an admin token.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdminTokenRequest(
    @Json(name = "accountId")
    val accountId: String
)
