/*
 * Reads and writes Parent as a JSON object with the keys id and instanceNamePath through one
 * shared String adapter. No key is required: a missing key or a JSON null leaves that field null.
 * The Parent is built after the object is closed. toJson writes both keys and passes null values
 * through to the adapter.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ParentJsonAdapter extends JsonAdapter<Parent> {
    private final JsonReader.Options options;
    /**
     * Declared as a raw JsonAdapter, so fromJson has to cast each decoded value to String.
     */
    private final JsonAdapter stringAdapter;

    public ParentJsonAdapter(Moshi moshi) {
        JsonReader.Options of = JsonReader.Options.of("id", "instanceNamePath");

        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
    }

    @Override
    public Parent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        String instanceNamePath = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                // selectName returns -1 for an unlisted key without consuming it, so the name and
                // then its value are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // No null check here: {"id":null} or a missing id both yield a Parent whose id
                    // is null.
                    id = (String) this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    instanceNamePath = (String) this.stringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new Parent(id, instanceNamePath);
    }

    @Override
    public void toJson(JsonWriter writer, Parent value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.name("instanceNamePath");
            this.stringAdapter.toJson(writer, value_.getInstanceNamePath());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(28);
        builder.append("GeneratedJsonAdapter(");
        builder.append("Parent");
        builder.append(')');
        String value = builder.toString();
        return value;
    }
}
