/*
 * Converts ContainerJson to and from a JSON object with the required keys "instance" and "name".
 * The constructor looks up one Moshi adapter for InstanceJson and one for String. fromJson hands
 * each value to its adapter, and toJson writes both keys through the same pair. Reading accepts
 * the keys in any order and skips unknown keys. It fails at once on an explicit null, and once the
 * object closes it fails on a missing key, instance first.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class ContainerJsonJsonAdapter extends JsonAdapter<ContainerJson> {
    private final JsonAdapter instanceAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter nameAdapter;

    public ContainerJsonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // In fromJson, index 0 maps to instance and index 1 to name.
        JsonReader.Options names = JsonReader.Options.of(new String[]{"instance", "name"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        Class instanceClass = InstanceJson.class;
        Set instanceQualifiers = SetsKt.emptySet();
        // The nested object is handed to this adapter, so how an instance is read depends on the
        // adapter Moshi has for InstanceJson.
        JsonAdapter instanceJsonAdapter = moshi.adapter(instanceClass, instanceQualifiers, "instance");
        Intrinsics.checkNotNullExpressionValue(instanceJsonAdapter, "adapter(...)");
        this.instanceAdapter = instanceJsonAdapter;
        Class nameClass = String.class;
        Set nameQualifiers = SetsKt.emptySet();
        JsonAdapter nameJsonAdapter = moshi.adapter(nameClass, nameQualifiers, "name");
        Intrinsics.checkNotNullExpressionValue(nameJsonAdapter, "adapter(...)");
        this.nameAdapter = nameJsonAdapter;
    }

    @Override
    public ContainerJson fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Null marks a key not yet seen, and the checks after endObject rely on this.
        InstanceJson instanceJson = null;
        String name = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        String readName = (String) this.nameAdapter.fromJson(jsonReader);
                        if (readName != null) {
                            name = readName;
                        } else {
                            throw Util.unexpectedNull("name", "name", jsonReader);
                        }
                    }
                } else {
                    InstanceJson readInstance = (InstanceJson) this.instanceAdapter.fromJson(jsonReader);
                    if (readInstance != null) {
                        instanceJson = readInstance;
                    } else {
                        // The error names both the property and the JSON key, which here are both
                        // "instance".
                        throw Util.unexpectedNull("instance", "instance", jsonReader);
                    }
                }
            } else {
                // An unknown key's name and value are consumed together, so the loop resumes at
                // the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // instance is checked before name, so an empty object reports instance as missing.
        if (instanceJson == null) {
            throw Util.missingProperty("instance", "instance", jsonReader);
        } else if (name != null) {
            return new ContainerJson(instanceJson, name);
        } else {
            throw Util.missingProperty("name", "name", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ContainerJson containerJson) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (containerJson != null) {
            writer.beginObject();
            writer.name("instance");
            this.instanceAdapter.toJson(writer, containerJson.getInstance());
            writer.name("name");
            this.nameAdapter.toJson(writer, containerJson.getName());
            writer.endObject();
            return;
        }
        // A null ContainerJson is never written as JSON null; it throws instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 21 + 13 ("ContainerJson") + 1 = 35 characters, the exact output length.
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ContainerJson");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
