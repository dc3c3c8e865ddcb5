/*
 * Three sensitivity levels, which StateDaoImpl stores as text through its converter.
 */
package com.rensabex.data.db.value;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TorchlightSensitivityValue {
   HIGH,
   MEDIUM,
   LOW;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
