/*
 * Immutable support entry holding a phone number together with a region and a translation key. The
 * generated JSON adapter reads the keys region, translation_key and phone_number into the
 * constructor. All four constructor arguments are null-checked after the superclass call and
 * before being stored, so every getter returns a non-null value.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PhoneNumberCustomerSupportItem extends CustomerSupportItem {

    private final CustomerSupportItemType type;

    private final String region;

    private final String translationKey;

    private final String phoneNumber;

    /**
     * The translationKeyName parameter is stored as translationKey, so the JSON key, the parameter
     * and the getter each use a different name.
     */
    public PhoneNumberCustomerSupportItem(CustomerSupportItemType type, @Json(name = "region") String region, @Json(name = "translation_key") String translationKeyName, @Json(name = "phone_number") String phoneNumber) {
        super(type);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(translationKeyName, "translationKeyName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.type = type;
        this.region = region;
        this.translationKey = translationKeyName;
        this.phoneNumber = phoneNumber;
    }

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

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
