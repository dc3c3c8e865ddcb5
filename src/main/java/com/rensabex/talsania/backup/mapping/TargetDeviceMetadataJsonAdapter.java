/*
 * Reads and writes TargetDeviceMetadata as a flat JSON object of five string keys, matching the
 * @Json names on that class's constructor. The constructor resolves two String adapters from
 * Moshi. fromJson collects each recognised key into a local, skips unknown ones and requires uuid,
 * then calls the public constructor directly, with no default-argument mask or reflection. toJson
 * writes all five keys in the same order.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class TargetDeviceMetadataJsonAdapter
        extends JsonAdapter<TargetDeviceMetadata> {

    /**
     * Each key's position here is its case number in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Both are plain String adapters; uuid's non-null rule is enforced in fromJson, not by the
     * adapter.
     */
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;

    public TargetDeviceMetadataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of(
                "uuid", "bleMacAddress", "zigbeeMacAddress", "added-at", "name"
        );
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;

        JsonAdapter uuidAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "uuid");
        Intrinsics.checkNotNullExpressionValue(uuidAdapter, "adapter(...)");
        this.stringAdapter = uuidAdapter;

        JsonAdapter bleMacAddressAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "bleMacAddress");
        Intrinsics.checkNotNullExpressionValue(bleMacAddressAdapter, "adapter(...)");
        this.nullableStringAdapter = bleMacAddressAdapter;
    }

    @Override
    public TargetDeviceMetadata fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        String uuid = null;
        String bleMacAddress = null;
        String zigbeeMacAddress = null;
        String addedAt = null;
        String name = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped, name and value together, so extra fields do not fail
                // parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;

                case 0: {
                    uuid = (String) this.stringAdapter.fromJson(reader);
                    // An explicit null for uuid fails immediately; an absent uuid can only be
                    // detected after the loop.
                    if (uuid == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("uuid", "uuid", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                }

                case 1: {
                    // The other four keys accept null or absence, and a repeated key keeps its
                    // last value.
                    bleMacAddress = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                }

                case 2: {
                    zigbeeMacAddress = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                }

                case 3: {
                    addedAt = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                }

                case 4: {
                    name = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                }

                default:
                    break;
            }
        }

        reader.endObject();

        // This check runs after endObject because uuid may appear anywhere in the object. Without
        // it, a missing uuid would reach the constructor's parameter check instead of raising a
        // JsonDataException that names the key.
        if (uuid == null) {
            JsonDataException missing = Util.missingProperty("uuid", "uuid", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        }

        return new TargetDeviceMetadata(uuid, bleMacAddress, zigbeeMacAddress, addedAt, name);
    }

    @Override
    public void toJson(JsonWriter writer, TargetDeviceMetadata value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are refused; callers wanting JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Keys are written with the same spelling and order as options, including the hyphenated
        // added-at.
        writer.beginObject();

        writer.name("uuid");
        this.stringAdapter.toJson(writer, value.getUuid());

        writer.name("bleMacAddress");
        this.nullableStringAdapter.toJson(writer, value.getBleMacAddress());

        writer.name("zigbeeMacAddress");
        this.nullableStringAdapter.toJson(writer, value.getZigbeeMacAddress());

        writer.name("added-at");
        this.nullableStringAdapter.toJson(writer, value.getAddedAt());

        writer.name("name");
        this.nullableStringAdapter.toJson(writer, value.getName());

        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 42 is exactly 21 + 20 + 1 characters for the three appended pieces.
        String s = new StringBuilder(42).append("GeneratedJsonAdapter(").append("TargetDeviceMetadata").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }
}
