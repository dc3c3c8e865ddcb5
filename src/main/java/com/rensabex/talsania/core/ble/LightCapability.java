package com.rensabex.talsania.core.ble;

/**
 * Declaration order fixes ordinal(); reordering the two constants swaps their ordinals.
 */
public enum LightCapability {
    IS_DIMMABLE,
    IS_EMERGENCY;

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
}
