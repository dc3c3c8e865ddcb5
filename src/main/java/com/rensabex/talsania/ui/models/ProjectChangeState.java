/*
 * Seven states relating a project's local and remote copies, covering one-sided, upgradable,
 * conflicting and up-to-date cases.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectChangeState {
    DETACHED,
    REMOTE,
    LOCAL,
    UPGRADE_AVAILABLE_REMOTELY,
    UPGRADE_AVAILABLE_LOCALLY,
    CONFLICTING_UPGRADE_AVAILABLE,
    UP_TO_DATE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private ProjectChangeState() {
    }
}
