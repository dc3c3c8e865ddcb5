/*
 * Single-field wrapper around a ByteString. Static helpers take the bare ByteString, so callers
 * can compare, hash and print the inner value without creating a wrapper. The constructor is
 * private, so instances come only from of(). validate checks for null and returns its argument
 * unchanged.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ByteStringValue {
	private final ByteString value;

	private ByteStringValue(ByteString arg0) {
		this.value = arg0;
	}

	@Override
	public String toString() {
		return valueToString(value);
	}

	public static String valueToString(ByteString value) {
		return value.toString();
	}

	@Override
	public int hashCode() {
		return valueHashCode(value);
	}

	public static int valueHashCode(ByteString value) {
		return value.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		return valueEquals(value, other);
	}

	/**
	 * Only another wrapper can match; it matches when its inner ByteString is equal. A bare
	 * ByteString passed as other returns false.
	 */
	public static boolean valueEquals(ByteString value, Object other) {
		if (!(other instanceof ByteStringValue)) {
			return false;
		}
		if (!Intrinsics.areEqual(value, ((ByteStringValue) other).getValue())) {
			return false;
		}
		return true;
	}

	public static final boolean sameValue(ByteString a, ByteString b) {
		return Intrinsics.areEqual(a, b);
	}

	public final ByteString getValue() {
		return this.value;
	}

	public static final ByteStringValue of(ByteString value) {
		return new ByteStringValue(value);
	}

	public static ByteString validate(ByteString value) {
		Intrinsics.checkNotNullParameter(value, "value");
		return value;
	}
}
