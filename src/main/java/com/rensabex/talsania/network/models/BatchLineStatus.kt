package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import app.payload.BatchItemStatus
import com.squareup.moshi.JsonClass

/**
 * Status of one batch line, decoded through the BatchItemStatus adapter.
 */
@JsonClass(generateAdapter = true)
internal data class BatchLineStatus(
    @Json(name = "status")
    val status: BatchItemStatus
)
