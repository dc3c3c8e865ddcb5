/*
 * One bit per light capability in the advertisement's light capability byte; AdvertisementMappings
 * uses these to test each flag.
 */
package com.rensabex.talsania.ble2core.ext;

import com.rensabex.talsania.core.ByteMask;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LightCapability implements ByteMask {
    DIMMABLE((byte) 1),
    TUNABLE_WHITE((byte) 2),
    EMERGENCY((byte) 4),
    UV_B((byte) 8),
    RESERVED_CAPABILITY4((byte) 16),
    RESERVED_CAPABILITY5((byte) 32),
    RESERVED_CAPABILITY6((byte) 64),
    /**
     * -128 is the top bit, 0x80, written as a signed Java byte.
     */
    RESERVED_CAPABILITY7((byte) -128);

    private final byte mask;

    private static final EnumEntries<LightCapability> $ENTRIES = EnumEntriesKt.enumEntries(LightCapability.values());

    LightCapability(byte mask) {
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
