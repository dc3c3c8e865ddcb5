/*
 * Four group sort orders: alphabetical ascending or descending, and chronological newest or oldest
 * first.
 */
package com.rensabex.data.db.value;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupSortingOption {
   ALPHABETICALLY_ASCENDING,
   ALPHABETICALLY_DESCENDING,
   CHRONOLOGICALLY_NEWEST_FIRST,
   CHRONOLOGICALLY_OLDEST_FIRST;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
