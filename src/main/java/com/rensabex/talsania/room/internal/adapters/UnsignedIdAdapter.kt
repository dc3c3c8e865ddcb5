package com.rensabex.talsania.room.internal.adapters

import app.model3.ZigbeeInstant

class UnsignedIdAdapter {
    fun decodeId(value: Long?): ZigbeeInstant? = value?.let { ZigbeeInstant(it.toUInt()) }

    // Stored as an unsigned 32-bit value.
    fun encodeId(zigbeeInstant: ZigbeeInstant?): Long? =
        // toLong widens without sign, so -1 is stored as 4294967295.
        zigbeeInstant?.zigbeeEpochSeconds?.toLong()
}
