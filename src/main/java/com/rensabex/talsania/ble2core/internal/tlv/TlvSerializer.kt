/*
 * Splits a byte stream into tag-length-value frames and writes such frames back out. Reading goes
 * through FrameReader, which decodes each fixed-size header with a HeaderCodec and exposes the
 * body as a LimitedInputStream over the shared source stream. Writing asks the codec for the two
 * header parts, writes them, then copies exactly the declared number of body bytes. Builder stacks
 * codecs in a fixed order: a binary codec (reordered for LTV), then an optional length offset,
 * then tag and length mappers. Encoding passes through that stack from the outside in, and
 * decoding from the inside out.
 */
package com.rensabex.talsania.ble2core.internal.tlv

import streams.readFully
import app.tagged.TaggedValue
import app.tagged.TaggedValues.asStream
import app.tagged.TaggedValues.buffer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * tagSize plus lengthSize is the header width. Every frame header is read or written with that
 * width.
 */
class TlvSerializer(
    private val tagSize: Int,
    private val lengthSize: Int,
    private val transformation: HeaderCodec,
) {
    companion object {
        /**
         * Size of the scratch array that discardBody reads leftover body bytes into.
         */
        private const val BUFFER_SIZE = 8192
        /**
         * Number of bytes in a Long. Lengths are decoded and encoded through an 8-byte buffer.
         */
        private const val MAX_LENGTH = 8
    }

    /**
     * Every frame body is a view over the same source stream, so a returned frame's data is only
     * usable until the following next() call.
     */
    class FrameReader(private val stream: InputStream, private val serializer: TlvSerializer) {
        private var pendingFrame: TaggedValue<InputStream>? = null

        // Consumes whatever is left of the frame body so the next header can be read.
        private fun discardBody(frame: TaggedValue<InputStream>) {
            while (true) {
                // skip can stop short of the request. The loop therefore continues until a read
                // reports -1, which means the frame's limit or the end of the stream was reached.
                frame.data.skip(Long.MAX_VALUE)
                if (frame.data.read(serializer.buffer) < 0) {
                    break
                }
            }
        }

        private fun readFrame(): TaggedValue<InputStream>? {
            // Each thread reuses its own header array. The codecs copy tag and length out of it,
            // so the values they return do not share this array.
            val headerBuffer = serializer.headerBuffer.get() ?: error("Header buffer is null")
            var read = stream.readFully(headerBuffer, 0, headerBuffer.size)
            // A short read, including zero bytes at a clean end of stream, means no further
            // complete header exists. It ends iteration rather than throwing.
            if (read < headerBuffer.size) {
                return null
            }

            val (type, length) = serializer.transformation.decode(headerBuffer, serializer.tagSize, serializer.lengthSize)
            // A negative length ends reading. With the offset codec, a wire length smaller than
            // the tag size produces one, for example 1 - 2 = -1.
            if (length < 0) return null

            return TaggedValue(type, length, LimitedInputStream(stream, length))
        }

        @Synchronized
        fun next(): TaggedValue<InputStream>? {
            // The unread rest of the previous body must be consumed first, or its bytes would be
            // taken as the next header.
            pendingFrame?.let { discardBody(it) }

            pendingFrame = readFrame()
            return pendingFrame
        }
    }

    private fun writeFrame(stream: OutputStream, frame: TaggedValue<InputStream>) {
        // The pair is already in wire order: for LTV the first element is the length and the
        // second is the tag.
        val buffers = transformation.encode(frame.type, frame.size, tagSize, lengthSize)

        stream.write(buffers.first)
        stream.write(buffers.second)

        // At most frame.size bytes are copied, even if the data stream holds more.
        LimitedInputStream(frame.data, frame.size).copyTo(stream)
    }

    private val headerBuffer: ThreadLocal<ByteArray> = object : ThreadLocal<ByteArray>() {
        override fun initialValue(): ByteArray {
            return ByteArray((tagSize + lengthSize))
        }
    }
    private val buffer = ByteArray(BUFFER_SIZE)

    fun readAll(stream: InputStream): List<TaggedValue<ByteArray>> {
        val values = mutableListOf<TaggedValue<ByteArray>>()

        val reader = FrameReader(stream, this)
        var frame = reader.next()

        while (frame != null) {
            // The frame must be converted before the next reader.next(), because next() discards
            // whatever is left of this frame's body.
            values.add(buffer(frame))
            frame = reader.next()
        }

        return values
    }

    fun parse(buffer: ByteArray): List<TaggedValue<ByteArray>> {
        return readAll(ByteArrayInputStream(buffer))
    }

    fun writeAll(out: OutputStream, buffers: List<TaggedValue<ByteArray>>) {
        buffers.forEach { b -> writeFrame(out, asStream(b)) }
    }

    fun serialize(vararg streams: TaggedValue<ByteArray>): ByteArray {
        val os = ByteArrayOutputStream()
        writeAll(os, streams.toList())
        return os.toByteArray()
    }

    /**
     * position counts the body bytes already consumed through this view. It never exceeds limit,
     * so reads stop at the frame boundary without touching the delegate.
     */
    private class LimitedInputStream(private val delegate: InputStream, private val limit: Long) :
        InputStream() {
        private var position = 0L
        private var markPosition = 0L

        init {
            check(limit >= 0)
        }

        @Synchronized
        override fun read(): Int {
            return if (position < limit) {
                val read = delegate.read()
                if (read >= 0) ++position
                read
            } else {
                -1
            }
        }

        @Synchronized
        override fun read(b: ByteArray?, off: Int, len: Int): Int {
            if (position < limit) {
                // The request is capped at the bytes still left. For example, with limit 10,
                // position 7 and len 8192, only 3 bytes are requested.
                val toRead = minOf(limit - position, len.toLong()).toInt()
                val read = delegate.read(b, off, toRead)
                if (read >= 0) position += read.toLong()
                return read
            } else {
                return -1
            }
        }

        @Synchronized
        override fun available(): Int {
            return if (position >= limit) 0 else minOf(
                delegate.available(),
                (limit - position).toInt()
            )
        }

        @Synchronized
        override fun mark(readlimit: Int) {
            delegate.mark(readlimit)
            // reset restores this position together with the delegate's mark, so the two stay
            // consistent.
            markPosition = position
        }

        override fun markSupported(): Boolean {
            return delegate.markSupported()
        }

        @Synchronized
        override fun reset() {
            delegate.reset()
            position = markPosition
        }

        @Synchronized
        override fun skip(n: Long): Long {
            // The skip is capped at the remaining body length. position advances only by what the
            // delegate actually skipped.
            val toSkip = minOf(limit - position, n)
            val skipped = delegate.skip(toSkip)
            position += skipped
            return skipped
        }
    }

    /**
     * decode receives a header of tagSize + lengthSize bytes. encode returns the two header parts
     * in the order they are written.
     */
    interface HeaderCodec {
        // Pair<Tag, Length>
        fun decode(header: ByteArray, tagSize: Int, lengthSize: Int): Pair<ByteArray, Long>

        // Pair<Tag, Length>
        fun encode(tag: ByteArray, value: Long, tagSize: Int, lengthSize: Int): Pair<ByteArray, ByteArray>
    }

    // Only supports numeric values below 8 bytes
    class BinaryHeaderCodec(private val order: ByteOrder) : HeaderCodec {
        override fun decode(
            header: ByteArray,
            tagSize: Int,
            lengthSize: Int
        ): Pair<ByteArray, Long> {
            val tag = ByteArray(tagSize)
            // Tag and length are copied into fresh arrays, so callers never hold a reference to
            // the caller's header buffer.
            val length = ByteArray(lengthSize)

            // Header is expected to be <TAG><LENGTH>
            header.copyInto(tag, 0, startIndex = 0, endIndex = tagSize)
            header.copyInto(length, 0, startIndex = tagSize, endIndex = tagSize + lengthSize)

            val longLength = decodeLength(length, lengthSize)
            return Pair(tag, longLength)
        }

        // This only supports lengths below 8 bytes (Long).
        private fun decodeLength(bytes: ByteArray, length: Int): Long {
            require(length > 0) { "Length can't be of 0-size." }
            // Lengths must be 1 to 7 bytes wide. Because the top byte is always zero padding, the
            // decoded value is never negative.
            require(length < MAX_LENGTH) { "Length can't be of size greater than $MAX_LENGTH" }

            val pad = ByteArray(MAX_LENGTH - length)
            // Zero padding goes on the high-order side. For example, little-endian bytes 34 12
            // with lengthSize 2 become 34 12 00 00 00 00 00 00, which reads as 0x1234 = 4660.
            val buffer = if (order == ByteOrder.LITTLE_ENDIAN) ByteBuffer.wrap(bytes + pad)else ByteBuffer.wrap(pad + bytes)
            buffer.order(order)
            buffer.limit()
            return buffer.long
        }

        override fun encode(tag: ByteArray, value: Long, tagSize: Int, lengthSize: Int): Pair<ByteArray, ByteArray> {
            // copyOf truncates a longer tag or zero-pads a shorter one to exactly tagSize bytes.
            val type = tag.copyOf(tagSize)
            val buffer = ByteBuffer.allocate(MAX_LENGTH)
            buffer.order(order)
            buffer.putLong(value)
            buffer.limit(lengthSize)
            val array = buffer.array()
            // This rejects values wider than the field. For example, 300 with lengthSize 1 fails
            // because 300 ushr 8 is 1.
            require(lengthSize >= MAX_LENGTH || value ushr (8 * lengthSize) == 0L) {
                "Length $value does not fit in $lengthSize bytes"
            }
            // Big-endian keeps the low-order bytes at the end of the array.
            val length = if (order == ByteOrder.LITTLE_ENDIAN) {
                // Only the low-order lengthSize bytes are kept; the value is known to fit in
                // them.
                array.copyOf(lengthSize)
            } else {
                // Takes the last lengthSize bytes. For example, with value 4660 and lengthSize 2
                // the result is 12 34.
                array.copyOfRange(MAX_LENGTH - lengthSize, MAX_LENGTH)
            }

            return Pair(type, length)
        }
    }

    enum class HeaderOrder {
        TLV, LTV
    }

    class Builder {
        /**
         * The defaults describe a 1-byte tag and 1-byte length in TLV order, little-endian, with
         * no offset and identity mappers.
         */
        private var tagSize = 1
        private var lengthSize = 1
        private var headerOrder = HeaderOrder.TLV
        private var byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        private var offsetEnabled: Boolean = false
        private var rawTagToTlvTagMapper = { rawTag: ByteArray -> rawTag }
        private var tlvTagToRawTagMapper = { tlvTag: ByteArray -> tlvTag }
        private var tlvLengthToRawLengthMapper = { tlvLength: Long -> tlvLength }
        private var rawLengthToTlvLengthMapper = { rawLength: Long -> rawLength }

        fun setTagSize(tagSize: Int): Builder {
            this.tagSize = tagSize
            return this
        }

        fun setLengthSize(lengthSize: Int): Builder {
            this.lengthSize = lengthSize
            return this
        }

        fun setHeaderOrder(headerOrder: HeaderOrder): Builder {
            this.headerOrder = headerOrder
            return this
        }

        fun setByteOrder(byteOrder: ByteOrder): Builder {
            this.byteOrder = byteOrder
            return this
        }

        fun setOffsetEnabled(enabled: Boolean): Builder {
            this.offsetEnabled = enabled
            return this
        }

        fun setTlvLengthToRawLengthMapper(tlvLengthToRawLengthMapper: (Long) -> Long): Builder {
            this.tlvLengthToRawLengthMapper = tlvLengthToRawLengthMapper
            return this
        }

        fun setRawLengthToTlvLengthMapper(rawLengthToTlvLengthMapper: (Long) -> Long): Builder {
            this.rawLengthToTlvLengthMapper = rawLengthToTlvLengthMapper
            return this
        }


        fun build(): TlvSerializer {
            // LTV reuses the binary codec and only swaps the positions of the tag and length
            // fields.
            val baseHeaderCodec = when(headerOrder) {
                HeaderOrder.TLV -> BinaryHeaderCodec(byteOrder)
                HeaderOrder.LTV -> LtvHeaderCodec(BinaryHeaderCodec(byteOrder))
            }

            val offseted = if (offsetEnabled) OffsetHeaderCodec(baseHeaderCodec) else baseHeaderCodec

            // The mapping codec sits outermost. On encode the mappers see the caller's length
            // before the offset is added, and on decode they see it after the offset is removed.
            val codec = MappingHeaderCodec(offseted, rawTagToTlvTagMapper, tlvTagToRawTagMapper, rawLengthToTlvLengthMapper, tlvLengthToRawLengthMapper)

            return TlvSerializer(tagSize, lengthSize, codec)
        }
    }

    // Decorators
    // Only supports numeric values below 8 bytes
    class LtvHeaderCodec(private val delegate: BinaryHeaderCodec) : HeaderCodec {
        override fun decode(header: ByteArray, tagSize: Int, lengthSize: Int): Pair<ByteArray, Long> {
            // Header is expected to be <LENGTH><TAG>, we need <TAG><LENGTH>
            val tag = ByteArray(tagSize)
            val length = ByteArray(lengthSize)
            header.copyInto(length, 0, 0, lengthSize)
            // For example, with tagSize 1 and lengthSize 2, the header L0 L1 T is rearranged to T
            // L0 L1, the layout the binary codec parses.
            header.copyInto(tag, 0, lengthSize, lengthSize+tagSize)

            return delegate.decode(tag+length, tagSize, lengthSize)
        }

        override fun encode(tag: ByteArray, value: Long, tagSize: Int, lengthSize: Int): Pair<ByteArray, ByteArray> {
            // Swapping the pair puts the length bytes first on the wire.
            return delegate.encode(tag, value, tagSize, lengthSize).let { Pair(it.second, it.first) }
        }
    }

    class OffsetHeaderCodec(private val delegate: HeaderCodec): HeaderCodec {
        override fun decode(header: ByteArray, tagSize: Int, lengthSize: Int): Pair<ByteArray, Long> {
            // The wire length includes the tag bytes. With tagSize 2 a wire value of 12 means a
            // 10-byte body. Subtracting the decoded tag's size matches tagSize here, since the
            // binary codec returns tagSize-byte tags.
            return delegate.decode(header, tagSize, lengthSize).let { Pair(it.first, it.second-it.first.size) }
        }

        override fun encode(tag: ByteArray, value: Long, tagSize: Int, lengthSize: Int): Pair<ByteArray, ByteArray> {
            // This is the inverse of decode: a 10-byte body with tagSize 2 is written with length
            // 12.
            return delegate.encode(tag, value+tagSize, tagSize, lengthSize)
        }
    }

    class MappingHeaderCodec(
        private val delegate: HeaderCodec,
        private val rawTagToTlvTagMapper: (ByteArray) -> ByteArray,
        private val tlvTagToRawTagMapper: (ByteArray) -> ByteArray,
        private val rawLengthToTlvLengthMapper: (Long) -> Long,
        private val tlvLengthToRawLengthMapper: (Long) -> Long,
    ) : HeaderCodec {
        override fun decode(header: ByteArray, tagSize: Int, lengthSize: Int): Pair<ByteArray, Long> {
            // Tag and length are mapped independently of each other after the inner codecs have
            // decoded them.
            return delegate.decode(header, tagSize, lengthSize).let { (tag, length) ->
                rawTagToTlvTagMapper(tag) to rawLengthToTlvLengthMapper(length)
            }
        }

        override fun encode(tag: ByteArray, value: Long, tagSize: Int, lengthSize: Int): Pair<ByteArray, ByteArray> {
            return delegate.encode(tlvTagToRawTagMapper(tag), tlvLengthToRawLengthMapper(value), tagSize, lengthSize)
        }
    }
}
