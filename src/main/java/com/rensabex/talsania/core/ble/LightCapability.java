/*
 * Capabilities a light can have: being dimmable or being an emergency light.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LightCapability {
    IS_DIMMABLE,
    IS_EMERGENCY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
