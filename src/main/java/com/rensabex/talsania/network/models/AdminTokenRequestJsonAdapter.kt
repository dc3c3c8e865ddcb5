/*
 * Converts AdminTokenRequest to and from a JSON object whose only member is accountId, a required
 * non-null string; unknown members are skipped on read.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdminTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminTokenRequest>() {
    /**
     * selectName returns the index of a name in this list, so the when cases below depend on this
     * order; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    public override fun toString(): String = "GeneratedJsonAdapter(${"AdminTokenRequest"})"

    public override fun fromJson(reader: JsonReader): AdminTokenRequest {
        var accountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here via unexpectedNull; a repeated accountId key
                // simply overwrites the earlier value.
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountId", "accountId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing accountId leaves the local null, so missingProperty reports it instead of a
        // request being constructed.
        return AdminTokenRequest(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AdminTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.endObject()
    }
}
