/*
 * Stages of gateway commissioning, in declared order: CONNECTING, ADDING_GATEWAY, DONE.
 */
package com.rensabex.talsania.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GatewayCommissioningStep {
    CONNECTING,
    ADDING_GATEWAY,
    DONE;

    private static final EnumEntries<GatewayCommissioningStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
