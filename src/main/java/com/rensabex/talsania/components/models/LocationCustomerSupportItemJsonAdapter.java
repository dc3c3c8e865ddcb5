/*
 * Reads and writes LocationCustomerSupportItem as a JSON object with three required string keys.
 * fromJson gathers each known key into a local and skips unknown keys, then, after the object
 * closes, checks that every field was seen before building the instance. toJson writes the three
 * keys in a fixed order, and a single String adapter from Moshi serves all three fields.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class LocationCustomerSupportItemJsonAdapter extends JsonAdapter<LocationCustomerSupportItem> {
    /**
     * Indices 0, 1 and 2 match the switch cases for name, translation_key and phone_number;
     * reordering these strings would send values to the wrong field.
     */
    private final JsonReader.Options options;
    /**
     * The shared String adapter, used for all three fields despite its name.
     */
    private final JsonAdapter<String> nameAdapter;

    public LocationCustomerSupportItemJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("name", "translation_key", "phone_number");
        nameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    }

    @Override
    public LocationCustomerSupportItem fromJson(JsonReader reader) throws IOException {
        String _name = null;
        String _translationKeyName = null;
        String _phoneNumber = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // A name not in the options is skipped together with its value, so nested unknown
                // structures are passed over whole.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    _name = nameAdapter.fromJson(reader);
                    // A key that is present with a JSON null fails immediately; a key that is
                    // absent is caught only after endObject.
                    if (_name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 1:
                    _translationKeyName = nameAdapter.fromJson(reader);
                    if (_translationKeyName == null) {
                        throw Util.unexpectedNull("translationKeyName", "translation_key", reader);
                    }
                    break;
                case 2:
                    _phoneNumber = nameAdapter.fromJson(reader);
                    if (_phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phone_number", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // The checks run in field order, so an object missing both name and phone_number reports
        // name first.
        if (_name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        if (_translationKeyName == null) {
            throw Util.missingProperty("translationKeyName", "translation_key", reader);
        }
        if (_phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "phone_number", reader);
        }
        return new LocationCustomerSupportItem(_name, _translationKeyName, _phoneNumber);
    }

    @Override
    public void toJson(JsonWriter writer, LocationCustomerSupportItem value) throws IOException {
        // A null item is refused; callers that want null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        nameAdapter.toJson(writer, value.getName());
        writer.name("translation_key");
        nameAdapter.toJson(writer, value.getTranslationKeyName());
        writer.name("phone_number");
        nameAdapter.toJson(writer, value.getPhoneNumber());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "LocationCustomerSupportItem" + ")";
    }
}
