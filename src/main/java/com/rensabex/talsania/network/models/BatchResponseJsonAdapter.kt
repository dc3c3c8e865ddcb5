/*
 * Converts BatchResponse to and from a JSON object with two list keys, "lines" and "items", both
 * read and written through one shared List<BatchItem> adapter. fromJson fills local variables in
 * whatever order the keys arrive and builds the object only after the closing brace. Neither key
 * is required, so an absent key reaches the BatchResponse constructor as null.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BatchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lines", "items")

    private val listAdapter: JsonAdapter<List<BatchItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BatchItem::class.java), emptySet(), "lines")

    override fun fromJson(reader: JsonReader): BatchResponse {
        var lines: List<BatchItem>? = null
        var items: List<BatchItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name, which is
            // then skipped together with its value; a repeated key overwrites the list read
            // earlier.
            when (reader.selectName(options)) {
                0 -> lines = this.listAdapter.fromJson(reader)
                1 -> items = this.listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BatchResponse(lines, items)
    }

    override fun toJson(writer: JsonWriter, value: BatchResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lines")
        this.listAdapter.toJson(writer, value.lines)
        writer.name("items")
        this.listAdapter.toJson(writer, value.itemList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchResponse)"
}
