/*
 * Chooses whether auto-calibration runs with or without a multi-sensor.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoCalibrationType {
    WITH_MULTI_SENSOR,
    WITHOUT_MULTI_SENSOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
