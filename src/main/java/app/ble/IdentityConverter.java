/*
 * Returns the given array itself, unchanged; a null argument fails the not-null check instead.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityConverter implements ByteConverter {
    @Override
    public byte[] convert(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "raw");
        return byteArray;
    }
}
