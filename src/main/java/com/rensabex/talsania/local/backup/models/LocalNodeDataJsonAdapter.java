/*
 * Maps a LocalNodeData tree to and from a JSON object through Moshi, handing each property to a
 * per-type delegate adapter built once in the constructor. Decoding reads keys in any order, skips
 * unknown ones, and records each known value in a local. Once the object closes, it builds the
 * node, failing if layout, metadata or devices were never supplied. Children are decoded through a
 * list adapter of LocalNodeData, so nested nodes are parsed the same way, level by level. Encoding
 * writes all seven keys in a fixed order. Both directions rely on the key table matching the
 * switch indices.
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

public final class LocalNodeDataJsonAdapter extends JsonAdapter<LocalNodeData> {
    /**
     * Key table for selectName: position 0 is "id" through position 6 is "children", and these
     * positions are the case labels in fromJson.
     */
    private final JsonReader.Options options;

    
    /**
     * Shared by the id, name and version properties, all plain strings with no qualifier.
     */
    private final JsonAdapter stringAdapter;

    
    /**
     * Bound to the JSON key "layoutPath", although the node property and its error messages use
     * the name "layout".
     */
    private final JsonAdapter layoutAdapter;

    
    private final JsonAdapter metadataAdapter;

    
    /**
     * Decodes the "devices" array element by element into LocalNodeDevice values.
     */
    private final JsonAdapter devicesAdapter;

    
    /**
     * Element type is LocalNodeData itself, so each child object is parsed with the same rules as
     * its parent.
     */
    private final JsonAdapter childrenAdapter;

    public LocalNodeDataJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Reordering these names would route values to the wrong case in fromJson.
        this.options = JsonReader.Options.of("id", "layoutPath", "metadata", "name", "version", "devices", "children");
        Intrinsics.checkNotNullExpressionValue(this.options, "of(...)");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(this.stringAdapter, "adapter(...)");
        this.layoutAdapter = moshi.adapter(LocalBackupLayout.class, SetsKt.emptySet(), "layout");
        Intrinsics.checkNotNullExpressionValue(this.layoutAdapter, "adapter(...)");
        // The metadata adapter is looked up with a qualifier annotation
        this.metadataAdapter = moshi.adapter(String.class, SetsKt.setOf(new LocalNodeDataJsonAdapter$MetadataQualifier()), "metadata");
        Intrinsics.checkNotNullExpressionValue(this.metadataAdapter, "adapter(...)");
        this.devicesAdapter = moshi.adapter(Types.newParameterizedType(List.class, LocalNodeDevice.class), SetsKt.emptySet(), "devices");
        Intrinsics.checkNotNullExpressionValue(this.devicesAdapter, "adapter(...)");
        this.childrenAdapter = moshi.adapter(Types.newParameterizedType(List.class, LocalNodeData.class), SetsKt.emptySet(), "children");
        Intrinsics.checkNotNullExpressionValue(this.childrenAdapter, "adapter(...)");
    }

    @Override
    public LocalNodeData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts as null so the checks after the loop can tell which required keys
        // never appeared.
        String id = null;
        LocalBackupLayout localBackupLayout = null;
        String metadata = null;
        String name = null;
        String version = null;
        List<LocalNodeDevice> devices = null;
        List<LocalNodeData> children = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // A key not in the table gives -1; both its name and its value are consumed so the
                // reader stays aligned for the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null is accepted for id, and the same holds for name,
                    // version and children.
                    id = (String) this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    // Layout, metadata and devices reject an explicit null at once, with an error
                    // naming both the property and the JSON key.
                    localBackupLayout = (LocalBackupLayout) this.layoutAdapter.fromJson(reader);
                    if (localBackupLayout != null) {
                        break;
                    } else {
                        JsonDataException unexpectedNull = Util.unexpectedNull("layout", "layoutPath", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                case 2:
                    metadata = (String) this.metadataAdapter.fromJson(reader);
                    if (metadata != null) {
                        break;
                    } else {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("metadata", "metadata", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                case 3:
                    name = (String) this.stringAdapter.fromJson(reader);
                    break;
                case 4:
                    version = (String) this.stringAdapter.fromJson(reader);
                    break;
                case 5:
                    devices = (List) this.devicesAdapter.fromJson(reader);
                    if (devices != null) {
                        break;
                    } else {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("devices", "devices", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                        throw unexpectedNull3;
                    }
                case 6:
                    children = (List) this.childrenAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // The required keys are checked in the order layout, metadata, devices, so only the first
        // one missing is reported; for example, an object with neither layoutPath nor devices
        // fails on layout.
        if (localBackupLayout == null) {
            JsonDataException missingProperty = Util.missingProperty("layout", "layoutPath", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (metadata == null) {
            JsonDataException missingProperty2 = Util.missingProperty("metadata", "metadata", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        } else if (devices != null) {
            return new LocalNodeData(id, localBackupLayout, metadata, name, version, devices, children);
        } else {
            JsonDataException missingProperty3 = Util.missingProperty("devices", "devices", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter writer, LocalNodeData value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("layoutPath");
        this.layoutAdapter.toJson(writer, value_.getLayout());
        writer.name("metadata");
        this.metadataAdapter.toJson(writer, value_.getMetadata());
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.name("version");
        this.stringAdapter.toJson(writer, value_.getVersion());
        writer.name("devices");
        this.devicesAdapter.toJson(writer, value_.getDevices());
        writer.name("children");
        this.childrenAdapter.toJson(writer, value_.getChildren());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("LocalNodeData");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
