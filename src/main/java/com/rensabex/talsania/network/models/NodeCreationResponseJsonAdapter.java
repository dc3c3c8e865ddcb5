/*
 * Converts between NodeCreationResponse and a JSON object whose only required key is id. fromJson
 * scans the keys with selectName and skips any key other than id. It builds the response only
 * after the object is closed and id is known to be non-null. toJson writes the one key through the
 * same String adapter.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

public final class NodeCreationResponseJsonAdapter extends JsonAdapter<NodeCreationResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public NodeCreationResponseJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("id");
        this.options = of;
        final JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
    }

    @Override
    public NodeCreationResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        while (reader.hasNext()) {
            final int index = reader.selectName(this.options);
            // Index -1 means an unknown key and falls through to the skips below; 0 is id; any
            // other value just loops again.
            if (index != -1) {
                if (index != 0) continue;
                id = this.stringAdapter.fromJson(reader);
                // With duplicate id keys the last non-null value wins; a null one, as in
                // {"id":null}, throws at once.
                if (id == null) {
                    final JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    throw exception;
                }
                continue;
            }
            // selectName did not consume the unknown name, so it is skipped before its value.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // An object with no id key, such as {}, reaches this check and throws missingProperty.
        if (id == null) {
            final JsonDataException exception = Util.missingProperty("id", "id", reader);
            throw exception;
        }
        return new NodeCreationResponse(id);
    }

    @Override
    public void toJson(JsonWriter writer, NodeCreationResponse value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.endObject();
    }

    @Override
    public String toString() {
        final StringBuilder toString = new StringBuilder(42);
        toString.append("GeneratedJsonAdapter(");
        toString.append("NodeCreationResponse");
        toString.append(')');
        final String value = toString.toString();
        return value;
    }
}
