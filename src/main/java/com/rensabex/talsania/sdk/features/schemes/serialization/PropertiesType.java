/*
 * Three property kinds; the static block builds the Kotlin entries list once from values().
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PropertiesType {
   BOOL,
   INTEGER,
   ENUM;

   private static final EnumEntries $ENTRIES;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }
}
