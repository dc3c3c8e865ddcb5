/*
 * Signal strength levels, each tied to an inclusive integer range.
 */
package com.rensabex.talsania.ui.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.ranges.IntRange;

public enum SignalStrength {
    /**
     * The MIN_VALUE and MAX_VALUE ends mean every int falls inside at least one entry's range.
     */
    NOT_AVAILABLE(new IntRange(Integer.MIN_VALUE, -90)),
    LOW(new IntRange(-100, -80)),
    MEDIUM(new IntRange(-90, -70)),
    HIGH(new IntRange(-80, Integer.MAX_VALUE));

    /**
     * Returns a typed list of the levels in declaration order, from NOT_AVAILABLE to HIGH.
     */
    public static final EnumEntries<SignalStrength> getEntries() {
        return entries;
    }

    private static final EnumEntries<SignalStrength> entries = EnumEntriesKt.enumEntries(values());
    private final IntRange range;

    public final IntRange getRange() {
        return this.range;
    }

    private SignalStrength(IntRange range2) {
        this.range = range2;
    }
}
