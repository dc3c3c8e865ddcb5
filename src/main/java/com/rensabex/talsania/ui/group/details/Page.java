/*
 * Four group-detail pages; reordering the constants changes their ordinal values.
 */
package com.rensabex.talsania.ui.group.details;

public enum Page {
    LIGHTS,
    SWITCHES,
    SENSORS,
    GATEWAYS
}
