package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Status of one batch line, decoded through the BatchState adapter.
 */
@JsonClass(generateAdapter = true)
internal data class BatchLineStatus(
    @Json(name = "status")
    val status: BatchState
)
