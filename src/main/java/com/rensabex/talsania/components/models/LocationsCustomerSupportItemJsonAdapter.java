/*
 * Maps LocationsCustomerSupportItem to and from a JSON object with four required keys: "type",
 * "region", "translation_key" and "locations". fromJson loops over the names, decodes each known
 * key with the matching child adapter and skips the rest, then after endObject verifies that all
 * four were seen and calls the constructor. toJson writes the keys back in that same order,
 * delegating each list element to the adapter Moshi provides for LocationCustomerSupportItem.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class LocationsCustomerSupportItemJsonAdapter extends JsonAdapter<LocationsCustomerSupportItem> {
    /**
     * Indices 0 to 3 here are the case labels used in fromJson, so this order must match the
     * switch.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<CustomerSupportItemType> typeAdapter;
    /**
     * One String adapter is reused for both region and translation_key.
     */
    private final JsonAdapter<String> regionAdapter;
    private final JsonAdapter<List<LocationCustomerSupportItem>> locationsAdapter;

    public LocationsCustomerSupportItemJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("type", "region", "translation_key", "locations");
        typeAdapter = moshi.adapter(CustomerSupportItemType.class, SetsKt.emptySet(), "type");
        regionAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "region");
        // Types.newParameterizedType builds the List<LocationCustomerSupportItem> type at runtime,
        // because a class literal cannot carry the element type.
        locationsAdapter = moshi.adapter(Types.newParameterizedType(List.class, LocationCustomerSupportItem.class),
                SetsKt.emptySet(), "locations");
    }

    @Override
    public LocationsCustomerSupportItem fromJson(JsonReader reader) throws IOException {
        CustomerSupportItemType _type = null;
        String _region = null;
        String _translationKeyName = null;
        List<LocationCustomerSupportItem> _locations = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // For an unknown key, its name and its whole value, including nested arrays or
                // objects, are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    _type = typeAdapter.fromJson(reader);
                    if (_type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    break;
                case 1:
                    _region = regionAdapter.fromJson(reader);
                    if (_region == null) {
                        throw Util.unexpectedNull("region", "region", reader);
                    }
                    break;
                case 2:
                    _translationKeyName = regionAdapter.fromJson(reader);
                    if (_translationKeyName == null) {
                        throw Util.unexpectedNull("translationKeyName", "translation_key", reader);
                    }
                    break;
                case 3:
                    // An empty array is accepted as an empty list; only a JSON null fails here.
                    _locations = locationsAdapter.fromJson(reader);
                    if (_locations == null) {
                        throw Util.unexpectedNull("locations", "locations", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // The checks run after endObject in key order, so an object holding only "type" and
        // "locations" fails on region first.
        if (_type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        if (_region == null) {
            throw Util.missingProperty("region", "region", reader);
        }
        if (_translationKeyName == null) {
            throw Util.missingProperty("translationKeyName", "translation_key", reader);
        }
        if (_locations == null) {
            throw Util.missingProperty("locations", "locations", reader);
        }
        return new LocationsCustomerSupportItem(_type, _region, _translationKeyName, _locations);
    }

    @Override
    public void toJson(JsonWriter writer, LocationsCustomerSupportItem value) throws IOException {
        // Null is refused; wrap the adapter with nullSafe() to write a JSON null instead.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("type");
        // The written kind comes from the subclass's override of getType.
        typeAdapter.toJson(writer, value.getType());
        writer.name("region");
        regionAdapter.toJson(writer, value.getRegion());
        writer.name("translation_key");
        regionAdapter.toJson(writer, value.getTranslationKeyName());
        writer.name("locations");
        locationsAdapter.toJson(writer, value.getLocations());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "LocationsCustomerSupportItem" + ")";
    }
}
