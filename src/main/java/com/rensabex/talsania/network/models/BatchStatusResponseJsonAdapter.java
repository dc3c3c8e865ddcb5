/*
 * Converts BatchStatusResponse to and from a JSON object whose keys "lines" and "items" both hold
 * lists of BatchResponseItem. One list adapter, looked up in the constructor, serves both keys,
 * and each element goes through whatever adapter Moshi has for BatchResponseItem. fromJson passes
 * both lists to the constructor, which derives mergedLines; an object with neither key therefore
 * fails there with IllegalArgumentException, not with a JSON error. toJson writes only the two raw
 * lists, never mergedLines.
 */
package com.rensabex.talsania.network.models;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class BatchStatusResponseJsonAdapter extends JsonAdapter<BatchStatusResponse> {
    private final JsonAdapter listAdapter;
    private final JsonReader.Options options;

    public BatchStatusResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of(new String[]{"lines", "items"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // Both keys have the same List of BatchResponseItem type, so one adapter is enough.
        // "lineList" only labels the lookup.
        Type listType = Types.newParameterizedType(List.class, BatchResponseItem.class);
        Set listQualifiers = SetsKt.emptySet();
        JsonAdapter listJsonAdapter = moshi.adapter(listType, listQualifiers, "lineList");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "adapter(...)");
        this.listAdapter = listJsonAdapter;
    }

    @Override
    public BatchStatusResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        List items = null;
        jsonReader.beginObject();
        List lines = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // If both keys are present, both lists are kept, and the constructor
                        // decides which one becomes mergedLines.
                        items = (List) this.listAdapter.fromJson(jsonReader);
                    }
                } else {
                    lines = (List) this.listAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Unknown keys were skipped above, so an object holding only unrecognised keys reaches
        // this point with both lists null.
        return new BatchStatusResponse(lines, items);
    }

    @Override
    public void toJson(JsonWriter writer, BatchStatusResponse batchStatusResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (batchStatusResponse != null) {
            writer.beginObject();
            writer.name("lines");
            this.listAdapter.toJson(writer, batchStatusResponse.getLineList());
            writer.name("items");
            this.listAdapter.toJson(writer, batchStatusResponse.getItemList());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 21 + 19 ("BatchStatusResponse") + 1 = 41 characters, the exact output
        // length.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BatchStatusResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
