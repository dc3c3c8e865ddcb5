package com.rensabex.talsania.ble2core.internal.security

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.map
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Method used to mock certain calls: yields [mock] when it is not null, otherwise runs [original].
 */
fun <T> mockIf(original: Call<T>, mock: T?): Call<T> = callOn { mock != null }.map {
    val o = mock
    if (it) {
        // it is true only when mock was non-null, so this check cannot fail; it gives o a non-null
        // type.
        checkNotNull(o) {
            "This shouldn't happen."
        }
        callOn { o }
    } else {
        original
    }
}

/**
 * Extension on [mockIf].
 *
 * @see [mockIf]
 */
fun <T> Call<T>.mockIfExt(mock: T?): Call<T> = mockIf(
    original = this,
    mock = mock,
)

/**
 * Reads three byte integer from byte array.
 *
 * @param encryptedText [ByteArray] array to read from.
 * @return [Int] three byte integer.
 */
fun readThreeByteInt(
    encryptedText: ByteArray,
): Int {
    // A leading zero pads three bytes to a four-byte big-endian int, giving 0..16777215; for
    // example, 01 02 03 gives 66051. Only the first three bytes are read, and fewer than three
    // throws.
    val paddedBytes = byteArrayOf(0, encryptedText[0], encryptedText[1], encryptedText[2])
    val bb: ByteBuffer = ByteBuffer.wrap(paddedBytes)
    bb.order(ByteOrder.BIG_ENDIAN)
    return bb.int
}
