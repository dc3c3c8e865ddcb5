/*
 * Reads the fixed 56-byte header at the start of a Zigbee OTA image stream and turns it into an
 * OtaImageHeader. parse wraps the work in a Call and closes the stream when done. parseHeader
 * first reads the 4-byte identifier and checks it against the OTA magic before reading the
 * remaining 52 bytes. It then slices the combined buffer into fields. Multi-byte numeric fields
 * are decoded as little-endian.
 */
package com.rensabex.talsania.ble2core.internal.ota

import streams.readFully
import app.codec.util.parseHexInt
import app.codec.util.parseHexLong
import app.model3.Hexadecimal
import app.model3.toHexadecimal
import app.model3.toSingleByteHexadecimal
import app.ota.model.OtaImageHeader
import app.ota.model.OtaMagic
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import java.io.InputStream
import java.nio.ByteOrder

class ZigbeeOtaImageHeaderParser {
    fun parse(stream: InputStream): Call<OtaImageHeader> = callOn {
        stream.use { input ->
            parseHeader(input)
        }
    }

    /**
     * The hex of the first four bytes is reversed before the comparison with the magic. The
     * unreversed form is kept as the header's identifier and also appears in the error message.
     */
    private fun checkFileIdentifier(bs: ByteArray): Hexadecimal {
        val identifier = bs.toHexadecimal()
        if (identifier.reversed() != OtaMagic.getMagic()) {
            throw InvalidZigbeeHeaderFormatException(
                "Not a Zigbee OTA file! File identifier is: $identifier"
            )
        }
        return identifier
    }

    private fun readHardwareVersions(bs: ByteArray): Version = bs.readLittleEndianBytes()

    private fun readManufacturerCode(bs: ByteArray): Version = bs.readLittleEndianBytes()

    private fun parseHeader(stream: InputStream): OtaImageHeader {
        // Any failure while reading the first four bytes becomes a format exception, so too-short
        // input is reported as "not a Zigbee OTA file" rather than as an I/O error.
        val identifier = try {
            stream.readExactly(4)
        } catch (ex: Throwable) {
            throw InvalidZigbeeHeaderFormatException(
                "Not a Zigbee OTA file! The file does not contain enough data for the identifier", ex
            )
        }
        val fileIdentifier = checkFileIdentifier(OtaMagic.slice(identifier, ImageRanges.INSTANCE.range0To3))

        // This read happens after the magic check, so a stream with a valid identifier but fewer
        // than 52 more bytes fails through require as IllegalArgumentException, not the format
        // exception.
        val bs = identifier + stream.readExactly(52)

        return OtaImageHeader(
            fileIdentifier,
            readHardwareVersions(OtaMagic.slice(bs, ImageRanges.INSTANCE.range4To5)),
            OtaMagic.slice(bs, ImageRanges.INSTANCE.range10To11).toHexadecimal(),
            OtaMagic.slice(bs, ImageRanges.INSTANCE.range12To13).toHexadecimal(),
            readOtaFileVersion(OtaMagic.slice(bs, ImageRanges.INSTANCE.range14To17)),
            readManufacturerCode(OtaMagic.slice(bs, ImageRanges.INSTANCE.range18To19)),
            OtaMagic.slice(bs, ImageRanges.INSTANCE.range20To51).toHexadecimal(),
            readUint32(OtaMagic.slice(bs, ImageRanges.INSTANCE.range52To55)),
        )
    }

    /**
     * Four little-endian bytes become a Long, so values above Int.MAX_VALUE stay positive; for
     * example, bytes 00 01 00 00 give 256.
     */
    private fun readUint32(bs: ByteArray): Long = bs.toHexadecimal().parseHexLong(ByteOrder.LITTLE_ENDIAN)

    /**
     * This reverses the receiver array in place, then turns each byte into one Version component,
     * most significant first. For example, the slice [0x02, 0x01] yields the components 1, 2.
     */
    private fun ByteArray.readLittleEndianBytes(): Version {
        reverse()
        val value = map { item -> item.toSingleByteHexadecimal().parseHexInt(ByteOrder.LITTLE_ENDIAN) }.toIntArray()
        return Version.FACTORY.of(*value)
    }

    private fun readOtaFileVersion(bs: ByteArray): Version = bs.readLittleEndianBytes()

    private fun InputStream.readExactly(len: Int): ByteArray {
        val buffer = ByteArray(len)
        // require throws IllegalArgumentException when readFully returns fewer than len bytes.
        require(len == readFully(buffer, 0, len))
        return buffer
    }
}
