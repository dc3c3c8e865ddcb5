/*
 * Ways to order a list of groups: alphabetically in either direction, or chronologically with
 * newest or oldest first.
 */
package com.rensabex.talsania.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupSortingOption {
    ALPHABETICALLY_ASCENDING,
    ALPHABETICALLY_DESCENDING,
    CHRONOLOGICALLY_NEWEST_FIRST,
    CHRONOLOGICALLY_OLDEST_FIRST;

    private static final EnumEntries<GroupSortingOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
