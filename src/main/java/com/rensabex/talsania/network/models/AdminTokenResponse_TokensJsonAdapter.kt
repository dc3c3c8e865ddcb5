/*
 * Converts AdminTokenResponse.Tokens, the inner object holding accessToken, to and from JSON;
 * other members of the object are skipped, and accessToken must be present and non-null.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdminTokenResponse_TokensJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminTokenResponse.Tokens>() {
    /**
     * Index 0 in the when below is accessToken; names outside this list return -1 and are skipped
     * together with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    public override fun toString(): String = "GeneratedJsonAdapter(${"AdminTokenResponse.Tokens"})"

    public override fun fromJson(reader: JsonReader): AdminTokenResponse.Tokens {
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accessToken", "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without an accessToken key, for example from {"other":1}, throws
        // missingProperty after the object has been closed.
        return AdminTokenResponse.Tokens(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AdminTokenResponse.Tokens?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Exactly one member is written, so the output is {"accessToken":...} whatever members
        // were skipped when it was read.
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }
}
