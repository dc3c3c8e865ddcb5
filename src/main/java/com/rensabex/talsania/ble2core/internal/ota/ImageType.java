/*
 * Six constants, each holding the MacAddress value that ConversionsKt.textBytes returns for a hex
 * text literal, which getHexBigEndian exposes.
 */
package com.rensabex.talsania.ble2core.internal.ota;

import app.model3.ConversionsKt;
import app.model3.MacAddress;

public enum ImageType {
    SENSORS_MG12(ConversionsKt.textBytes("0x004D")),

    // MG24
    SENSORS_MG24_PROD(ConversionsKt.textBytes("0x0054")),
    SENSORS_MG24_DEV(ConversionsKt.textBytes("0x8054")),

    // Wireless drivers
    WIRELESS_DRIVERS(ConversionsKt.textBytes("0x004C")),

    // Lamps
    LAMPS_PRODUCTION(ConversionsKt.textBytes("0x004F")),
    LAMPS_DEV(ConversionsKt.textBytes("0x804F"));

    /**
     * Set once per constant by the constructor; the getter hands back this same object on every
     * call.
     */
    private final MacAddress hexBigEndian;

    ImageType(MacAddress hexBigEndian) {
        this.hexBigEndian = hexBigEndian;
    }

    public final MacAddress getHexBigEndian() {
        return hexBigEndian;
    }
}
