/*
 * Byte offsets into the raw advertisement packet where the trigger capability byte and the light
 * capability byte are read.
 */
package com.rensabex.talsania.ble2core.ext;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdvertisementByte {
    TRIGGER_CAPABILITY(18),
    LIGHT_CAPABILITY(25);

    private final int index;

    private static final EnumEntries<AdvertisementByte> $ENTRIES = EnumEntriesKt.enumEntries(AdvertisementByte.values());

    AdvertisementByte(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
