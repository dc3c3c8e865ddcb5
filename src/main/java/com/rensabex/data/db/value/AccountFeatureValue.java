/*
 * Names the account features the data layer records, plus an UNKNOWN entry.
 */
package com.rensabex.data.db.value;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountFeatureValue {
   ONLINE_BACKUP,
   UNKNOWN;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
