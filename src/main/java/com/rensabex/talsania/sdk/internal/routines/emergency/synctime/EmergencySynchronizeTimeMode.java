/*
 * Two modes, ALWAYS and IF_NEEDED, for emergency time synchronization, with $ENTRIES listing them
 * in declaration order.
 */
package com.rensabex.talsania.sdk.internal.routines.emergency.synctime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmergencySynchronizeTimeMode {
   ALWAYS,
   IF_NEEDED;

   private static final EnumEntries $ENTRIES;

   static {
      EmergencySynchronizeTimeMode[] constants = values();
      $ENTRIES = EnumEntriesKt.enumEntries(constants);
   }
}
