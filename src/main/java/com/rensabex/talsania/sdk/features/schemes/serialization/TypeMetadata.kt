/*
 * Holds a JSON object's required "schemas" list of strings for Moshi.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypeMetadata(
    @Json(name = "schemas")
    val schemas: List<String>
)
