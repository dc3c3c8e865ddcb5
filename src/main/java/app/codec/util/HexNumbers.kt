@file:JvmName("HexNumbers")

package app.codec.util

import app.model3.MacAddress
import java.nio.ByteOrder

/**
 * The bytes are written as hex text and parsed in radix 16. For example, little-endian 34 12 is
 * reversed to "1234", which is 4660. Values of 0x80000000 or more throw rather than turning
 * negative.
 */
fun MacAddress.parseHexInt(endian: ByteOrder): Int =
    Integer.parseInt(ordered(endian).toCompactHexString(), 16)

/**
 * As with parseHexInt, values above Long.MAX_VALUE throw NumberFormatException.
 */
fun MacAddress.parseHexLong(endian: ByteOrder): Long =
    java.lang.Long.parseLong(ordered(endian).toCompactHexString(), 16)

// little-endian values are flipped before the hex text is parsed
private fun MacAddress.ordered(endian: ByteOrder): MacAddress =
    if (endian == ByteOrder.LITTLE_ENDIAN) reversed() else this
