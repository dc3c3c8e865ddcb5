package com.rensabex.talsania.ui.dashboard.project.progressbar;

import enums.EnumEntryList;

import kotlin.enums.a_2;

/**
 * Entries follow declaration order, so reordering constants reorders the list.
 */
public enum CloudSyncPhaseIndicator {
    PENDING,
    IN_PROGRESS,
    DONE;

    // Entry list built from values()
    private static final EnumEntryList entries = a_2.a(values());
}
