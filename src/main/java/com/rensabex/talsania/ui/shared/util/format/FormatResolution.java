package com.rensabex.talsania.ui.shared.util.format;

import kotlin.enums.EnumEntriesKt;

/**
 * Reordering these constants changes their ordinals and the order of the entries list.
 */
public enum FormatResolution {
    ALWAYS,
    IF_NEEDED,
    NEVER;

    private static final /* synthetic */ ri.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());
}
