/*
 * Support item kinds, each paired with a lowercase string such as "phone_number" for PHONE_NUMBER,
 * which getValue returns.
 */
package com.rensabex.talsania.components.models;

public enum CustomerSupportItemType {
    LOCATIONS("locations"),
    PHONE_NUMBER("phone_number"),
    URL("url");

    private final String value;

    CustomerSupportItemType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
