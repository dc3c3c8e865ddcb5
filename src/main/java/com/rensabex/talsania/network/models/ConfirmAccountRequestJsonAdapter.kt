/*
 * Reads and writes ConfirmAccountRequest as a JSON object whose string keys "code" and "accountId"
 * are both required and non-null. fromJson collects values into nullable locals while scanning
 * keys and checks for missing ones only after endObject, so the whole object is consumed before a
 * missing-property error is thrown.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmAccountRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "accountId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ConfirmAccountRequest {
        var code: String? = null
        var accountId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped; a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once; the error names both the Kotlin
                // property and the JSON key, which are the same here.
                0 -> code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> accountId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountId", "accountId", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfirmAccountRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfirmAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("accountId")
        this.stringAdapter.toJson(writer, value.accountId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmAccountRequest)"
}
