package com.rensabex.talsania.ui.dashboard.project.shared;

import enums.EnumEntryList;

import kotlin.enums.a_2;

/**
 * Entries follow declaration order, so a new constant joins the list automatically.
 */
public enum SyncActionStyle {
    ACCENT,
    DEFAULT;

    // Entry list built from values()
    private static final EnumEntryList entries = a_2.a(values());
}
