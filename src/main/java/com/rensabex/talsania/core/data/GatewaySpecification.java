/*
 * Pairs each gateway generation with a one-byte service id.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GatewaySpecification {
    /**
     * Java bytes are signed, so 240 is stored as -16 and 247 as -9; mask with 0xFF when comparing
     * against unsigned values.
     */
    LEGACY((byte) 240),
    DEFAULT((byte) 247);

    private final byte serviceId;

    private static final EnumEntries<GatewaySpecification> $ENTRIES = EnumEntriesKt.enumEntries(values());

    GatewaySpecification(byte serviceId) {
        this.serviceId = serviceId;
    }
}
