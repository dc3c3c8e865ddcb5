/*
 * Converts BatchDetails to and from a JSON object with the keys "headers" and "body". When the
 * adapter is built, the constructor looks up two adapters: one for a map from String to
 * HeaderValues, and one for a String carrying the @Raw qualifier. fromJson and toJson hand each
 * field's value to the matching adapter. Reading tolerates both missing and unknown keys, so any
 * object, even {}, yields a BatchDetails; writing emits both keys in a fixed order.
 */
package com.rensabex.talsania.network.models;

import app.payload.HeaderValues;
import com.rensabex.talsania.network.parsers.Raw;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class BatchDetailsJsonAdapter extends JsonAdapter<BatchDetails> {
    private final JsonAdapter bodyAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter headersAdapter;

    public BatchDetailsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of the names fixes the indices that selectName returns in fromJson: 0 for
        // headers and 1 for body.
        JsonReader.Options names = JsonReader.Options.of(new String[]{"headers", "body"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        Type headersType = Types.newParameterizedType(Map.class, String.class, HeaderValues.class);
        Set headersQualifiers = SetsKt.emptySet();
        JsonAdapter headersJsonAdapter = moshi.adapter(headersType, headersQualifiers, "headers");
        Intrinsics.checkNotNullExpressionValue(headersJsonAdapter, "adapter(...)");
        this.headersAdapter = headersJsonAdapter;
        Class cls = String.class;
        // the body is read with the @Raw qualifier
        Set bodyQualifiers = SetsKt.setOf(new Raw() {
            @Override
            public Class<? extends java.lang.annotation.Annotation> annotationType() {
                return Raw.class;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof Raw;
            }

            @Override
            public int hashCode() {
                return 0;
            }
        });
        JsonAdapter bodyJsonAdapter = moshi.adapter(cls, bodyQualifiers, "body");
        Intrinsics.checkNotNullExpressionValue(bodyJsonAdapter, "adapter(...)");
        this.bodyAdapter = bodyJsonAdapter;
    }

    @Override
    public BatchDetails fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // These locals stay null until their key is seen. No field is required, so an absent key
        // reaches the constructor as null.
        String body = null;
        jsonReader.beginObject();
        Map headers = null;
        while (jsonReader.hasNext()) {
            // selectName returns -1 for a name not in options. If a key appears twice, the later
            // value overwrites the earlier one.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        body = (String) this.bodyAdapter.fromJson(jsonReader);
                    }
                } else {
                    headers = (Map) this.headersAdapter.fromJson(jsonReader);
                }
            } else {
                // An unknown key needs both its name and its value skipped, so that the reader is
                // left at the next name.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new BatchDetails(headers, body);
    }

    @Override
    public void toJson(JsonWriter writer, BatchDetails batchDetails) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null BatchDetails is never written as JSON null; it throws instead.
        if (batchDetails != null) {
            writer.beginObject();
            writer.name("headers");
            this.headersAdapter.toJson(writer, batchDetails.getHeaders());
            writer.name("body");
            this.bodyAdapter.toJson(writer, batchDetails.getBody());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is the exact output length: 21 characters for "GeneratedJsonAdapter(", 12
        // for "BatchDetails" and 1 for ")", giving 34.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BatchDetails");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
