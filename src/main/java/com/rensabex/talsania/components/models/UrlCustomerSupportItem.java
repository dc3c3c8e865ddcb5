/*
 * Immutable support entry pairing a url with a region and a translation key. Its generated adapter
 * builds it from the JSON keys region, translation_key and url. The constructor null-checks every
 * argument after passing type to the superclass, so each getter returns a non-null string or type.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class UrlCustomerSupportItem extends CustomerSupportItem {

    private final CustomerSupportItemType type;

    private final String region;

    private final String translationKey;

    private final String url;

    public UrlCustomerSupportItem(CustomerSupportItemType type, @Json(name = "region") String region, @Json(name = "translation_key") String translationKeyName, @Json(name = "url") String url) {
        super(type);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(translationKeyName, "translationKeyName");
        Intrinsics.checkNotNullParameter(url, "url");
        this.type = type;
        this.region = region;
        this.translationKey = translationKeyName;
        this.url = url;
    }

    /**
     * Returns the type kept in this class's own field, the same value that was handed to the
     * superclass constructor.
     */
    @Override
    public CustomerSupportItemType getType() {
        return this.type;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getTranslationKey() {
        return this.translationKey;
    }

    public final String getUrl() {
        return this.url;
    }
}
