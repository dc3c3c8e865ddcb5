package com.rensabex.talsania.core.ble;

/**
 * Constant order defines ordinal(); adding or moving constants shifts the ordinals.
 */
public enum GpdType {
    SWITCH,
    OCCUPANCY_SENSOR,
    MULTI_SENSOR;

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
}
