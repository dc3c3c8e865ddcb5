/*
 * Wraps a raw long local id. Static helpers take the bare long, so code can compare, hash and
 * print the id without a wrapper. toLocalId turns the number into a ResourceId.LocalId, the form
 * that ConversionsKt tests for.
 */
package app.model3;

public final class LocalIdValue {
	private final long value;

	public LocalIdValue(long arg0) {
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

	/**
	 * Only another LocalIdValue holding the same long matches. A boxed Long with the same number
	 * does not.
	 */
	public static boolean valueEquals(long value, Object other) {
		if (!(other instanceof LocalIdValue)) {
			return false;
		} else if (value != ((LocalIdValue) other).getValue()) {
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

	/**
	 * Identity mapping: any long, including negatives and zero, is accepted as is.
	 */
	public static long rawValue(long value) {
		return value;
	}

	public static final LocalIdValue of(long value) {
		return new LocalIdValue(value);
	}

	public final ResourceId.LocalId toLocalId() {
		return toLocalId(this.value);
	}

	public static final ResourceId.LocalId toLocalId(long value) {
		return new ResourceId.LocalId(value);
	}
}
