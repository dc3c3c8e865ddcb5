/*
 * Immutable value holding a name, a translation key and a phone number, mapped from the JSON keys
 * "name", "translation_key" and "phone_number". Equality, hashing and toString all cover the three
 * fields, so two instances built from the same strings compare equal and land in the same hash
 * bucket.
 */
package com.rensabex.talsania.components.models;

import java.util.Objects;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public final class LocationCustomerSupportItem {
    private final String name;
    private final String translationKeyName;
    private final String phoneNumber;

    public LocationCustomerSupportItem(@Json(name = "name") String name,
            @Json(name = "translation_key") String translationKeyName,
            @Json(name = "phone_number") String phoneNumber) {
        this.name = name;
        this.translationKeyName = translationKeyName;
        this.phoneNumber = phoneNumber;
    }

    public final String getName() {
        return name;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getTranslationKeyName() {
        return translationKeyName;
    }

    /**
     * Returns a fresh instance built from the three arguments alone; nothing is read from the
     * receiver, so every field must be passed even when it is unchanged.
     */
    public final LocationCustomerSupportItem copy(@Json(name = "name") String name,
            @Json(name = "translation_key") String translationKeyName,
            @Json(name = "phone_number") String phoneNumber) {
        return new LocationCustomerSupportItem(name, translationKeyName, phoneNumber);
    }

    /**
     * Equal only to another instance whose three fields match pairwise, compared in the order
     * name, translation key, phone number; Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationCustomerSupportItem)) {
            return false;
        }
        LocationCustomerSupportItem item = (LocationCustomerSupportItem) o;
        if (!Objects.equals(name, item.name)) {
            return false;
        }
        if (!Objects.equals(translationKeyName, item.translationKeyName)) {
            return false;
        }
        if (!Objects.equals(phoneNumber, item.phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the three hashes with multiplier 31, e.g. hashes 1, 2 and 3 give (1*31+2)*31+3 =
        // 1026; int overflow simply wraps.
        return (name.hashCode() * 31 + translationKeyName.hashCode()) * 31 + phoneNumber.hashCode();
    }

    @Override
    public String toString() {
        return "LocationCustomerSupportItem(name=" + name + ", translationKeyName=" + translationKeyName
                + ", phoneNumber=" + phoneNumber + ")";
    }
}
