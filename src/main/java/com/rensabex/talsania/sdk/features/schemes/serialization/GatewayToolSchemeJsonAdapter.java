/*
 * Reads and writes GatewayToolScheme as a JSON object with keys properties and mobileTool, in any
 * order, skipping unknown keys. The properties value is delegated to the GatewayEntry adapter and
 * must be present and non-null. A JSON null fails at once, and a missing key fails after the
 * object is closed. mobileTool may be null or absent, and in either case it stays null.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayToolSchemeJsonAdapter extends JsonAdapter<GatewayToolScheme> {

    private final JsonAdapter propertiesAdapter;

    private final JsonAdapter mobileToolAdapter;

    /**
     * Index 0 is properties and index 1 is mobileTool, matching the branches in fromJson.
     */
    private final JsonReader.Options options;

    public GatewayToolSchemeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("properties", "mobileTool");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter entryAdapter = moshi.adapter(GatewayEntry.class, SetsKt.emptySet(), "properties");
        Intrinsics.checkNotNullExpressionValue(entryAdapter, "adapter(...)");
        this.propertiesAdapter = entryAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "mobileTool");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.mobileToolAdapter = stringAdapter;
    }

    @Override
    public GatewayToolScheme fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        GatewayEntry gatewayEntry = null;
        String mobileTool = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    gatewayEntry = (GatewayEntry) this.propertiesAdapter.fromJson(reader);
                    // An explicit JSON null is rejected here with a JsonDataException naming the
                    // property and its key, before the constructor's own null check is ever
                    // reached.
                    if (gatewayEntry == null) {
                        JsonDataException exception = Util.unexpectedNull("properties", "properties", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 1) {
                    // No null check here because mobileTool is optional; a repeated key simply
                    // overwrites the earlier value.
                    mobileTool = (String) this.mobileToolAdapter.fromJson(reader);
                }
            } else {
                // Consumes both the unknown name and its whole value, including nested objects or
                // arrays, so the loop resumes at the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // gatewayEntry can only be null here if the key never appeared, because a null value would
        // already have thrown.
        if (gatewayEntry != null) {
            return new GatewayToolScheme(gatewayEntry, mobileTool);
        }
        JsonDataException exception = Util.missingProperty("properties", "properties", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, GatewayToolScheme value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null objects are refused; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("properties");
        this.propertiesAdapter.toJson(writer, value_.getProperties());
        writer.name("mobileTool");
        this.mobileToolAdapter.toJson(writer, value_.getMobileTool());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for
        // "GatewayToolScheme" and 1 for ")".
        String string = new StringBuilder(39).append("GeneratedJsonAdapter(").append("GatewayToolScheme").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
