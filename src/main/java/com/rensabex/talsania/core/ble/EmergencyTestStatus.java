package com.rensabex.talsania.core.ble;

public enum EmergencyTestStatus {
    PENDING(0),
    IN_PROGRESS(1),
    COMPLETED(2),
    NO_RESULT(-1),
    UNKNOWN(-2);

    private static final ri.a_2 entries = kotlin.enums.a_2.a(values());
    /**
     * Codes differ from ordinals: NO_RESULT is -1 and UNKNOWN is -2.
     */
    private final int code;

    private EmergencyTestStatus(int code) {
        this.code = code;
    }
}
