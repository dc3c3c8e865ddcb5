/*
 * Treats signed ints and longs as unsigned values for comparison, conversion to double and
 * conversion to text.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class UnsignedKt {
    public static final int compareUInt(int value, int other) {
        // Flipping the sign bit maps unsigned order onto signed order. For example,
        // compareUInt(-1, 1) compares 0x7FFFFFFF with 0x80000001 and returns a positive result,
        // since 0xFFFFFFFF exceeds 1.
        return Intrinsics.compare(value ^ Integer.MIN_VALUE, Integer.MIN_VALUE ^ other);
    }

    public static final int compareULong(long value, long other) {
        return Intrinsics.compare(value ^ Long.MIN_VALUE, Long.MIN_VALUE ^ other);
    }

    public static final double ulongToDouble(long value) {
        // The unsigned shift keeps the upper part non-negative, so the double gets the unsigned
        // magnitude; the low 11 bits are added back separately.
        return ((double) (value >>> 11)) * 2048 + (value & 2047);
    }

    public static final String ulongToString(long value) {
        return ulongToStringRadix(value, 10);
    }

    public static final String ulongToStringRadix(long value, int radix) {
        if (value >= 0) {
            String string = Long.toString(value, CharsKt.checkRadix(radix));
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return string;
        }
        // Unsigned division: halve first so the dividend fits into a signed long.
        long quotient = (((value >>> 1) / radix) << 1);
        long divisor = radix;
        // For -1, which is 18446744073709551615 unsigned, the quotient is 1844674407370955160 and
        // the remainder is 15. The correction makes them 1844674407370955161 and 5, and
        // concatenating them gives 18446744073709551615.
        long remainder = value - (quotient * divisor);
        if (remainder >= divisor) {
            remainder -= divisor;
            quotient++;
        }
        StringBuilder sb = new StringBuilder();
        String string2 = Long.toString(quotient, CharsKt.checkRadix(radix));
        Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
        sb.append(string2);
        String string3 = Long.toString(remainder, CharsKt.checkRadix(radix));
        Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
        sb.append(string3);
        return sb.toString();
    }
}
