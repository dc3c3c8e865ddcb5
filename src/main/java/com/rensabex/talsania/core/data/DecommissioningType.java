/*
 * Kinds of decommissioning; isLocal and isRegular each test for one constant, so FALLBACK answers
 * false to both.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DecommissioningType {


    REGULAR,

    FALLBACK,

    LOCAL,;

    public final boolean isLocal() {
        return this == LOCAL;
    }

    public final boolean isRegular() {
        return this == REGULAR;
    }

    private static final EnumEntries<DecommissioningType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
