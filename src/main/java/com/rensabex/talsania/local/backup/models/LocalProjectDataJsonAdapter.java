/*
 * Reads and writes LocalProjectData as a JSON object with "nodes" and "deviceData" keys, each
 * handled by its own Moshi delegate adapter. Decoding accepts the keys in any order, skips unknown
 * keys, and fails fast on an explicit null for either one. Once the object closes, it requires
 * both to be present. Encoding writes nodes and then deviceData.
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class LocalProjectDataJsonAdapter extends JsonAdapter<LocalProjectData> {
    /**
     * Index 0 is "nodes" and index 1 is "deviceData", the values the branches in fromJson test
     * for.
     */
    private final JsonReader.Options options;

    
    private final JsonAdapter nodesAdapter;

    
    private final JsonAdapter devicesAdapter;

    public LocalProjectDataJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("nodes", "deviceData");
        Intrinsics.checkNotNullExpressionValue(this.options, "of(...)");
        this.nodesAdapter = moshi.adapter(LocalProjectNodeData.class, SetsKt.emptySet(), "nodes");
        Intrinsics.checkNotNullExpressionValue(this.nodesAdapter, "adapter(...)");
        // Decodes the "deviceData" array into a List of LocalDeviceData elements.
        this.devicesAdapter = moshi.adapter(Types.newParameterizedType(List.class, LocalDeviceData.class), SetsKt.emptySet(), "devices");
        Intrinsics.checkNotNullExpressionValue(this.devicesAdapter, "adapter(...)");
    }

    @Override
    public LocalProjectData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        LocalProjectNodeData localProjectNodeData = null;
        List<LocalDeviceData> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // -1 means an unrecognised key, which is skipped together with its value.
            if (selectName != -1) {
                if (selectName == 0) {
                    localProjectNodeData = (LocalProjectNodeData) this.nodesAdapter.fromJson(reader);
                    if (localProjectNodeData == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("nodes", "nodes", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    // Errors here give "devices" as the property name and "deviceData" as the JSON
                    // key.
                    list = (List) this.devicesAdapter.fromJson(reader);
                    if (list == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("devices", "deviceData", reader);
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
        // nodes is checked before devices, so an object missing both reports nodes.
        if (localProjectNodeData == null) {
            JsonDataException missingProperty = Util.missingProperty("nodes", "nodes", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (list != null) {
            return new LocalProjectData(localProjectNodeData, list);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("devices", "deviceData", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter writer, LocalProjectData value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("nodes");
        this.nodesAdapter.toJson(writer, value_.getNodes());
        writer.name("deviceData");
        this.devicesAdapter.toJson(writer, value_.getDevices());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("LocalProjectData");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
