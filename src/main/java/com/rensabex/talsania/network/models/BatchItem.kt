/*
 * Models one batch line; the JSON key lineNumber maps to the order property, and details may be
 * null.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BatchItem(
    @Json(name = "lineNumber")
    val order: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "details")
    val details: BatchDetails?
)
