/*
 * Reads and writes OtaFilesMapping as a JSON object with three required keys, the last of which is
 * a nested object of string values. fromJson matches each name against the option list, decodes
 * known keys, skips unknown ones and builds the result only once all three have been seen. toJson
 * writes title, description and mappings in that order.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

public final class OtaFilesMappingJsonAdapter extends JsonAdapter<OtaFilesMapping> {
    /**
     * The position in this list is the case number in fromJson: 0 is title, 1 is description and 2
     * is mappings.
     */
    private final JsonReader.Options options;
    /**
     * One String adapter handles both title and description.
     */
    private final JsonAdapter<String> titleAdapter;
    private final JsonAdapter<Map<String, String>> mappingsAdapter;

    public OtaFilesMappingJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("title", "description", "mappings");
        titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        // The Map<String, String> type is built with Types.newParameterizedType so that Moshi's
        // map adapter knows both the key type and the value type.
        mappingsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class),
                SetsKt.emptySet(), "mappings");
    }

    @Override
    public OtaFilesMapping fromJson(JsonReader reader) throws IOException {
        String _title = null;
        String _description = null;
        Map<String, String> _mappings = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // For an unrecognised name, the name and its value are skipped, whatever shape the
                // value has.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    _title = titleAdapter.fromJson(reader);
                    if (_title == null) {
                        throw Util.unexpectedNull("title", "title", reader);
                    }
                    break;
                case 1:
                    _description = titleAdapter.fromJson(reader);
                    if (_description == null) {
                        throw Util.unexpectedNull("description", "description", reader);
                    }
                    break;
                case 2:
                    _mappings = mappingsAdapter.fromJson(reader);
                    // An empty object {} yields an empty map and passes; only an explicit null
                    // fails here.
                    if (_mappings == null) {
                        throw Util.unexpectedNull("mappings", "mappings", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Absent keys leave their locals null and are reported in field order, so
        // {"title":"a","description":"b"} passes the first two checks and fails on mappings.
        if (_title == null) {
            throw Util.missingProperty("title", "title", reader);
        }
        if (_description == null) {
            throw Util.missingProperty("description", "description", reader);
        }
        if (_mappings == null) {
            throw Util.missingProperty("mappings", "mappings", reader);
        }
        return new OtaFilesMapping(_title, _description, _mappings);
    }

    @Override
    public void toJson(JsonWriter writer, OtaFilesMapping value) throws IOException {
        // Null is refused; wrapping the adapter with nullSafe() is the way to emit a JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("title");
        titleAdapter.toJson(writer, value.getTitle());
        writer.name("description");
        titleAdapter.toJson(writer, value.getDescription());
        writer.name("mappings");
        mappingsAdapter.toJson(writer, value.getMappings());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "OtaFilesMapping" + ")";
    }
}
