/*
 * Converts ZigbeeInstant values to and from a nullable Long column.
 */
package com.rensabex.talsania.room.internal.adapters;

import app.model3.ZigbeeInstant;

public final class UnsignedIdAdapter {
    public final ZigbeeInstant decodeId(Long value) {
        return value == null ? null : new ZigbeeInstant(mi.g_2.b((int) value.longValue()), null);
    }

    // Stored as an unsigned 32-bit value.
    public final Long encodeId(ZigbeeInstant zigbeeInstant) {
        // The mask keeps the low 32 bits, so -1 is stored as 4294967295 rather than as a negative
        // number.
        return zigbeeInstant == null ? null : Long.valueOf(zigbeeInstant.getZigbeeEpochSeconds() & 4294967295L);
    }
}
