/*
 * Enumerates emergency test outcomes, each with an integer code: 0 for NO_FAILURE, 1 to 10 for the
 * listed failure and blocking conditions, and -1 to -4 for states that carry no test result.
 */
package com.rensabex.talsania.room.internal.scheme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LightEmergencyTestResult {
    NO_FAILURE(0),
    CIRCUIT_FAILURE(1),
    BATTERY_FAILURE(2),
    BATTERY_DURATION_FAILURE(3),
    EMERGENCY_LAMP_FAILURE(4),
    INHIBIT_MODE(5),
    EXTENDED_EMERGENCY_MODE(6),
    TEST_INTERRUPTED(7),
    OTHER_TEST_IN_PROGRESS(8),
    DRIVER_NOT_AVAILABLE(9),
    MULTIPLE_DRIVERS_DETECTED(10),
    UNKNOWN(-1),
    TEST_IN_PROGRESS(-2),
    FAILED_TO_FETCH(-3),
    PENDING(-4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Codes are distinct across constants, so each code identifies exactly one constant.
     */
    private final int code;

    LightEmergencyTestResult(int code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
