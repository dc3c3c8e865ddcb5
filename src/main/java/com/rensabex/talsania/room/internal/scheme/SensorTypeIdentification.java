package com.rensabex.talsania.room.internal.scheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Classifies a sensor as MULTI or OCCUPANCY, with UNKNOWN as the third constant.
 */
public enum SensorTypeIdentification {
    MULTI,
    OCCUPANCY,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
