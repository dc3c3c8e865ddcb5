/*
 * A support item of the locations kind that adds a region, a translation key and a list of
 * LocationCustomerSupportItem entries, each mapped from its own JSON key.
 */
package com.rensabex.talsania.components.models;

import java.util.List;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public final class LocationsCustomerSupportItem extends CustomerSupportItem {
    /**
     * Holds the same reference that is passed to the parent constructor, so this field and the
     * inherited one always agree.
     */
    private final CustomerSupportItemType type;
    private final String region;
    private final String translationKeyName;
    private final List<LocationCustomerSupportItem> locations;

    public LocationsCustomerSupportItem(CustomerSupportItemType type, @Json(name = "region") String region,
            @Json(name = "translation_key") String translationKeyName,
            @Json(name = "locations") List<LocationCustomerSupportItem> locations) {
        super(type);
        this.type = type;
        this.region = region;
        this.translationKeyName = translationKeyName;
        this.locations = locations;
    }

    /**
     * Returns this class's own copy of the kind, which equals the value the parent stores.
     */
    @Override
    public CustomerSupportItemType getType() {
        return type;
    }

    public final List<LocationCustomerSupportItem> getLocations() {
        return locations;
    }

    public final String getRegion() {
        return region;
    }

    public final String getTranslationKeyName() {
        return translationKeyName;
    }
}
