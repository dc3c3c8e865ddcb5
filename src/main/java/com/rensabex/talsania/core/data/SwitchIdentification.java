/*
 * Tags a switch by family; UNKNOWN stands beside the six named ones.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwitchIdentification {
    FOH,
    ILLUMRA,
    LEGRAND,
    PHILIPS_LEGACY,
    SWS200,
    UBISYS,
    UNKNOWN;

    private static final EnumEntries<SwitchIdentification> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
