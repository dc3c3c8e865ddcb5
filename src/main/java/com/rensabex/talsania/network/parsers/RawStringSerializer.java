/*
 * Handles strings marked @Raw. Reading takes whatever JSON value comes next and serializes it back
 * to text. Writing emits the string's text as JSON as it stands, instead of as a quoted string.
 */
package com.rensabex.talsania.network.parsers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.Buffer;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class RawStringSerializer {

    @Raw
    @FromJson
    public final String fromJson(JsonReader reader, JsonAdapter<Object> delegate) throws IOException {
        // readJsonValue parses into maps, lists and primitives, so the original whitespace and key
        // formatting are not kept.
        String result = delegate.toJson(reader.readJsonValue());
        return result;
    }

    @ToJson
    public final void toJson(JsonWriter writer, @Raw String value) throws IOException {
        Buffer buffer = new Buffer();
        Charset charset = StandardCharsets.UTF_8;
        buffer.writeString(value, charset);
        writer.value(buffer);
    }
}
