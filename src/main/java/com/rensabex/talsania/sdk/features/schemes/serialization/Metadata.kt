/*
 * Decodes the "schemas" key into an optional list of names, null when absent.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "schemas")
    val schemas: List<String>? = null,
)
