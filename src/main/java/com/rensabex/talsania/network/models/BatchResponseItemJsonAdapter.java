/*
 * Converts BatchResponseItem to and from a JSON object with the keys "lineNumber", "status" and
 * "details". The constructor looks up one Moshi adapter per field: a primitive int adapter for the
 * line number, and adapters for BatchItemStatus and BatchDetails. fromJson collects the fields in
 * any key order. It rejects an explicit null for the two required fields as soon as one is read,
 * and it rejects either one being absent once the object closes; details stays optional. toJson
 * writes all three keys in a fixed order.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.internal.Util;
import app.payload.BatchItemStatus;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class BatchResponseItemJsonAdapter extends JsonAdapter<BatchResponseItem> {
    private final JsonAdapter detailsAdapter;
    private final JsonAdapter orderAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter statusAdapter;

    public BatchResponseItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // fromJson's branches depend on this order: index 0 is lineNumber, 1 is status and 2 is
        // details.
        JsonReader.Options names = JsonReader.Options.of(new String[]{"lineNumber", "status", "details"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        Class orderClass = Integer.TYPE;
        Set orderQualifiers = SetsKt.emptySet();
        // The third argument is the property name "order", used only to label the lookup. The JSON
        // key stays "lineNumber".
        JsonAdapter orderJsonAdapter = moshi.adapter(orderClass, orderQualifiers, "order");
        Intrinsics.checkNotNullExpressionValue(orderJsonAdapter, "adapter(...)");
        this.orderAdapter = orderJsonAdapter;
        Class statusClass = BatchItemStatus.class;
        Set statusQualifiers = SetsKt.emptySet();
        JsonAdapter statusJsonAdapter = moshi.adapter(statusClass, statusQualifiers, "status");
        Intrinsics.checkNotNullExpressionValue(statusJsonAdapter, "adapter(...)");
        this.statusAdapter = statusJsonAdapter;
        Class detailsClass = BatchDetails.class;
        Set detailsQualifiers = SetsKt.emptySet();
        JsonAdapter detailsJsonAdapter = moshi.adapter(detailsClass, detailsQualifiers, "details");
        Intrinsics.checkNotNullExpressionValue(detailsJsonAdapter, "adapter(...)");
        this.detailsAdapter = detailsJsonAdapter;
    }

    @Override
    public BatchResponseItem fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // This is an Integer rather than an int, so that null can mark a line number not yet seen.
        Integer num = null;
        jsonReader.beginObject();
        BatchItemStatus batchItemStatus = null;
        BatchDetails batchDetails = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            batchDetails = (BatchDetails) this.detailsAdapter.fromJson(jsonReader);
                        }
                    } else {
                        BatchItemStatus readStatus = (BatchItemStatus) this.statusAdapter.fromJson(jsonReader);
                        if (readStatus != null) {
                            batchItemStatus = readStatus;
                        } else {
                            // An explicit JSON null for status fails here, at the reader's current
                            // position, instead of after the loop.
                            throw Util.unexpectedNull("status", "status", jsonReader);
                        }
                    }
                } else {
                    num = (Integer) this.orderAdapter.fromJson(jsonReader);
                    if (num == null) {
                        // Both names are passed: the property "order" and its JSON key
                        // "lineNumber".
                        throw Util.unexpectedNull("order", "lineNumber", jsonReader);
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Required fields are checked after endObject, line number first, so an object lacking
        // both reports the line number.
        if (num == null) {
            throw Util.missingProperty("order", "lineNumber", jsonReader);
        }
        int intValue = num;
        if (batchItemStatus != null) {
            return new BatchResponseItem(intValue, batchItemStatus, batchDetails);
        }
        throw Util.missingProperty("status", "status", jsonReader);
    }

    @Override
    public void toJson(JsonWriter writer, BatchResponseItem batchResponseItem) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (batchResponseItem != null) {
            writer.beginObject();
            writer.name("lineNumber");
            // The int is boxed to an Integer to pass through the untyped adapter.
            this.orderAdapter.toJson(writer, batchResponseItem.getOrder());
            writer.name("status");
            this.statusAdapter.toJson(writer, batchResponseItem.getStatus());
            writer.name("details");
            this.detailsAdapter.toJson(writer, batchResponseItem.getDetails());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 21 + 17 ("BatchResponseItem") + 1 = 39 characters, the exact output
        // length.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BatchResponseItem");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
