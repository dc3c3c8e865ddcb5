/*
 * Four choices for what a cloud sync step does with an item: upload, download, remove locally, or
 * nothing.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloudSyncAction {
    UPLOAD,
    DOWNLOAD,
    REMOVE_LOCALLY,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private CloudSyncAction() {
    }
}
