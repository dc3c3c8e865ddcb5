/*
 * Four units, MINUTES, SECONDS, PERCENTAGE and KELVIN, with $ENTRIES holding them in declaration
 * order.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Unit {
   MINUTES,
   SECONDS,
   PERCENTAGE,
   KELVIN;

   private static final EnumEntries $ENTRIES;

   static {
      Unit[] constants = values();
      $ENTRIES = EnumEntriesKt.enumEntries(constants);
   }
}
