/*
 * Wraps a MacAddress byte holder as an immutable value whose text form is hex. Equality and
 * hashing delegate entirely to the wrapped holder. The String constructor builds the holder
 * through ConversionsKt.textBytes, so text input and byte input end up in the same form.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ByteString {
	private final MacAddress data;

	public ByteString(MacAddress internal) {
		Intrinsics.checkNotNullParameter(internal, "internal");
		this.data = internal;
	}

	public ByteString(String text) {
		this(ConversionsKt.textBytes(text));
	}

	public String toString() {
		// toString and getRaw both return the asText result, so printing an address gives the same
		// string that sorting uses.
		return this.asText();
	}

	public int hashCode() {
		return this.data.hashCode();
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ByteString)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.data, ((ByteString) other).data)) {
			return false;
		}
		return true;
	}

	public final byte[] getBytes() {
		return this.data.toByteArray();
	}

	public final String asText() {
		return this.data.toHexString(false);
	}

	/**
	 * Same bytes as asText, formatted by the holder's compact hex form instead.
	 */
	public final String asEncodedString() {
		return this.data.toCompactHexString(false);
	}

	/**
	 * The hex text, the key the energy report comparators order addresses by.
	 */
	public final String getRaw() {
		return this.asText();
	}

	public final int getSize() {
		return this.data.getSize();
	}
}
