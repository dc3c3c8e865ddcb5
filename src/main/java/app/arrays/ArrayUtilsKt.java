/*
 * Static helpers for sorted primitive arrays and capacity sizing. The two binary searches look
 * only at the first i slots of an int or long array. The sizing helpers round a requested size up
 * to a power of two minus 12 bytes. idealIntArraySize and idealLongArraySize turn an element count
 * into bytes, round it through idealByteArraySize, then divide back.
 */
package app.arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtilsKt {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    /**
     * Searches array[0..i), which must be sorted ascending, and returns the index of a match or
     * ~insertionPoint when there is none. With {1,3,5}, i=3 and key 4, lo ends at 2, so the result
     * is ~2 = -3.
     */
    public static final int binarySearchInt(int[] array, int i, int i2) {
        Intrinsics.checkNotNullParameter(array, "array");
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            // The unsigned shift keeps the midpoint non-negative even when lo+hi overflows int.
            int i5 = (i4 + i3) >>> 1;
            int i6 = array[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else {
                if (i6 <= i2) {
                    return i5;
                }
                i3 = i5 - 1;
            }
        }
        return ~i4;
    }

    public static final int binarySearchLong(long[] array, int i, long j) {
        Intrinsics.checkNotNullParameter(array, "array");
        int i2 = i - 1;
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) >>> 1;
            long j2 = array[i4];
            if (j2 < j) {
                i3 = i4 + 1;
            } else {
                if (j2 <= j) {
                    return i4;
                }
                i2 = i4 - 1;
            }
        }
        return ~i3;
    }

    public static final boolean equalKeys(Object obj, Object obj2) {
        return Intrinsics.areEqual(obj, obj2);
    }

    /**
     * Returns the smallest 2^k-12 that is at least i, starting at k=4, which gives 4. So 3 gives
     * 4, 20 gives 20, and 21 gives 52.
     */
    public static final int idealByteArraySize(int i) {
        for (int i2 = 4; i2 < 32; i2++) {
            int i3 = (1 << i2) - 12;
            if (i <= i3) {
                return i3;
            }
        }
        return i;
    }

    public static final int idealIntArraySize(int i) {
        // With i=6: 24 bytes rounds to 52, and 52/4 gives 13 ints.
        return idealByteArraySize(i * 4) / 4;
    }

    public static final int idealLongArraySize(int i) {
        // With i=3: 24 bytes rounds to 52, and 52/8 gives 6 longs.
        return idealByteArraySize(i * 8) / 8;
    }
}
