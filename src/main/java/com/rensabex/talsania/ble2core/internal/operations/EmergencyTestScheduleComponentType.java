/*
 * Ties each of the two component kinds to a fixed value built once by ConversionsKt.textBytes from
 * a hex literal and read through getHexString.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import app.model3.ConversionsKt;
import app.model3.MacAddress;

public enum EmergencyTestScheduleComponentType {
    TIME(ConversionsKt.textBytes("0xE2")),
    INTERVAL(ConversionsKt.textBytes("0x20"));

    private final MacAddress hexString;

    EmergencyTestScheduleComponentType(MacAddress hexString) {
        this.hexString = hexString;
    }

    public final MacAddress getHexString() {
        return hexString;
    }
}
