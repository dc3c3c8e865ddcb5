/*
 * Wraps a long tick count and turns raw values into text. Most helpers are static and take the
 * bare long, so callers can work without a Ticks object, and box and unbox_impl move between the
 * two forms. toOrderedString renders only the low 16 bits in a chosen byte order, while
 * toFormattedString passes the whole long to a hex helper.
 */
package app.model3;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import java.nio.ByteOrder;

import kotlin.jvm.internal.Intrinsics;

public final class Ticks {

    private final long value;

    /**
     * The constructor is private, so instances come only from box.
     */
    private /* synthetic */ Ticks(long value) {
        this.value = value;
    }

    public static final /* synthetic */ Ticks box(long value) {
        return new Ticks(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    /**
     * Returns its argument unchanged. There is no range check, so any long, including a negative
     * one, is accepted.
     */
    public static long from(long value) {
        return constructor_impl(value);
    }

    public boolean equals(Object other) {
        return equals_impl(unbox_impl(), other);
    }

    public int hashCode() {
        return hashCode_impl(unbox_impl());
    }

    public String toString() {
        return toString_impl(unbox_impl());
    }

    public final /* synthetic */ long unbox_impl() {
        return this.value;
    }

    public static boolean equals_impl(long value, Object other) {
        if (!(other instanceof Ticks) || value != ((Ticks) other).unbox_impl()) {
            return false;
        }
        return true;
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final String toFormattedString(long value) {
        return NumberFunctionsKt.longToPaddedHex(value, 0);
    }

    public static final String toOrderedString(long value, ByteOrder order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // The cast keeps only the low 16 bits. For example, 70000 (0x11170) becomes 0x1170, so
        // higher bits never reach the hex text.
        return NumberFunctionsKt.bytesToHex(NumberFunctionsKt.shortToBytes((short) value, order));
    }

    // Falls back to little-endian when no order is given.
    public static /* synthetic */ String toOrderedString$default(long value, ByteOrder order, int mask, Object unused) {
        if ((mask & 1) != 0) {
            order = ByteOrder.LITTLE_ENDIAN;
        }
        return toOrderedString(value, order);
    }

    public static String toString_impl(long value) {
        return String.valueOf(value);
    }
}
