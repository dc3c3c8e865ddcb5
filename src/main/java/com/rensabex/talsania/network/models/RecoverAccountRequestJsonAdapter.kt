/*
 * Reads and writes RecoverAccountRequest as a JSON object with one required string key,
 * "accountId". Other keys are skipped, a repeated key keeps its last value, and a missing key is
 * reported only after the object has been fully read.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoverAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecoverAccountRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountId")

    override fun fromJson(reader: JsonReader): RecoverAccountRequest {
        var accountId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately instead of being left for the
                // missing-property check.
                0 -> accountId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecoverAccountRequest(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
        )
    }

    /**
     * Always writes the single key; a null request is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RecoverAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        this.stringAdapter.toJson(writer, value.accountId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecoverAccountRequest)"
}
