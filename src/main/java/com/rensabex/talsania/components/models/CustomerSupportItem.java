/*
 * Non-final model holding only an item's kind, read from the JSON "type" key;
 * LocationsCustomerSupportItem extends it and overrides getType.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public class CustomerSupportItem {
    private final CustomerSupportItemType type;

    public CustomerSupportItem(@Json(name = "type") CustomerSupportItemType type) {
        this.type = type;
    }

    public CustomerSupportItemType getType() {
        return type;
    }
}
