/*
 * Converts a PasswordRecoveryRequest to and from a JSON object through Moshi; the object holds one
 * property, emailTemplateId. The constructor builds a name table and a String adapter once.
 * fromJson and toJson then reuse both on every call, so one adapter instance can serve many reads
 * and writes.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordRecoveryRequestJsonAdapter extends JsonAdapter<PasswordRecoveryRequest> {
    /**
     * Name table for selectName. Position 0 is emailTemplateId, and any other key makes selectName
     * return -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public PasswordRecoveryRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("emailTemplateId");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "emailTemplateId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public PasswordRecoveryRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Stays null if the key is absent or its value is JSON null. The object is still built,
        // because there is no missing-property check here as there is in
        // RefreshRequestJsonAdapter. If the key appears twice, the later value wins.
        String emailTemplateId = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                emailTemplateId = (String) this.stringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new PasswordRecoveryRequest(emailTemplateId);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, PasswordRecoveryRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is refused here rather than written as JSON null. Wrapping the adapter
        // with nullSafe() is the way to allow nulls.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("emailTemplateId");
        this.stringAdapter.toJson(writer, value_.getEmailTemplateId());
        writer.endObject();
    }

    public String toString() {
        // Capacity 45 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 23
        // for the type name and 1 for the bracket, so the builder never grows.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PasswordRecoveryRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
