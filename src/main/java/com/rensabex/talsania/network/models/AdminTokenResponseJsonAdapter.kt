/*
 * Reads and writes the outer AdminTokenResponse object, handing the nested tokens value to the
 * adapter Moshi supplies for AdminTokenResponse.Tokens, so the rules for accessToken are kept in
 * that adapter.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdminTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokens")

    /**
     * Resolved once, when this adapter is constructed, from the Moshi instance passed in; every
     * read and write of tokens goes through it.
     */
    private val tokensAdapter: JsonAdapter<AdminTokenResponse.Tokens> =
        moshi.adapter(AdminTokenResponse.Tokens::class.java, emptySet(), "tokens")

    public override fun toString(): String = "GeneratedJsonAdapter(${"AdminTokenResponse"})"

    public override fun fromJson(reader: JsonReader): AdminTokenResponse {
        var tokens: AdminTokenResponse.Tokens? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // tokensAdapter consumes the whole nested value; a null result for tokens is
                // rejected here rather than stored.
                0 -> tokens = tokensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokens",
                        "tokens", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdminTokenResponse(
            tokens = tokens ?: throw Util.missingProperty("tokens", "tokens", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: AdminTokenResponse?) {
        // Null values are refused outright; callers that need nullable output must use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokens")
        tokensAdapter.toJson(writer, value.tokens)
        writer.endObject()
    }
}
