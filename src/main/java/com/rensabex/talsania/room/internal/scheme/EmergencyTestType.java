/*
 * Lists the two kinds of emergency test, function and duration.
 */
package com.rensabex.talsania.room.internal.scheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmergencyTestType {
    FUNCTION,
    DURATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
