/*
 * Enumerates twelve light and driver models with no attached data, so ordinal values depend on
 * this declaration order.
 */
package com.rensabex.talsania.room.internal.scheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LightType {
    SNS_210,
    SNS_410,
    SNH_210,
    LINEAR_WIRELESS_DRIVER,
    TRACK_WIRELESS_DRIVER,
    TW_WIRELESS_DRIVER,
    T_LED,
    WIRELESS_DRIVER,
    MINI_DRIVER,
    MC_ENGINE,
    GU_10,
    PAR_30;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
