/*
 * Converts NodeResponse trees to and from JSON with Moshi. The constructor resolves one adapter
 * per value kind: a plain String adapter shared by id, name and version, a separate one for
 * instancePath, one for the layout enum, a Raw-qualified String adapter for metadata, and a list
 * adapter for children whose elements go back through Moshi's NodeResponse adapter, so both
 * directions recurse down the tree. fromJson fails when id, metadata, name or version is null or
 * absent, and leaves the other three null when missing. toJson writes all seven keys in a fixed
 * order.
 */
package com.rensabex.talsania.network.models;

import com.rensabex.talsania.network.parsers.Raw;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

/**
 * [NodeResponse] 递归树 DTO 适配器：
 * `metadata` 使用 [Raw]，`layoutPath` 映射 [OnlineBackupLayout]，`children` 为可空列表。
 */
public final class NodeResponseJsonAdapter extends JsonAdapter<NodeResponse> {
    /**
     * Key table whose order fixes the case numbers in fromJson: id 0, instancePath 1, layoutPath
     * 2, metadata 3, name 4, version 5, children 6.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> instancePathAdapter;
    private final JsonAdapter<OnlineBackupLayout> layoutAdapter;
    private final JsonAdapter<String> metadataAdapter;
    private final JsonAdapter<List<NodeResponse>> childrenAdapter;

    public NodeResponseJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of(
                "id", "instancePath", "layoutPath", "metadata", "name", "version", "children"
        );
        this.options = of;
        final JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
        // Resolved with an empty qualifier set, like stringAdapter, but kept in its own field for
        // instancePath, the one optional string.
        final JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "path");
        this.instancePathAdapter = adapter2;
        // fromJson keeps whatever this adapter returns for layoutPath, including null, without a
        // check.
        final JsonAdapter<OnlineBackupLayout> adapter3 = moshi.adapter(
                OnlineBackupLayout.class, SetsKt.emptySet(), "layout"
        );
        this.layoutAdapter = adapter3;
        // The set holds a hand-made Raw instance, so Moshi looks up the Raw-qualified String
        // adapter for metadata instead of the plain one.
        final JsonAdapter<String> adapter4 = moshi.adapter(
                String.class,
                SetsKt.setOf(new Raw() {
                    @Override
                    public Class<? extends Annotation> annotationType() {
                        return Raw.class;
                    }

                    // Annotation contract: equal to any Raw, hash code 0 (no members)
                    @Override
                    public boolean equals(Object other) {
                        return other instanceof Raw;
                    }

                    @Override
                    public int hashCode() {
                        return 0;
                    }
                }),
                "metadata"
        );
        this.metadataAdapter = adapter4;
        // Types.newParameterizedType builds the List<NodeResponse> type at runtime; Moshi's list
        // adapter reads each element with the NodeResponse adapter, which is how nested children
        // are parsed recursively.
        final JsonAdapter<List<NodeResponse>> adapter5 = moshi.adapter(
                Types.newParameterizedType(List.class, NodeResponse.class),
                SetsKt.emptySet(), "children"
        );
        this.childrenAdapter = adapter5;
    }

    @Override
    public NodeResponse fromJson(JsonReader reader) throws IOException {
        // All seven locals start as null, so after the loop a null required field means its key
        // never appeared.
        reader.beginObject();
        String id = null;
        String instancePath = null;
        OnlineBackupLayout layout = null;
        String metadata = null;
        String name = null;
        String version = null;
        List<NodeResponse> children = null;
        while (reader.hasNext()) {
            final int index = reader.selectName(this.options);
            switch (index) {
                // selectName leaves an unlisted key unconsumed and returns -1, so its name and its
                // entire value, nested objects included, are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        final JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        throw exception;
                    }
                    continue;
                case 1:
                    // instancePath, layoutPath and children accept JSON null or absence silently;
                    // only the four required fields are checked.
                    instancePath = this.instancePathAdapter.fromJson(reader);
                    continue;
                case 2:
                    layout = this.layoutAdapter.fromJson(reader);
                    continue;
                case 3:
                    metadata = this.metadataAdapter.fromJson(reader);
                    if (metadata == null) {
                        final JsonDataException exception = Util.unexpectedNull("metadata", "metadata", reader);
                        throw exception;
                    }
                    continue;
                case 4:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        final JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                        throw exception;
                    }
                    continue;
                case 5:
                    version = this.stringAdapter.fromJson(reader);
                    if (version == null) {
                        final JsonDataException exception = Util.unexpectedNull("version", "version", reader);
                        throw exception;
                    }
                    continue;
                case 6:
                    // Recurses: each child object in the array is fully decoded as a NodeResponse
                    // before this node is finished.
                    children = this.childrenAdapter.fromJson(reader);
                    continue;
                default:
                    break;
            }
        }
        reader.endObject();
        // Runs after endObject, so the full object, children included, is consumed first; for
        // example {"id":"1","name":"n","version":"v"} fails here on metadata.
        if (id == null) {
            final JsonDataException exception = Util.missingProperty("id", "id", reader);
            throw exception;
        }
        if (metadata == null) {
            final JsonDataException exception = Util.missingProperty("metadata", "metadata", reader);
            throw exception;
        }
        if (name == null) {
            final JsonDataException exception = Util.missingProperty("name", "name", reader);
            throw exception;
        }
        if (version == null) {
            final JsonDataException exception = Util.missingProperty("version", "version", reader);
            throw exception;
        }
        return new NodeResponse(id, instancePath, layout, metadata, name, version, children);
    }

    @Override
    public void toJson(JsonWriter writer, NodeResponse value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes every key, the optional ones too, in table order; a null optional value is passed
        // to its adapter as is.
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("instancePath");
        this.instancePathAdapter.toJson(writer, value_.getInstancePath());
        writer.name("layoutPath");
        this.layoutAdapter.toJson(writer, value_.getLayout());
        writer.name("metadata");
        this.metadataAdapter.toJson(writer, value_.getMetadata());
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.name("version");
        this.stringAdapter.toJson(writer, value_.getVersion());
        writer.name("children");
        this.childrenAdapter.toJson(writer, value_.getChildren());
        writer.endObject();
    }

    @Override
    public String toString() {
        final StringBuilder toString = new StringBuilder(34);
        toString.append("GeneratedJsonAdapter(");
        toString.append("NodeResponse");
        toString.append(')');
        final String value = toString.toString();
        return value;
    }
}
