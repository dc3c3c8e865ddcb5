/*
 * Reads and writes DefinitionScheme as the JSON object {"mobileTool": "..."}, using a Moshi String
 * adapter for the value. Unlike the string fields of the other schema adapters, this one is
 * required. fromJson rejects both a JSON null and an absent key with JsonDataException and skips
 * every other key.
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

public final class DefinitionSchemeJsonAdapter extends JsonAdapter<DefinitionScheme> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public DefinitionSchemeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final JsonReader.Options names = JsonReader.Options.of(new String[]{"mobileTool"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "mobileTool");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public DefinitionScheme fromJson(final JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String mobileTool = null;
        while (jsonReader.hasNext()) {
            final int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                }
                // For {"mobileTool":null} the string adapter yields null and the check below
                // throws at once, before any remaining keys are read.
                mobileTool = (String)this.stringAdapter.fromJson(jsonReader);
                if (mobileTool == null) {
                    final JsonDataException exception = Util.unexpectedNull("mobileTool", "mobileTool", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
                // A repeated "mobileTool" key overwrites the earlier value.
                continue;
            }
            else {
                // Unknown property: skip its name and value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // For {} or {"other":1} nothing is assigned, so a missing-property exception is thrown in
        // place of a result.
        if (mobileTool != null) {
            return new DefinitionScheme(mobileTool);
        }
        final JsonDataException exception = Util.missingProperty("mobileTool", "mobileTool", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(final JsonWriter writer, final DefinitionScheme definitionScheme) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws NullPointerException; wrap the adapter with nullSafe() to write JSON
        // null instead.
        if (definitionScheme != null) {
            writer.beginObject();
            writer.name("mobileTool");
            this.stringAdapter.toJson(writer, definitionScheme.getMobileTool());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "DefinitionScheme" + 1 for ')'.
        final StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("DefinitionScheme");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
