/*
 * Holds batch lines taken from either the lines or the items key; construction fails unless at
 * least one of them is present.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BatchResponse(
    @Json(name = "lines")
    val lines: List<BatchItem>?,
    @Json(name = "items")
    val itemList: List<BatchItem>?
) {
    init {
        require(lines != null || itemList != null)
    }

    /**
     * When both lists are present, lines is used.
     */
    val allLines = lines ?: itemList ?: emptyList<BatchItem>()
}
