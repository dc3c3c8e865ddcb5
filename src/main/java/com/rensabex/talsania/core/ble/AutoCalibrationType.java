package com.rensabex.talsania.core.ble;

/**
 * Declaration order fixes ordinal(), so reordering constants changes their ordinals.
 */
public enum AutoCalibrationType {
    WITH_MULTI_SENSOR,
    WITHOUT_MULTI_SENSOR;

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
}
