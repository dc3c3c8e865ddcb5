package com.rensabex.talsania.components.models;

import app.json.JsonClass;
import app.json.JsonField;

/**
 * The base item carries only a type. LocationsCustomerSupportItem overrides getType with its own
 * field.
 */
@JsonClass(generateAdapter = true)
public class CustomerSupportItem {
    private final CustomerSupportItemType type;

    public CustomerSupportItem(@JsonField(name = "type") CustomerSupportItemType type) {
        this.type = type;
    }

    public CustomerSupportItemType getType() {
        return type;
    }
}
