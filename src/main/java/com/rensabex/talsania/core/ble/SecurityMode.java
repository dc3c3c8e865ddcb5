/*
 * Selects between the IF_OPERATIONAL and DEFAULT security modes.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SecurityMode {
    IF_OPERATIONAL,
    DEFAULT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
