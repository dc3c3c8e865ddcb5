/*
 * Checks the group QR code's byte layout: each present field is written as its tag, a two-byte
 * little-endian length, then its value.
 */
package app.qr2

import com.rensabex.talsania.data.tlv.TlvSerializer
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class QrCodeStructureTest {

    @Test
    fun theGroupQrIsTaggedEntriesWithTwoByteLittleEndianLengthsAndAbsentFieldsLeftOut() {
        val certificate = ByteArray(300) { it.toByte() }
        // The null second field is left out, so tag 2 never appears in the output.
        val structure = QrCodeStructure(certificate, null, byteArrayOf(9), byteArrayOf(0x34, 0x12), QrFlags(true, true), byteArrayOf(5, 1))

        val bytes = TlvSerializer.Builder().setLengthSize(2).build().serialize(structure.toTlvList())

        // The 300-byte certificate has length 0x012C, written as 2C 01. With both flags set, the
        // flags byte is 3.
        val expected = byteArrayOf(1, 0x2C, 0x01) + certificate +
            byteArrayOf(3, 1, 0, 9) +
            byteArrayOf(4, 2, 0, 0x34, 0x12) +
            byteArrayOf(5, 1, 0, 3) +
            byteArrayOf(6, 2, 0, 5, 1)
        assertArrayEquals(expected, bytes)
    }
}
