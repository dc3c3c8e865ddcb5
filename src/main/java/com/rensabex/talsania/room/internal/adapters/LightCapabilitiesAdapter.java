package com.rensabex.talsania.room.internal.adapters;

import com.rensabex.talsania.core.ByteMask;
import com.rensabex.talsania.core.ModelsKt;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.model.LightCapabilities;
import kotlin.UByte;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Converts LightCapabilities to and from one byte of bit flags kept in an Integer. A null input
 * gives null in both directions.
 */
public final class LightCapabilitiesAdapter {

    // Bit masks of the capabilities stored in a single byte.
    private static enum LightCapability implements ByteMask {
        /**
         * Each constant owns one bit, from bit 0 (value 1) up to bit 7. Stored values depend on
         * these masks, so they must not change.
         */
        DIMMABLE((byte) 1),
        TUNABLE_WHITE((byte) 2),
        EMERGENCY((byte) 4),
        UV_B((byte) 8),
        RESERVED_CAPABILITY4((byte) 16),
        RESERVED_CAPABILITY5((byte) 32),
        RESERVED_CAPABILITY6((byte) 64),
        /**
         * As a signed byte, -128 is 0x80, the top bit.
         */
        RESERVED_CAPABILITY7((byte) -128);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final byte mask;

        private LightCapability(byte mask) {
            this.mask = mask;
        }

        @Override
        public byte getMask() {
            return this.mask;
        }

        @Override
        public boolean matches(byte value) {
            return ByteMask.ByteMaskUtil.matchesMask(this, value);
        }
    }

    public final LightCapabilities decodeCapabilities(Integer num) {
        LightCapabilities capabilities;
        if (num == null) {
            capabilities = null;
        } else {
            // The (byte) cast keeps only the low 8 bits of num. For example, 0x105 decodes the
            // same as 0x05: dimmable and emergency.
            byte flags = ((byte) num.intValue());
            LightCapabilities lightCapabilities = new LightCapabilities(ModelsKt.hasFlag(flags, LightCapability.DIMMABLE), ModelsKt.hasFlag(flags, LightCapability.TUNABLE_WHITE), ModelsKt.hasFlag(flags, LightCapability.EMERGENCY), ModelsKt.hasFlag(flags, LightCapability.UV_B), ModelsKt.hasFlag(flags, LightCapability.RESERVED_CAPABILITY4), ModelsKt.hasFlag(flags, LightCapability.RESERVED_CAPABILITY5), ModelsKt.hasFlag(flags, LightCapability.RESERVED_CAPABILITY6), ModelsKt.hasFlag(flags, LightCapability.RESERVED_CAPABILITY7));
            capabilities = lightCapabilities;
        }
        return capabilities;
    }

    public final Integer encodeCapabilities(LightCapabilities lightCapabilities) {
        Integer encoded = null;
        if (lightCapabilities != null) {
            // Slot i holds the capability for bit i, or null when that capability is off.
            LightCapability[] capabilities = new LightCapability[8];
            LightCapability dimmable = LightCapability.DIMMABLE;
            if (!lightCapabilities.isDimmable()) {
                dimmable = null;
            }
            capabilities[0] = dimmable;
            LightCapability tunableWhite = LightCapability.TUNABLE_WHITE;
            if (!lightCapabilities.isTunableWhite()) {
                tunableWhite = null;
            }
            capabilities[1] = tunableWhite;
            LightCapability emergency = LightCapability.EMERGENCY;
            if (!lightCapabilities.isEmergency()) {
                emergency = null;
            }
            capabilities[2] = emergency;
            LightCapability uvB = LightCapability.UV_B;
            if (!lightCapabilities.isUvB()) {
                uvB = null;
            }
            capabilities[3] = uvB;
            LightCapability reserved4 = LightCapability.RESERVED_CAPABILITY4;
            if (!lightCapabilities.isReserved4()) {
                reserved4 = null;
            }
            capabilities[4] = reserved4;
            LightCapability reserved5 = LightCapability.RESERVED_CAPABILITY5;
            if (!lightCapabilities.isReserved5()) {
                reserved5 = null;
            }
            capabilities[5] = reserved5;
            LightCapability reserved6 = LightCapability.RESERVED_CAPABILITY6;
            if (!lightCapabilities.isReserved6()) {
                reserved6 = null;
            }
            capabilities[6] = reserved6;
            LightCapability reserved7 = LightCapability.RESERVED_CAPABILITY7;
            if (!lightCapabilities.isReserved7()) {
                reserved7 = null;
            }
            capabilities[7] = reserved7;
            // Only the non-null slots say which bits are set. A light with no capabilities has
            // every slot null.
            encoded = (int) ModelsKt.combineMasks((Collection) CollectionsKt.toList((Iterable) SetsKt.setOf(capabilities)));
        }
        return encoded;
    }
}
