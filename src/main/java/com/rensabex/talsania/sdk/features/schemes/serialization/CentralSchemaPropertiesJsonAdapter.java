/*
 * Reads and writes the one-key JSON object {"GenericFixes": ...} for CentralSchemaProperties and
 * hands the nested value to a GenericFixes adapter obtained from Moshi. fromJson skips every other
 * key and throws JsonDataException when GenericFixes is null or never appears. toJson throws
 * NullPointerException for a null wrapper.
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

public final class CentralSchemaPropertiesJsonAdapter extends JsonAdapter<CentralSchemaProperties> {
    private final JsonReader.Options options;
    private final JsonAdapter<GenericFixes> genericFixesAdapter;

    public CentralSchemaPropertiesJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The only option has index 0, so selectName yields 0 for "GenericFixes" and -1 for any
        // other key.
        final JsonReader.Options names = JsonReader.Options.of(new String[]{"GenericFixes"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        final JsonAdapter<GenericFixes> genericFixesAdapter = moshi.adapter(GenericFixes.class, SetsKt.emptySet(), "genericFixes");
        Intrinsics.checkNotNullExpressionValue(genericFixesAdapter, "adapter(...)");
        this.genericFixesAdapter = genericFixesAdapter;
    }

    @Override
    public CentralSchemaProperties fromJson(final JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        GenericFixes genericFixes = null;
        while (jsonReader.hasNext()) {
            final int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                }
                // Each repeated "GenericFixes" key is decoded in turn, and the last one wins.
                genericFixes = this.genericFixesAdapter.fromJson(jsonReader);
                if (genericFixes == null) {
                    // The exception names both the Java property genericFixes and the JSON key
                    // GenericFixes, so the message points back to the input.
                    final JsonDataException exception = Util.unexpectedNull("genericFixes", "GenericFixes", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
                continue;
            }
            else {
                // Unknown property: skip its name and value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // For {} or an object with only unknown keys, genericFixes stays null and a
        // missing-property error is thrown.
        if (genericFixes != null) {
            return new CentralSchemaProperties(genericFixes);
        }
        final JsonDataException exception = Util.missingProperty("genericFixes", "GenericFixes", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(final JsonWriter writer, final CentralSchemaProperties centralSchemaProperties) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (centralSchemaProperties != null) {
            writer.beginObject();
            writer.name("GenericFixes");
            // The constructor check means getGenericFixes cannot return null here, so the nested
            // adapter always receives a value.
            this.genericFixesAdapter.toJson(writer, centralSchemaProperties.getGenericFixes());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 45 = 21 for "GeneratedJsonAdapter(" + 23 for "CentralSchemaProperties" + 1 for ')'.
        final StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CentralSchemaProperties");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
