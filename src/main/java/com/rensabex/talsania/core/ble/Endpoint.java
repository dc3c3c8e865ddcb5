/*
 * The four endpoint numbers the BLE calls address, each held as a short.
 */
package com.rensabex.talsania.core.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Endpoint {
    ENDPOINT_64((short) 64),
    ENDPOINT_67((short) 67),
    ENDPOINT_80((short) 80),
    ENDPOINT_242((short) 242);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final short value;

    private Endpoint(short value) {
        this.value = value;
    }

    /**
     * Prints the bare number, so ENDPOINT_242 shows as "242" rather than its constant name.
     */
    public String toString() {
        return "" + ((int) this.value);
    }
}
