package com.rensabex.talsania.core;


/**
 * Bit test on a single byte: getMask supplies the bits that matches checks for.
 */
public interface ByteMask {
    byte getMask();

    boolean matches(byte b);

    abstract class ByteMaskUtil {
        // True when every bit of the mask is set in the given byte.
        public static boolean matchesMask(ByteMask byteMask, byte b) {
            return ((byte) (b & byteMask.getMask())) == byteMask.getMask();
        }
    }
}
