/*
 * Stages of ZGP commissioning, in declared order: STARTING, STARTED, DETECTED, ADDED.
 */
package com.rensabex.talsania.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZgpCommissioningStep {
    STARTING,
    STARTED,
    DETECTED,
    ADDED;

    private static final EnumEntries<ZgpCommissioningStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
