/*
 * Wraps a long and adds ways to print it. toDisplayString formats it as hex through
 * NumberFunctionsKt. toHexBytes prints the hex of its bytes as an int, in a chosen byte order.
 * ConversionsKt.timestampValue passes longs into this type through rawValue.
 */
package app.model3;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import java.nio.ByteOrder;

import kotlin.jvm.internal.Intrinsics;

public final class LongValue2 {
	private final long value;

	private LongValue2(long arg0) {
		this.value = arg0;
	}

	@Override
	public String toString() {
		return valueToString(value);
	}

	public static String valueToString(long value) {
		return String.valueOf(value);
	}

	@Override
	public int hashCode() {
		return valueHashCode(value);
	}

	public static int valueHashCode(long value) {
		return Long.hashCode(value);
	}

	@Override
	public boolean equals(Object other) {
		return valueEquals(value, other);
	}

	public static boolean valueEquals(long value, Object other) {
		if (!(other instanceof LongValue2)) {
			return false;
		} else if (value != ((LongValue2) other).getValue()) {
			return false;
		} else {
			return true;
		}
	}

	public static final boolean sameValue(long a, long b) {
		return a == b;
	}

	public final long getValue() {
		return this.value;
	}

	public static long rawValue(long value) {
		return value;
	}

	public static final LongValue2 of(long value) {
		return new LongValue2(value);
	}

	/**
	 * The value is handed to longToPaddedHex with a padding argument of 0.
	 */
	public static final String toDisplayString(long value) {
		return NumberFunctionsKt.longToPaddedHex(value, 0);
	}

	public static final String toHexBytes(long value, ByteOrder order) {
		Intrinsics.checkNotNullParameter(order, "order");
		// The long is narrowed to int first, so only the low 32 bits are shown. For example,
		// 0x100000001 prints the bytes of 1.
		byte[] intToBytes = NumberFunctionsKt.intToBytes((int) value, order);
		return NumberFunctionsKt.bytesToHex(intToBytes);
	}

	// Bit 1 of n selects the little-endian default order.
	public static String toHexBytesDefault(long value, ByteOrder order, int n, Object object) {
		if ((n & 1) != 0) {
			order = ByteOrder.LITTLE_ENDIAN;
			Intrinsics.checkNotNullExpressionValue(order, "LITTLE_ENDIAN");
		}
		// With bit 1 clear, the caller's order is used as given; a null order then fails the check
		// in toHexBytes.
		return LongValue2.toHexBytes(value, order);
	}
}
