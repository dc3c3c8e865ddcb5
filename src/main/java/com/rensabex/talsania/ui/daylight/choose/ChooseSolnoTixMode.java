package com.rensabex.talsania.ui.daylight.choose;

import enums.EnumEntryList;

/**
 * Entries mirror values(), keeping INCLUSIVE before EXCLUSIVE.
 */
public enum ChooseSolnoTixMode {
    INCLUSIVE,
    EXCLUSIVE;

    // Entry list built from values()
    private static final EnumEntryList entries = kotlin.enums.a_2.a(values());
}
