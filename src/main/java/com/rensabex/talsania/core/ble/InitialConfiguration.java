/*
 * What applyInitialConfiguration and setInitialConfiguration apply: AUTO or one of four numbered
 * load behaviours.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InitialConfiguration {
    AUTO,
    BEHAVIOR_LOAD_1,
    BEHAVIOR_LOAD_100,
    BEHAVIOR_LOAD_200,
    BEHAVIOR_LOAD_201;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
