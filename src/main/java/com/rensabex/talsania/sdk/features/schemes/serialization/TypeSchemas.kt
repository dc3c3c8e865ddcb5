/*
 * Wraps a required "metadata" object decoded as TypeMetadata, matching the JSON key.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypeSchemas(
    @Json(name = "metadata")
    val metadata: TypeMetadata
)
