/*
 * Enum with two constants, SYNC and SYNC_ERROR, and Kotlin's cached entries list.
 */
package com.rensabex.talsania.ui.cloudsync;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CloudSyncUi {
    SYNC,
    SYNC_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
