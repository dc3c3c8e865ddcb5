/*
 * Moshi adapter that turns a JSON object into an IaReadyMappingsJson and back. fromJson walks the
 * object key by key and matches each name against a fixed options table. It decodes values with a
 * String adapter and a Map<String,String> adapter, both built once in the constructor, and skips
 * unknown keys. After the object closes, it requires all three fields to be present and non-null
 * before it builds the value. toJson writes the three fields in a fixed order: title, description,
 * mappings.
 */
package com.rensabex.talsania.sdk.mappings.iaready;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class IaReadyMappingsJsonJsonAdapter extends JsonAdapter<IaReadyMappingsJson> {
    private final JsonAdapter<Map<String, String>> mapAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public IaReadyMappingsJsonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index order here drives fromJson: 0 is title, 1 is description, 2 is mappings.
        JsonReader.Options names = JsonReader.Options.of("title", "description", "mappings");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // One String adapter serves both title and description; the last argument is the property
        // name Moshi uses in its error messages.
        JsonAdapter<String> stringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringTypeAdapter, "adapter(...)");
        this.stringAdapter = stringTypeAdapter;
        JsonAdapter<Map<String, String>> mapTypeAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), SetsKt.emptySet(), "mappings");
        Intrinsics.checkNotNullExpressionValue(mapTypeAdapter, "adapter(...)");
        this.mapAdapter = mapTypeAdapter;
    }

    public IaReadyMappingsJson fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String title = null;
        String description = null;
        Map<String, String> mappings = null;
        while (jsonReader.hasNext()) {
            // Returns the key's position in options, or -1 when the key is none of the three
            // names; a key seen twice just overwrites the earlier value.
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                // An unknown key must consume both its name and its value, or the reader would
                // fall out of step with the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                String value = this.stringAdapter.fromJson(jsonReader);
                // An explicit JSON null fails here at once with unexpectedNull, which is a
                // different error from the field being absent; absence is caught after the loop.
                if (value == null) {
                    JsonDataException exception = Util.unexpectedNull("title", "title", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
                title = value;
            } else if (index == 1) {
                String value = this.stringAdapter.fromJson(jsonReader);
                if (value == null) {
                    JsonDataException exception = Util.unexpectedNull("description", "description", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
                description = value;
            } else if (index == 2 && (mappings = this.mapAdapter.fromJson(jsonReader)) == null) {
                JsonDataException exception = Util.unexpectedNull("mappings", "mappings", jsonReader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                throw exception;
            }
        }
        jsonReader.endObject();
        // Absence is checked in the order title, description, mappings, so an object missing all
        // three reports only title; for example {"mappings":{}} fails on title even though
        // mappings is set.
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (description == null) {
            JsonDataException exception = Util.missingProperty("description", "description", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (mappings != null) {
            return new IaReadyMappingsJson(title, description, mappings);
        } else {
            JsonDataException exception = Util.missingProperty("mappings", "mappings", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    public void toJson(JsonWriter jsonWriter, IaReadyMappingsJson iaReadyMappingsJson) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // This adapter cannot write null itself; callers that need to emit null must wrap it with
        // nullSafe(), as the exception message says.
        if (iaReadyMappingsJson != null) {
            jsonWriter.beginObject();
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, iaReadyMappingsJson.getTitle());
            jsonWriter.name("description");
            this.stringAdapter.toJson(jsonWriter, iaReadyMappingsJson.getDescription());
            jsonWriter.name("mappings");
            this.mapAdapter.toJson(jsonWriter, iaReadyMappingsJson.getMappings());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 41 is exactly the length of the result: 21 characters for the prefix, 19 for the type
        // name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("IaReadyMappingsJson");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
