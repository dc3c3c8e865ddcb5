package com.rensabex.talsania.core.ble;

/**
 * Reordering these constants changes ordinal(), since it follows declaration order.
 */
public enum SecurityMode {
    IF_OPERATIONAL,
    DEFAULT;

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
}
