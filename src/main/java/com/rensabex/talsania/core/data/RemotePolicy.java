/*
 * Four policies for using remote access, from never to always, with two conditional cases between.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemotePolicy {
    NEVER,
    ALWAYS,
    IF_NEEDED,
    IF_AVAILABLE;

    private static final EnumEntries<RemotePolicy> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
