/*
 * Names three modes for validating a batch; ENTRIES caches values() as Kotlin enum entries.
 */
package com.rensabex.talsania.iot.backup.validation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatchValidationMode {
   AWAIT_ONLY,
   FAIL_FAST,
   COLLECT_ERRORS;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
