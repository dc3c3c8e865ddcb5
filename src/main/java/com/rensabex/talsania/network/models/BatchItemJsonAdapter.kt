/*
 * Converts BatchItem to and from JSON, mapping the lineNumber key onto the order property; order
 * and status are required, while details is optional and stays null when it is absent or null.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BatchItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchItem>() {
    /**
     * The when indices follow this order: 0 is lineNumber, 1 is status, 2 is details.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lineNumber", "status",
        "details")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val detailsAdapter: JsonAdapter<BatchDetails> =
        moshi.adapter(BatchDetails::class.java, emptySet(), "details")

    public override fun toString(): String = "GeneratedJsonAdapter(${"BatchItem"})"

    public override fun fromJson(reader: JsonReader): BatchItem {
        // Kept as a nullable Int so that a missing lineNumber can be told apart from a value of 0.
        var lineNumber: Int? = null
        var status: String? = null
        var details: BatchDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lineNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "lineNumber", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                // Unlike the required fields, details takes whatever detailsAdapter returns,
                // including null, without throwing.
                2 -> details = detailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors receive both the property name order and the JSON key lineNumber; for
        // {"lineNumber":3,"status":"ok"} the result is order 3, status ok and details null.
        return BatchItem(
            order = lineNumber ?: throw Util.missingProperty("order", "lineNumber", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            details = details
        )
    }

    public override fun toJson(writer: JsonWriter, value: BatchItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lineNumber")
        intAdapter.toJson(writer, value.order)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        // details is written even when null, handing the null to detailsAdapter instead of leaving
        // the key out.
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
