/*
 * Turns a MacAddress's bytes into an int or long. The bytes are rendered as compact hex text and
 * parsed in radix 16, and they are reversed first when little-endian order is requested.
 */
package app.codec.util;

import app.model3.MacAddress;

import java.nio.ByteOrder;

import kotlin.text.CharsKt;

import yi.k_2;

public abstract class HexNumbers {
    public static final int parseHexInt(MacAddress macAddress, ByteOrder byteOrder) {
        k_2.g(macAddress, "<this>");
        k_2.g(byteOrder, "endian");
        // little-endian values are flipped before the hex text is parsed
        MacAddress ordered = k_2.b(byteOrder, ByteOrder.LITTLE_ENDIAN) ? macAddress.reversed() : macAddress;
        // Integer.parseInt throws NumberFormatException when the text exceeds the int range. For
        // example, compact text "0201" yields 513.
        return Integer.parseInt(MacAddress.toCompactHexString$default(ordered, false, 1, null), CharsKt.checkRadix(16));
    }

    public static final long parseHexLong(MacAddress macAddress, ByteOrder byteOrder) {
        k_2.g(macAddress, "<this>");
        k_2.g(byteOrder, "endian");
        MacAddress ordered = k_2.b(byteOrder, ByteOrder.LITTLE_ENDIAN) ? macAddress.reversed() : macAddress;
        // Same steps as parseHexInt, but the text is parsed as a long, so it can hold larger
        // values before parsing throws.
        return Long.parseLong(MacAddress.toCompactHexString$default(ordered, false, 1, null), CharsKt.checkRadix(16));
    }
}
