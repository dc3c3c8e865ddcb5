/*
 * Three sync states for a device: synced, local only, or contributor only.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceSyncState {
    SYNCED,
    LOCAL,
    CONTRIBUTOR_ONLY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private DeviceSyncState() {
    }
}
