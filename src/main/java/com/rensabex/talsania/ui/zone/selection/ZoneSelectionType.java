/*
 * Declares two zone selection kinds, DEFAULT and FOR_SENSOR_COMMISSIONING, with no extra state.
 */
package com.rensabex.talsania.ui.zone.selection;

public enum ZoneSelectionType {
    DEFAULT,
    FOR_SENSOR_COMMISSIONING
}
