/*
 * Bit masks for the advertisement's trigger capability byte. LIGHT_LEVEL_TORCHLIGHT feeds
 * toTriggerCapabilities, TRIGGER_BIT_TORCHLIGHT feeds isTorched, and NONE has mask 0.
 */
package com.rensabex.talsania.ble2core.ext;

import com.rensabex.talsania.core.ByteMask;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TriggerCapability implements ByteMask {
    NONE((byte) 0),
    LIGHT_LEVEL_TORCHLIGHT((byte) 2),
    IR((byte) 4),
    TRIGGER_BIT_TORCHLIGHT((byte) 8);

    private final byte mask;

    private static final EnumEntries<TriggerCapability> $ENTRIES = EnumEntriesKt.enumEntries(TriggerCapability.values());

    TriggerCapability(byte mask) {
        this.mask = mask;
    }

    @Override // com.rensabex.talsania.core.ByteMask
    public byte getMask() {
        return this.mask;
    }

    @Override // com.rensabex.talsania.core.ByteMask
    public boolean matches(byte b) {
        return ByteMask.ByteMaskUtil.matchesMask(this, b);
    }
}
