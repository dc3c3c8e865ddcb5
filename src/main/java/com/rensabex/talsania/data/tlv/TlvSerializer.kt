/*
 * Writes a list of TLV entries as header-then-payload records, either into an OutputStream or into
 * a byte array. Each entry's tag and length pass through a Transformation chain that yields the
 * two fixed-width header fields. The payload is then copied from the entry's stream, capped at its
 * declared length by LimitedInputStream. Builder builds the chain in a fixed order: the mapping
 * step, then the optional offset, then byte-order encoding, and for LTV a final swap. Fields are
 * written in the order of the returned pair, so the swap alone decides whether the tag or the
 * length comes first.
 */
package com.rensabex.talsania.data.tlv

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.min
import tlv.TlvEntry

/**
 * tagSize and lengthSize are the byte widths of the two header fields for every entry, and the
 * transformation is expected to return arrays of exactly those widths.
 */
class TlvSerializer(
    private val tagSize: Int,
    private val lengthSize: Int,
    private val transformation: Transformation
) {
    private val buffer = object : ThreadLocal<ByteArray>() {
        override fun initialValue(): ByteArray = ByteArray(tagSize + lengthSize)
    }

    private val scratchBuffer = ByteArray(8 * 1024)

    /**
     * entry.value must be an InputStream, or the cast throws ClassCastException. If that stream
     * ends early, fewer payload bytes follow than the header declares.
     */
    private fun writeStream(stream: OutputStream, entry: TlvEntry) {
        val (tag, length) = transformation.transform(entry.type, entry.length, tagSize, lengthSize)
        stream.write(tag)
        stream.write(length)
        LimitedInputStream(entry.value as InputStream, entry.length).copyTo(stream)
    }

    /**
     * Records go back to back in list order, with no count or separator between them, so a reader
     * finds each next record from the header before it. An empty list writes nothing.
     */
    fun writeStreams(out: OutputStream, streams: List<TlvEntry>) {
        streams.forEach { writeStream(out, it) }
    }

    fun serialize(streams: List<TlvEntry>): ByteArray {
        val stream = ByteArrayOutputStream()
        writeStreams(stream, streams)
        return stream.toByteArray()
    }

    /**
     * Only lengthSize can be set from outside. Every build therefore gives TLV order,
     * little-endian encoding, one-byte tags, identity mappers and no offset.
     */
    class Builder {
        private var useOffset = false

        private var tagSize: Int = 1
        private var lengthSize: Int = 1

        private var headerOrder: HeaderOrder = HeaderOrder.TLV
        private var byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN

        private var rawTagToTlvTagMapper: (ByteArray) -> ByteArray = { it }
        private var tlvTagToRawTagMapper: (ByteArray) -> ByteArray = { it }
        private var rawLengthToTlvLengthMapper: (Long) -> Long = { it }
        private var tlvLengthToRawLengthMapper: (Long) -> Long = { it }

        fun build(): TlvSerializer {
            val base = when (headerOrder) {
                HeaderOrder.TLV -> ByteOrderTransformation(byteOrder)
                HeaderOrder.LTV -> SwappedPairTransformation(ByteOrderTransformation(byteOrder))
            }

            // The offset sits inside the mapping but outside the encoder. The added tag size
            // changes only the encoded length field, while the payload copy still uses
            // entry.length.
            val transformation = if (useOffset) OffsetTransformation(base) else base

            val mapping = MappingTransformation(
                transformation,
                rawTagToTlvTagMapper,
                tlvTagToRawTagMapper,
                rawLengthToTlvLengthMapper,
                tlvLengthToRawLengthMapper
            )

            return TlvSerializer(tagSize, lengthSize, mapping)
        }

        fun setLengthSize(lengthSize: Int): Builder {
            this.lengthSize = lengthSize
            return this
        }
    }

    enum class HeaderOrder {
        TLV,
        LTV
    }

    interface Transformation {
        fun transform(
            tag: ByteArray,
            length: Long,
            tagSize: Int,
            lengthSize: Int
        ): Pair<ByteArray, ByteArray>
    }

    /**
     * Makes the length field count the tag bytes too: with tagSize 2 and a payload of 10 bytes,
     * the encoded length is 12.
     */
    class OffsetTransformation(private val delegate: Transformation) : Transformation {
        override fun transform(
            tag: ByteArray,
            length: Long,
            tagSize: Int,
            lengthSize: Int
        ): Pair<ByteArray, ByteArray> {
            return delegate.transform(tag, tagSize + length, tagSize, lengthSize)
        }
    }

    class SwappedPairTransformation(private val delegate: ByteOrderTransformation) : Transformation {
        override fun transform(
            tag: ByteArray,
            length: Long,
            tagSize: Int,
            lengthSize: Int
        ): Pair<ByteArray, ByteArray> {
            return delegate.transform(tag, length, tagSize, lengthSize).let { it.second to it.first }
        }
    }

    /**
     * The tag is cut off or zero-padded to tagSize. The length is written as an 8-byte long in the
     * chosen order, and only its first lengthSize bytes are kept. With little-endian order those
     * are the low bytes, so 300 with lengthSize 2 becomes 0x2C 0x01.
     */
    class ByteOrderTransformation(private val byteOrder: ByteOrder) : Transformation {
        override fun transform(
            tag: ByteArray,
            length: Long,
            tagSize: Int,
            lengthSize: Int
        ): Pair<ByteArray, ByteArray> {
            val convertedTag = tag.copyOf(tagSize)
            val convertedLength = ByteBuffer.allocate(Long.SIZE_BYTES)
                .apply { order(byteOrder) }
                .putLong(length)
                .apply { limit(lengthSize) }
                .array()
                .copyOf(lengthSize)
            return convertedTag to convertedLength
        }
    }

    class MappingTransformation(
        private val delegate: Transformation,
        private val rawTagToTlvTagMapper: (ByteArray) -> ByteArray,
        private val tlvTagToRawTagMapper: (ByteArray) -> ByteArray,
        private val rawLengthToTlvLengthMapper: (Long) -> Long,
        private val tlvLengthToRawLengthMapper: (Long) -> Long
    ) : Transformation {
        /**
         * Only the tlv-to-raw tag and length mappers are applied, and they run before the delegate
         * chain.
         */
        override fun transform(
            tag: ByteArray,
            length: Long,
            tagSize: Int,
            lengthSize: Int
        ): Pair<ByteArray, ByteArray> {
            val t = tlvTagToRawTagMapper(tag)
            val l = tlvLengthToRawLengthMapper(length)
            return delegate.transform(t, l, tagSize, lengthSize)
        }
    }

    // Exposes at most [limit] bytes of the wrapped stream.
    private class LimitedInputStream(val input: InputStream, val limit: Long) : InputStream() {

        init {
            check(limit >= 0)
        }

        private var bytesRead: Long = 0

        /**
         * bytesRead grows only for bytes actually returned, so an end-of-stream result does not
         * use up the limit.
         */
        override fun read(): Int =
            synchronized(this) {
                if (bytesRead >= limit) return -1
                val byteRead = input.read()
                if (byteRead >= 0) bytesRead++
                return byteRead
            }

        override fun read(b: ByteArray?, off: Int, len: Int): Int =
            synchronized(this) {
                if (bytesRead >= limit) return -1

                // Caps the request at what remains: with limit 10, 8 bytes already read and len
                // 8192, at most 2 bytes are requested.
                val bytesToRead = min((limit - bytesRead).toInt(), len)

                val readAmount = input.read(b, off, bytesToRead)
                if (readAmount >= 0) bytesRead += readAmount
                return readAmount
            }

        @Synchronized
        override fun available(): Int = if (bytesRead >= limit) 0 else
            min(input.available(), (limit - bytesRead).toInt())

        private var markedBytes: Long = 0

        /**
         * Saves the count together with the wrapped stream's mark, so reset restores both and the
         * limit stays in step with the wrapped position.
         */
        @Synchronized
        override fun mark(readlimit: Int) {
            input.mark(readlimit)
            markedBytes = bytesRead
        }

        override fun markSupported(): Boolean = input.markSupported()

        @Synchronized
        override fun reset() {
            input.reset()
            bytesRead = markedBytes
        }

        @Synchronized
        override fun skip(n: Long): Long {
            val skipped = input.skip(min(limit - bytesRead, n))
            bytesRead += skipped
            return skipped
        }
    }
}
