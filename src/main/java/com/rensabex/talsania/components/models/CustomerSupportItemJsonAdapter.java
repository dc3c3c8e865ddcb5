/*
 * Converts CustomerSupportItem to and from a JSON object whose only recognised key is "type".
 * Reading walks every key, hands "type" to the enum adapter that Moshi provides and skips
 * everything else, so a payload with extra fields still yields a plain CustomerSupportItem that
 * holds just the kind. Writing emits exactly one key.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class CustomerSupportItemJsonAdapter extends JsonAdapter<CustomerSupportItem> {
    /**
     * Index 0 of these options is "type"; selectName returns that index, or -1 for any other name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<CustomerSupportItemType> typeAdapter;

    public CustomerSupportItemJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("type");
        typeAdapter = moshi.adapter(CustomerSupportItemType.class, SetsKt.emptySet(), "type");
    }

    @Override
    public CustomerSupportItem fromJson(JsonReader reader) throws IOException {
        CustomerSupportItemType _type = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // On a -1 result selectName has not consumed the name, so both the name and its
                // value must be skipped before the next hasNext.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    _type = typeAdapter.fromJson(reader);
                    // An explicit JSON null is rejected at once; a repeated "type" key simply
                    // overwrites the earlier value.
                    if (_type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Still null once the object has closed means the key never appeared, e.g. {"region":"x"}
        // fails here.
        if (_type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        return new CustomerSupportItem(_type);
    }

    @Override
    public void toJson(JsonWriter writer, CustomerSupportItem value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("type");
        typeAdapter.toJson(writer, value.getType());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "CustomerSupportItem" + ")";
    }
}
