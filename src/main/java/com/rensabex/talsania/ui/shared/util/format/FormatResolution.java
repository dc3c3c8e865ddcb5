/*
 * Three constants, ALWAYS, IF_NEEDED and NEVER, for the formatting utilities, in that order.
 */
package com.rensabex.talsania.ui.shared.util.format;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum FormatResolution {
    ALWAYS,
    IF_NEEDED,
    NEVER;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
