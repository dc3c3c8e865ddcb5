/*
 * Decodes optional "$schema", "version" and "enum" keys, each null when missing.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "\$schema")
    val schema: String? = null,
    @Json(name = "version")
    val version: String? = null,
    @Json(name = "enum")
    val jsonMemberEnum: List<String>? = null
)
