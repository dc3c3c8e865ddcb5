package com.rensabex.talsania.core.ble;

/**
 * Ordinals follow declaration order; keep the order stable when adding constants.
 */
public enum InitialConfiguration {
    AUTO,
    BEHAVIOR_LOAD_1,
    BEHAVIOR_LOAD_100,
    BEHAVIOR_LOAD_200,
    BEHAVIOR_LOAD_201;

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
}
