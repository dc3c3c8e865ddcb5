/*
 * Checks the linear range mappers, hex formatting and parsing, and short and int conversion to and
 * from bytes in a given byte order. The default order is little-endian, and a value outside the
 * source range throws IllegalArgumentException.
 */
package com.rensabex.talsania.core.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.nio.ByteOrder

class NumberFunctionsTest {
    @Test
    fun rangesMapLinearlyAndRejectOutsideValues() {
        // 5 of 0..10 onto 0..255 gives 127.5, asserted as 127, so the half is not rounded up.
        assertEquals(127, mapIntRange(5, 0, 10, 0, 255))
        assertEquals(254, mapIntRange(100, 0, 100, 1, 254))
        // An empty source range 7..7 yields the target's start, 3.
        assertEquals(3, mapIntRange(7, 7, 7, 3, 9))
        assertEquals(0.5, mapDoubleRange(50.0, 0.0, 100.0, 0.0, 1.0), 1e-9)
        try {
            mapIntRange(11, 0, 10, 0, 255)
            throw AssertionError("11 is outside [0, 10]")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun bytesAreWrittenAsUnsignedUppercaseHex() {
        // -1 and -128 print as their unsigned forms FF and 80, each as two digits.
        assertEquals("0AFF80", byteArrayOf(0x0A, -1, -128).bytesToHex())
        assertEquals("0A:FF", byteArrayOf(0x0A, -1).toColonHexString())
        assertEquals("00FF", intToPaddedHex(255, 4))
        assertEquals(0x1FL, "1f".parseHexLong())
        // Text that is not hex gives null rather than throwing.
        assertNull("xyz".parseHexLong())
    }

    @Test
    fun shortsAndIntsKeepTheirByteOrder() {
        // With no order given, the low byte 0x34 comes first.
        assertArrayEquals(byteArrayOf(0x34, 0x12), shortToBytes(0x1234))
        assertArrayEquals(byteArrayOf(0x12, 0x34), shortToBytes(0x1234, ByteOrder.BIG_ENDIAN))
        // readShort(1) starts at offset 1, past the leading zero.
        assertEquals(0x1234.toShort(), byteArrayOf(0, 0x34, 0x12).readShort(1))
        assertEquals(1, intToBytes(1, ByteOrder.LITTLE_ENDIAN).readInt(0, ByteOrder.LITTLE_ENDIAN))
        assertArrayEquals(byteArrayOf(0, 0, 0, 1), encodeInt(1, ByteOrder.BIG_ENDIAN))
    }
}
