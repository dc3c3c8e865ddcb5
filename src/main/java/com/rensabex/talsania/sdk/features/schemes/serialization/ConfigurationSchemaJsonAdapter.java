/*
 * Maps ConfigurationSchema to and from a JSON object with Moshi's streaming API. One String
 * adapter serves all six text fields. The properties value goes through a Map<String, Object>
 * adapter, so its nested content stays generic rather than becoming typed objects. fromJson
 * gathers each key into a local and builds the schema after the closing brace, and toJson writes
 * all seven keys in the same order as the option table.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class ConfigurationSchemaJsonAdapter extends JsonAdapter<ConfigurationSchema> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Map<String, ? extends Object>> propertiesAdapter;

    public ConfigurationSchemaJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each position is the selectName result that the switch in fromJson matches: title 0,
        // description 1, $id 2, mobileTool 3, categoryName 4, bleService 5, properties 6.
        final JsonReader.Options names = JsonReader.Options.of(new String[]{"title", "description", "$id", "mobileTool", "categoryName", "bleService", "properties"});
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        // Types.newParameterizedType builds the runtime type Map<String, Object>; a plain
        // Map.class would drop the key and value type arguments that Moshi uses to pick an
        // adapter.
        final JsonAdapter<Map<String, ? extends Object>> propertiesAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), SetsKt.emptySet(), "properties");
        Intrinsics.checkNotNullExpressionValue(propertiesAdapter, "adapter(...)");
        this.propertiesAdapter = propertiesAdapter;
    }

    @Override
    public ConfigurationSchema fromJson(final JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String title = null;
        String description = null;
        String schemaId = null;
        String mobileTool = null;
        String categoryName = null;
        String bleService = null;
        Map<String, ? extends Object> map = null;
        while (jsonReader.hasNext()) {
            // The cases are listed from 6 down to 0, which has no effect because each one ends in
            // continue.
            switch (jsonReader.selectName(this.options)) {
                case -1: {
                    // Unknown property: skip its name and value.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                }
                case 6: {
                    // A JSON null here fails at once, whereas the six string keys accept null.
                    final Map<String, ? extends Object> properties = this.propertiesAdapter.fromJson(jsonReader);
                    if (properties == null) {
                        final JsonDataException exception = Util.unexpectedNull("properties", "properties", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    // A second "properties" key replaces the first map entirely; the two are not
                    // merged.
                    map = properties;
                    continue;
                }
                case 5: {
                    bleService = (String)this.stringAdapter.fromJson(jsonReader);
                    continue;
                }
                case 4: {
                    categoryName = (String)this.stringAdapter.fromJson(jsonReader);
                    continue;
                }
                case 3: {
                    mobileTool = (String)this.stringAdapter.fromJson(jsonReader);
                    continue;
                }
                case 2: {
                    schemaId = (String)this.stringAdapter.fromJson(jsonReader);
                    continue;
                }
                case 1: {
                    description = (String)this.stringAdapter.fromJson(jsonReader);
                    continue;
                }
                case 0: {
                    title = (String)this.stringAdapter.fromJson(jsonReader);
                    continue;
                }
            }
        }
        jsonReader.endObject();
        // properties is the only required key: {"title":"t"} ends the loop with map still null and
        // throws a missing-property error, while {"properties":{}} on its own succeeds with every
        // string null.
        if (map != null) {
            return new ConfigurationSchema(title, description, schemaId, mobileTool, categoryName, bleService, map);
        }
        final JsonDataException exception = Util.missingProperty("properties", "properties", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(final JsonWriter writer, final ConfigurationSchema configurationSchema) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null schema throws NullPointerException; wrap this adapter with nullSafe() to write
        // JSON null instead.
        if (configurationSchema != null) {
            writer.beginObject();
            writer.name("title");
            this.stringAdapter.toJson(writer, configurationSchema.getTitle());
            writer.name("description");
            this.stringAdapter.toJson(writer, configurationSchema.getDescription());
            writer.name("$id");
            this.stringAdapter.toJson(writer, configurationSchema.getSchemaId());
            writer.name("mobileTool");
            this.stringAdapter.toJson(writer, configurationSchema.getMobileTool());
            writer.name("categoryName");
            this.stringAdapter.toJson(writer, configurationSchema.getCategoryName());
            writer.name("bleService");
            this.stringAdapter.toJson(writer, configurationSchema.getBleService());
            writer.name("properties");
            this.propertiesAdapter.toJson(writer, configurationSchema.getProperties());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 41 = 21 for "GeneratedJsonAdapter(" + 19 for "ConfigurationSchema" + 1 for ')'.
        final StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ConfigurationSchema");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
