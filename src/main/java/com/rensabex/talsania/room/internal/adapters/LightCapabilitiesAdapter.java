/*
 * Packs the eight boolean flags of a LightCapabilities value into one byte-sized Integer and
 * unpacks them again, using the private LightCapability enum as the table of bit positions. Both
 * directions use the same flag order: dimmable, tunable white, emergency, UV-B, then reserved 4 to
 * 7. A null value passes through either method unchanged.
 */
package com.rensabex.talsania.room.internal.adapters;

import com.rensabex.talsania.core.ByteMask;



import app.model3.LightCapabilities;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class LightCapabilitiesAdapter {

    // Bit masks of the capabilities stored in a single byte.
    private static enum LightCapability implements ByteMask {
        /**
         * Each constant holds one distinct bit, 1 through 128, so no two flags overlap within the
         * byte.
         */
        DIMMABLE((byte) 1),
        TUNABLE_WHITE((byte) 2),
        EMERGENCY((byte) 4),
        UV_B((byte) 8),
        RESERVED_CAPABILITY4((byte) 16),
        RESERVED_CAPABILITY5((byte) 32),
        RESERVED_CAPABILITY6((byte) 64),
        /**
         * The top bit is written as -128 because 128 does not fit in a signed byte; both have the
         * bit pattern 0x80.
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

    /**
     * Returns null for a null column value; otherwise each flag is decided by that capability's
     * matches on the same byte.
     */
    public final LightCapabilities decodeCapabilities(Integer num) {
        LightCapabilities capabilities;
        if (num == null) {
            capabilities = null;
        } else {
            // The cast keeps only the low 8 bits, so higher bits of the stored value are ignored;
            // for example 261 becomes 5.
            byte flags = (byte) num.intValue();
            LightCapabilities lightCapabilities = new LightCapabilities(LightCapability.DIMMABLE.matches(flags), LightCapability.TUNABLE_WHITE.matches(flags), LightCapability.EMERGENCY.matches(flags), LightCapability.UV_B.matches(flags), LightCapability.RESERVED_CAPABILITY4.matches(flags), LightCapability.RESERVED_CAPABILITY5.matches(flags), LightCapability.RESERVED_CAPABILITY6.matches(flags), LightCapability.RESERVED_CAPABILITY7.matches(flags));
            capabilities = lightCapabilities;
        }
        return capabilities;
    }

    public final Integer encodeCapabilities(LightCapabilities lightCapabilities) {
        Integer encoded = null;
        if (lightCapabilities != null) {
            // One slot per capability, in mask order; a slot stays null when its flag is false, so
            // the loop below skips it.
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
            if (!lightCapabilities.getReservedCapability4()) {
                reserved4 = null;
            }
            capabilities[4] = reserved4;
            LightCapability reserved5 = LightCapability.RESERVED_CAPABILITY5;
            if (!lightCapabilities.getReservedCapability5()) {
                reserved5 = null;
            }
            capabilities[5] = reserved5;
            LightCapability reserved6 = LightCapability.RESERVED_CAPABILITY6;
            if (!lightCapabilities.getReservedCapability6()) {
                reserved6 = null;
            }
            capabilities[6] = reserved6;
            LightCapability reserved7 = LightCapability.RESERVED_CAPABILITY7;
            if (!lightCapabilities.getReservedCapability7()) {
                reserved7 = null;
            }
            capabilities[7] = reserved7;
            int combined = 0;
            for (LightCapability capability : capabilities) {
                if (capability != null) {
                    // Masking with 0xFF stops sign extension. Without it, RESERVED_CAPABILITY7's
                    // mask of -128 would widen to an int with every upper bit set; masked, it adds
                    // 128. For example, dimmable plus emergency gives 1 | 4 = 5, and all eight
                    // flags give 255.
                    combined |= capability.getMask() & 0xFF;
                }
            }
            // The result is therefore always between 0 and 255.
            encoded = combined;
        }
        return encoded;
    }
}
