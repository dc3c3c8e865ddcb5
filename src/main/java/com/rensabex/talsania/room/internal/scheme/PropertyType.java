package com.rensabex.talsania.room.internal.scheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumerates the value kinds a property can hold: integer, boolean or enumeration.
 */
public enum PropertyType {
    INTEGER,
    BOOLEAN,
    ENUM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
