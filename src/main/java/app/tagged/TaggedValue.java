/*
 * Immutable holder that pairs a byte-array type tag with a declared size and a payload of any
 * type, such as a stream or a byte array.
 */
package app.tagged;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedValue<T> {
    /**
     * The declared payload length, which nothing here checks against the data.
     */
    private final long size;
    private final byte[] type;
    private final T data;

    public TaggedValue(byte[] type, long size, T data) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.size = size;
        this.type = type;
        this.data = data;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it affect this value.
     */
    public final byte[] getType() {
        return this.type;
    }

    public final T getData() {
        return this.data;
    }
}
