package com.rensabex.talsania.network.parsers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import jk.c_2;

import app.json.a_2;
import app.json.e_2;

public final class RawStringSerializer {

    @Raw
    @a_2
    public final String fromJson(JsonReader reader, JsonAdapter<Object> delegate) throws IOException {
        // Any JSON value is read and written out again, so the result is re-serialized text and
        // may not match the input's spacing.
        String result = delegate.toJson(reader.readJsonValue());
        return result;
    }

    @e_2
    public final void toJson(JsonWriter writer, @Raw String value) throws IOException {
        // The string is passed to the writer as UTF-8 bytes, so it is expected to hold JSON text
        // already.
        c_2 buffer = new c_2();
        Charset charset = StandardCharsets.UTF_8;
        buffer.N0(value, charset);
        writer.value(buffer);
    }
}
