/*
 * Single-byte bit helpers: one masks to the low six bits, one tests bit 7, and two OR in bit 6 or
 * bit 7. Each to/has/with variant forwards to one of these.
 */
package app.ble.response;

public abstract class ByteBitOps {
    public static final byte toLower6Bits(byte b) {
        return mask6Bits(b);
    }

    public static final byte mask6Bits(byte b) {
        return (byte) (b & 63);
    }

    public static final boolean hasTopBit(byte b) {
        // ORing with 0x80 changes the byte only when bit 7 is clear. For example, 0x85 stays 0x85
        // (true), while 0x05 becomes 0x85 (false).
        return (byte) (b | 0xffffff80) == b;
    }

    public static final boolean hasTopBitFlag(byte b) {
        return hasTopBit(b);
    }

    public static final byte withBit6(byte b, boolean z) {
        return setBit6(b, z);
    }

    public static final byte setBit6(byte b, boolean z) {
        // Bits are only set, never cleared: with false, b comes back unchanged.
        return (byte) (b | (z ? (byte) 64 : (byte) 0));
    }

    public static final byte withBit7(byte b, boolean z) {
        return setBit7(b, z);
    }

    public static final byte setBit7(byte b, boolean z) {
        return (byte) (b | (z ? -128 : 0));
    }
}
