/*
 * Immutable type-length-value record holding type bytes, a declared length and an untyped value.
 */
package tlv;

import kotlin.jvm.internal.Intrinsics;

public final class TlvEntry {
    private final byte[] type;
    /**
     * Held independently of value and never checked against it.
     */
    private final long length;
    private final Object value;

    public TlvEntry(byte[] type, long length, Object value) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.length = length;
        this.value = value;
    }

    public final long getLength() {
        return this.length;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this entry.
     */
    public final byte[] getType() {
        return this.type;
    }

    public final Object getValue() {
        return this.value;
    }
}
