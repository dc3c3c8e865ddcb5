/*
 * Builds TlvEntry records from raw bytes, taking the length from the array size. It can also turn
 * a byte-array entry into one whose value is a stream over those bytes.
 */
package tlv;

import java.io.ByteArrayInputStream;

import kotlin.jvm.internal.Intrinsics;

public abstract class TlvKt {

    public static final TlvEntry toStreamEntry(TlvEntry tlvEntry) {
        Intrinsics.checkNotNullParameter(tlvEntry, "<this>");
        // Keeps type and length and wraps the value. The value must be a byte[], or the cast
        // throws ClassCastException. A null value makes ByteArrayInputStream throw
        // NullPointerException.
        return new TlvEntry(tlvEntry.getType(), tlvEntry.getLength(), new ByteArrayInputStream(
                (byte[]) tlvEntry.getValue()));
    }


    public static final TlvEntry fromBytes(
            byte[] data,
            Tlv type) {

        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");

        // Same as createEntry with the arguments swapped.
        return createEntry(type, data);
    }


    public static final TlvEntry createEntry(
            Tlv type,
            byte[] data) {

        Intrinsics.checkNotNullParameter(type, "tag");
        Intrinsics.checkNotNullParameter(data, "value");

        // The length is the array size. A 4-byte array gives length 4, and the array itself is the
        // value.
        return new TlvEntry(type.getBytes(), data.length, data);
    }
}
