/*
 * Response holding a list of string IDs, read from JSON key "entries".
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContainerContentResponse(
    @Json(name = "entries") val ids: List<String>
)
