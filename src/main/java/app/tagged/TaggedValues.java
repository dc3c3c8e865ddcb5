/*
 * Helpers for TaggedValue: converting between stream and byte-array payloads, finding a payload by
 * tag, and building byte-array values whose size is the array length. buffer reads a stream
 * payload fully into memory, and asStream turns an array back into a stream.
 */
package app.tagged;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TaggedValues {
    public static final TaggedValue<byte[]> buffer(TaggedValue<? extends InputStream> taggedValue) {
        Intrinsics.checkNotNullParameter(taggedValue, "<this>");

        // The cast and compare catch sizes outside int range: 3000000000 casts to a negative int,
        // differs from the original, and throws.
        int intSize = (int) taggedValue.getSize();
        if (intSize != taggedValue.getSize())
            throw new UnsupportedOperationException("Cannot buffer value of size larger than 2147483647 bytes.");

        // The size only presizes the buffer. Every byte the stream yields is copied, so the array
        // can be longer or shorter than the size, which is kept as given. The stream is not closed
        // here.
        ByteArrayOutputStream os = new ByteArrayOutputStream(intSize);
        // Copies with the default 8 KiB buffer.
        ByteStreamsKt.copyTo((InputStream) taggedValue.getData(), os, 8192);

        byte[] buffer = os.toByteArray();
        byte[] tag = taggedValue.getType();
        long size = taggedValue.getSize();
        Intrinsics.checkNotNull(buffer);
        return new TaggedValue<>(tag, size, buffer);
    }

    /**
     * Returns the data of the first element whose tag matches by content, or null if none does; a
     * match whose data is null also gives null. Every element must be a TaggedValue, or the cast
     * throws ClassCastException.
     */
    public static final Object findValue(List list, byte[] tag) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(tag, "type");

        Iterator iterator = list.iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();

            if (Arrays.equals(((TaggedValue) candidate).getType(), tag))
                break;
        } while(true);

        TaggedValue value = (TaggedValue) candidate;
        return value != null ? value.getData() : null;
    }

    public static final TaggedValue<InputStream> asStream(TaggedValue<byte[]> taggedValue) {
        Intrinsics.checkNotNullParameter(taggedValue, "<this>");
        // Each call wraps the array in a fresh stream positioned at its start, and the size is
        // carried over unchanged.
        return new TaggedValue<>(taggedValue.getType(), taggedValue.getSize(), new ByteArrayInputStream(taggedValue.getData()));
    }

    public static final TaggedValue<byte[]> ofByte(byte tag, byte... value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The tag becomes a one-byte array and the size is the number of value bytes, so ofByte(t,
        // a, b) has size 2.
        return new TaggedValue<>(new byte[] {tag}, value.length, value);
    }

    public static final TaggedValue<byte[]> of(byte[] tag, byte[] value) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(value, "value");
        return new TaggedValue<>(tag, value.length, value);
    }
}
