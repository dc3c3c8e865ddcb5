/*
 * Three kinds of configuration routine, one regular and two hybrid, with $ENTRIES listing them in
 * declaration order.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigurationRoutineType {
   REGULAR,
   HYBRID_REGULAR,
   HYBRID_WITH_KEEP_SINGLE_CONFIG;

   private static final EnumEntries $ENTRIES;

   static {
      ConfigurationRoutineType[] constants = values();
      $ENTRIES = EnumEntriesKt.enumEntries(constants);
   }
}
