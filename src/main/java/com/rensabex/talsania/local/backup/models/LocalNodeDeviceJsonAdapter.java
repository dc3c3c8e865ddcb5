/*
 * Turns one JSON device object with "uuid" and "bleMacAddress" keys into a LocalNodeDevice and
 * writes it back. Decoding scans keys in any order, skips unrecognised ones, and throws as soon as
 * either value is an explicit null. After the object closes, both values must have been seen.
 * Encoding always writes uuid first, then bleMacAddress.
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class LocalNodeDeviceJsonAdapter extends JsonAdapter<LocalNodeDevice> {
    /**
     * Index 0 is "uuid" and index 1 is "bleMacAddress", matching the branches in fromJson.
     */
    private final JsonReader.Options options;

    
    /**
     * Despite its name, this string adapter also reads and writes the MAC address.
     */
    private final JsonAdapter uuidAdapter;

    public LocalNodeDeviceJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("uuid", "bleMacAddress");
        Intrinsics.checkNotNullExpressionValue(this.options, "of(...)");
        this.uuidAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "uuid");
        Intrinsics.checkNotNullExpressionValue(this.uuidAdapter, "adapter(...)");
    }

    @Override
    public LocalNodeDevice fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String macAddress = null;
        String uuid = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // selectName returns -1 for keys outside the table; that key and its value are skipped
            // as a pair.
            if (selectName != -1) {
                if (selectName == 0) {
                    uuid = (String) this.uuidAdapter.fromJson(reader);
                    if (uuid == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("uuid", "uuid", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    // Error messages use "macAddress" as the property name but "bleMacAddress" as
                    // the JSON key.
                    macAddress = (String) this.uuidAdapter.fromJson(reader);
                    if (macAddress == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("macAddress", "bleMacAddress", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing uuid is reported before a missing MAC address, so an empty object fails on
        // uuid.
        if (uuid == null) {
            JsonDataException missingProperty = Util.missingProperty("uuid", "uuid", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (macAddress != null) {
            return new LocalNodeDevice(uuid, macAddress);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("macAddress", "bleMacAddress", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter writer, LocalNodeDevice value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("uuid");
        this.uuidAdapter.toJson(writer, value_.getUuid());
        writer.name("bleMacAddress");
        this.uuidAdapter.toJson(writer, value_.getMacAddress());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("LocalNodeDevice");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
