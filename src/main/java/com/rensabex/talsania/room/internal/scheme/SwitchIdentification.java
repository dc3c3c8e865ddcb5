package com.rensabex.talsania.room.internal.scheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Names six specific switch identifications plus UNKNOWN, none carrying any data.
 */
public enum SwitchIdentification {
    FOH,
    ILLUMRA,
    LEGRAND,
    PHILIPS_LEGACY,
    SWS200,
    UBISYS,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
