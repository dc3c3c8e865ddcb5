/*
 * Enumerates layout kinds for a local backup, each carrying a slash-separated pattern starting at
 * "{root}" in which a deeper level appends one segment to its parent's pattern, such as ZONE
 * extending GROUP.
 */
package com.rensabex.talsania.local.backup.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocalBackupLayout {
   UNKNOWN(""),
   PROJECT("{root}"),
   GROUP("{root}/group"),
   ZONE("{root}/group/zone"),
   DAYLIGHT_AREA_IN_GROUP("{root}/group/d-area"),
   DAYLIGHT_AREA_IN_ZONE("{root}/group/zone/d-area");

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String layout;

   private LocalBackupLayout(String layout) {
      this.layout = layout;
   }

   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   public final String getLayout() {
      return this.layout;
   }
}
