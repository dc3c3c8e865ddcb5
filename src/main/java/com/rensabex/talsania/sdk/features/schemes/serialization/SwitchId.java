/*
 * A fixed set of switch identifiers, including UNKNOWN; $ENTRIES exposes the constants as Kotlin
 * enum entries.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SwitchId {
  FOH, ILLUMRA, LEGRAND, PHILIPS_2_BUTTON, PHILIPS_4_BUTTON, SWS200, UBISYS, UNKNOWN;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
