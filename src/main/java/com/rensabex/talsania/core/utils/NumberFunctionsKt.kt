/*
 * Rescales numbers linearly between ranges, parses and prints uppercase hex, and packs Ints and
 * Shorts to and from bytes in a chosen byte order. Short reads and writes default to
 * little-endian.
 */
@file:JvmName("NumberFunctionsKt")

package com.rensabex.talsania.core.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Rejects numbers outside the source range, then scales with integer division: 5 in 0..10 mapped
 * to 0..100 gives 50, and 3 in 0..7 mapped to 0..10 gives 30 / 7 = 4.
 */
fun mapIntRange(number: Int, fromMin: Int, fromMax: Int, toMin: Int, toMax: Int): Int {
    if (number !in fromMin..fromMax) {
        throw IllegalArgumentException("Number $number not in range [$fromMin, $fromMax]")
    } else if (fromMax == fromMin) {
        return toMin
    }
    return ((number - fromMin) * (toMax - toMin)) / (fromMax - fromMin) + toMin
}

fun mapDoubleRange(
    number: Double,
    fromMin: Double,
    fromMax: Double,
    toMin: Double,
    toMax: Double
): Double {
    if (number !in fromMin..fromMax) {
        throw IllegalArgumentException("Number $number not in range [$fromMin, $fromMax]")
    } else if (fromMax == fromMin) {
        return toMin
    }
    return ((number - fromMin) * (toMax - toMin)) / (fromMax - fromMin) + toMin
}

fun String.parseHexLong(): Long? = this.toLongOrNull(16)

/** Backup addresses and PAN ids are stored as hex, so "1A" gives 26. */
fun hexToLongOrNull(text: String): Long? = text.parseHexLong()

/**
 * Parses base 16 like hexToLongOrNull, so "10" gives 16.
 */
fun toLongOrNull(text: String): Long? = text.parseHexLong()

/**
 * padStart only adds zeros up to padLength and never truncates a longer result.
 */
fun longToPaddedHex(long: Long, padLength: Int = 0): String =
    long.toString(16).uppercase().padStart(padLength, '0')

fun intToPaddedHex(int: Int, padLength: Int = 0): String =
    int.toString(16).uppercase().padStart(padLength, '0')

fun byteToHex(byte: Byte): String = byteArrayOf(byte).bytesToHex()

fun ByteArray.bytesToHex(): String =
    joinToString("") {
        // Masking with 0xFF turns byte -1 into 255, so it prints as FF rather than as a negative
        // number.
        intToPaddedHex(it.toInt() and 0xFF, padLength = 2)
    }

fun ByteArray.toColonHexString(): String =
    joinToString(":") {
        intToPaddedHex(it.toInt() and 0xFF, padLength = 2)
    }

fun intToBytes(int: Int, order: ByteOrder): ByteArray {
    val buffer = ByteBuffer.allocate(4)
    buffer.order(order)
    buffer.putInt(int)
    buffer.rewind()
    return buffer.array()
}

fun shortToBytes(short: Short, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(2)
    buffer.order(order)
    buffer.putShort(short)
    buffer.rewind()
    return buffer.array()
}

fun encodeInt(int: Int, order: ByteOrder): ByteArray = intToBytes(int, order)

/**
 * Needs two bytes from index onward, or wrap throws IndexOutOfBoundsException.
 */
fun ByteArray.readShort(index: Int, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): Short {
    val buffer = ByteBuffer.wrap(this, index, 2)
    buffer.order(order)
    return buffer.short
}

fun ByteArray.readInt(index: Int, order: ByteOrder): Int {
    val buffer = ByteBuffer.wrap(this, index, 4)
    buffer.order(order)
    return buffer.int
}
