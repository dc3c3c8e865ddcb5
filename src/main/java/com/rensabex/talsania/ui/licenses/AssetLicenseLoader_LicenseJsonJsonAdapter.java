/*
 * Converts license records between JSON objects and AssetLicenseLoader.LicenseJson, mapping the
 * JSON keys "id", "name" and "source" onto the id, name and content values. Reading walks the
 * object key by key. Each key is matched against a prebuilt options table, its value is parsed
 * through one shared String adapter, and at the end all three values must be present. Writing
 * emits the same three keys in a fixed order.
 */
package com.rensabex.talsania.ui.licenses;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class AssetLicenseLoader_LicenseJsonJsonAdapter extends JsonAdapter<AssetLicenseLoader.LicenseJson> {
    /**
     * The order of this key table fixes the indexes selectName returns: 0 for "id", 1 for "name"
     * and 2 for "source".
     */
    private final JsonReader.Options options;
    /**
     * This one String adapter is obtained once and reused for all three fields, both when reading
     * and when writing.
     */
    private final JsonAdapter stringAdapter;

    public AssetLicenseLoader_LicenseJsonJsonAdapter(Moshi moshi) {
        super();
        options = JsonReader.Options.of("id", "name", "source");
        stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "id");
    }

    @Override
    public AssetLicenseLoader.LicenseJson fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        String name = null;
        String content = null;
        // A key that appears twice keeps its last value, because each case simply overwrites the
        // local variable.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip both its name and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null is rejected at once, with both the field name and the
                    // JSON name. An absent key is caught only after the loop.
                    id = (String) stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException e = Util.unexpectedNull("id", "id", reader);
                        throw e;
                    }
                    break;
                case 1:
                    name = (String) stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException e = Util.unexpectedNull("name", "name", reader);
                        throw e;
                    }
                    break;
                case 2:
                    content = (String) stringAdapter.fromJson(reader);
                    if (content == null) {
                        // The Java name "content" and the JSON key "source" differ, so the error
                        // reports both.
                        JsonDataException e = Util.unexpectedNull("content", "source", reader);
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Each required key must have appeared by now. For example, {"id":"a","name":"b"} gets
        // through the loop but fails at the content/source check.
        if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", reader);
            throw e;
        }
        if (name == null) {
            JsonDataException e = Util.missingProperty("name", "name", reader);
            throw e;
        }
        if (content == null) {
            JsonDataException e = Util.missingProperty("content", "source", reader);
            throw e;
        }
        // This line is reached only when all three values are non-null. For example,
        // {"id":"a","name":"b","source":"c"} yields LicenseJson("a","b","c").
        return new AssetLicenseLoader.LicenseJson(id, name, content);
    }

    @Override
    public void toJson(JsonWriter writer, AssetLicenseLoader.LicenseJson json) throws IOException {
        // A null license cannot be written here as JSON null, so callers must wrap the adapter
        // with nullSafe().
        if (json == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, json.getId());
        writer.name("name");
        stringAdapter.toJson(writer, json.getName());
        // The content value goes out under "source", the same key that fromJson reads it from.
        writer.name("source");
        stringAdapter.toJson(writer, json.getContent());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The label names the handled type for debugging output.
        String s = new StringBuilder(52).append("GeneratedJsonAdapter(").append("AssetLicenseLoader.LicenseJson")
                .append(')').toString();
        return s;
    }
}
