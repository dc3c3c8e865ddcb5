/*
 * Models a response whose tokens object carries an accessToken string; both are required and are
 * decoded by separate generated adapters.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdminTokenResponse(
    @Json(name = "tokens")
    val tokens: Tokens
) {
    @JsonClass(generateAdapter = true)
    internal data class Tokens(
        @Json(name = "accessToken")
        val accessToken: String
    )
}
