/*
 * Selection mode for the choose screen, INCLUSIVE or EXCLUSIVE, with entries built from values().
 */
package com.rensabex.talsania.ui.daylight.choose;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChooseSolnoTixMode {
    INCLUSIVE,
    EXCLUSIVE;

    // Entry list built from values()
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
