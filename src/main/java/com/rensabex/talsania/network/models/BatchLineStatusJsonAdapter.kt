/*
 * Reads and writes BatchLineStatus as a JSON object with a single required status member, passing
 * the value itself to the adapter Moshi provides for BatchItemStatus; unknown members are skipped.
 */
package com.rensabex.talsania.network.models

import app.payload.BatchItemStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BatchLineStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchLineStatus>() {
    /**
     * Only status is matched; selectName gives 0 for it and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    /**
     * BatchItemStatus values are decoded by whichever adapter Moshi resolves for that type.
     */
    private val statusAdapter: JsonAdapter<BatchItemStatus> = moshi.adapter(BatchItemStatus::class.java,
        emptySet(), "status")

    public override fun toString(): String = "GeneratedJsonAdapter(${"BatchLineStatus"})"

    public override fun fromJson(reader: JsonReader): BatchLineStatus {
        var status: BatchItemStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If statusAdapter returns null, reading fails with unexpectedNull rather than
                // building a line with no status.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} reaches this point with status still null, so missingProperty is
        // thrown.
        return BatchLineStatus(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: BatchLineStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        // Writing uses the same statusAdapter as reading, so that adapter decides the encoded form
        // of status.
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
