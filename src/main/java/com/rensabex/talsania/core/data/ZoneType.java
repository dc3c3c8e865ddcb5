/*
 * Zone categories: occupancy, emergency, empty, or unknown.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZoneType {
    OCCUPANCY,
    EMERGENCY,
    EMPTY,
    UNKNOWN;

    private static final EnumEntries<ZoneType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
