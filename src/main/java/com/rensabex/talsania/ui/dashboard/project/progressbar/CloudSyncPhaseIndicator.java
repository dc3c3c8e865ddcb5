/*
 * Three-state enum for a sync phase (PENDING, IN_PROGRESS, DONE), with an entries list built once
 * from values().
 */
package com.rensabex.talsania.ui.dashboard.project.progressbar;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CloudSyncPhaseIndicator {
    PENDING,
    IN_PROGRESS,
    DONE;

    // Entry list built from values()
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
