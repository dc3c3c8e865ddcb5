/*
 * Two-value style enum, ACCENT or DEFAULT, with an entries list built once from values() at class
 * load.
 */
package com.rensabex.talsania.ui.dashboard.project.shared;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SyncActionStyle {
    ACCENT,
    DEFAULT;

    // Entry list built from values()
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
