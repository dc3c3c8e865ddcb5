/*
 * Converts CentralSchema to and from JSON with Moshi's streaming reader and writer. The
 * constructor resolves one String adapter, shared by the four text fields, and one nested adapter
 * for the properties object. fromJson collects values into locals while it walks the object's keys
 * and calls the CentralSchema constructor only after the closing brace. toJson writes all five
 * keys in a fixed order, using the same JSON names that fromJson matches.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class CentralSchemaJsonAdapter extends JsonAdapter<CentralSchema> {
    /**
     * Precomputed once in the constructor and reused by every fromJson call.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<CentralSchemaProperties> propertiesAdapter;

    public CentralSchemaJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A key's position in this array is the index that selectName returns and fromJson
        // branches on, so title is 0 and properties is 4; reordering the array without the
        // branches would put values into the wrong fields.
        final JsonReader.Options names = JsonReader.Options.of(new String[]{"title", "description", "$id", "type", "properties"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        final JsonAdapter<CentralSchemaProperties> propertiesAdapter = moshi.adapter(CentralSchemaProperties.class, SetsKt.emptySet(), "properties");
        Intrinsics.checkNotNullExpressionValue(propertiesAdapter, "adapter(...)");
        this.propertiesAdapter = propertiesAdapter;
    }

    @Override
    public CentralSchema fromJson(final JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String title = null;
        String description = null;
        String schemaId = null;
        String type = null;
        CentralSchemaProperties centralSchemaProperties = null;
        // Reads keys until the object ends; if a key appears twice the last value is kept, because
        // each branch overwrites its local.
        while (jsonReader.hasNext()) {
            final int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    continue;
                                }
                                // A JSON null for properties fails at once, naming the key,
                                // whereas a key that is absent is only detected after the whole
                                // object is read.
                                centralSchemaProperties = this.propertiesAdapter.fromJson(jsonReader);
                                if (centralSchemaProperties == null) {
                                    final JsonDataException exception = Util.unexpectedNull("properties", "properties", jsonReader);
                                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                                    throw exception;
                                }
                                continue;
                            }
                            else {
                                // The string fields accept a JSON null and simply stay null,
                                // unlike properties.
                                type = (String)this.stringAdapter.fromJson(jsonReader);
                            }
                        }
                        else {
                            schemaId = (String)this.stringAdapter.fromJson(jsonReader);
                        }
                    }
                    else {
                        description = (String)this.stringAdapter.fromJson(jsonReader);
                    }
                }
                else {
                    title = (String)this.stringAdapter.fromJson(jsonReader);
                }
            }
            else {
                // Unknown property: skip its name and value.
                jsonReader.skipName();
                // skipValue consumes a whole nested object or array, so unknown keys with
                // structured values are skipped completely.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // properties is the only required key: for {"title":"x"} the loop ends with it still null,
        // and a JsonDataException for a missing property is thrown instead of a result.
        if (centralSchemaProperties != null) {
            return new CentralSchema(title, description, schemaId, type, centralSchemaProperties);
        }
        final JsonDataException exception = Util.missingProperty("properties", "properties", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(final JsonWriter writer, final CentralSchema centralSchema) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null schema throws NullPointerException; callers who want null output must wrap the
        // adapter with nullSafe(), as the message says.
        if (centralSchema != null) {
            writer.beginObject();
            writer.name("title");
            this.stringAdapter.toJson(writer, centralSchema.getTitle());
            writer.name("description");
            this.stringAdapter.toJson(writer, centralSchema.getDescription());
            writer.name("$id");
            // schemaId is written back under "$id", the same key fromJson reads it from.
            this.stringAdapter.toJson(writer, centralSchema.getSchemaId());
            writer.name("type");
            this.stringAdapter.toJson(writer, centralSchema.getType());
            writer.name("properties");
            this.propertiesAdapter.toJson(writer, centralSchema.getProperties());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 35 is the exact final length: 21 characters for "GeneratedJsonAdapter(",
        // 13 for "CentralSchema" and 1 for ')'.
        final StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CentralSchema");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
