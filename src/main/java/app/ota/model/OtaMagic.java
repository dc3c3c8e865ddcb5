/*
 * Holds a fixed magic byte sequence, parsed once from hex text, and a helper that slices byte
 * arrays by an inclusive IntRange.
 */
package app.ota.model;

import app.model3.MacAddressesKt;
import app.model3.MacAddress;

import kotlin.ranges.IntRange;

import kotlin.collections.ArraysKt;

public abstract class OtaMagic {
    private static final MacAddress magic = MacAddressesKt.toMacAddress("0x0BEEF11E");

    /**
     * For example, range 2..5 on a 10-byte array returns the four bytes at indexes 2 to 5.
     */
    public static final byte[] slice(byte[] bytes, IntRange range) {
        return copyRange(bytes, range);
    }

    /**
     * Returns the one shared instance that is built when the class loads.
     */
    public static final MacAddress getMagic() {
        return magic;
    }

    private static final byte[] copyRange(byte[] bytes, IntRange range) {
        // the range end is inclusive
        return ArraysKt.copyOfRange(bytes, range.getFirst(), range.getLast() + 1);
    }
}
