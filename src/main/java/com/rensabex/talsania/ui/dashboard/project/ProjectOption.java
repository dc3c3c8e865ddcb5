/*
 * Enumerates three project options, group sorting, edit and local project export, with a cached
 * entries list.
 */
package com.rensabex.talsania.ui.dashboard.project;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectOption {
    GROUP_SORTING,
    EDIT,
    LOCAL_PROJECT_EXPORT;

    private static final EnumEntries<ProjectOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
