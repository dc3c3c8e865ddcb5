/*
 * Reasons a daylight calibration can fail, from cancellation or a changed dim level to bad or
 * unstable measurements, plus UNKNOWN.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DaylightCalibrationError {
    CANCELLED,
    DIM_LEVEL_CHANGED,
    DAYLIGHT_REGULATION_ENABLED,
    BAD_MEASUREMENT,
    TOO_MUCH_VARIATION_IN_MEASUREMENTS,
    UNKNOWN;

    private static final EnumEntries<DaylightCalibrationError> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
