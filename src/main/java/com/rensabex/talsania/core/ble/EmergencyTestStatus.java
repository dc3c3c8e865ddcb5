/*
 * Emergency test states, each tied to an integer code; NO_RESULT and UNKNOWN carry the negative
 * codes.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmergencyTestStatus {
    PENDING(0),
    IN_PROGRESS(1),
    COMPLETED(2),
    NO_RESULT(-1),
    UNKNOWN(-2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int code;

    private EmergencyTestStatus(int code) {
        this.code = code;
    }
}
