/*
 * Immutable value naming a scheme by id, with an optional firmware version; only the id must be
 * non-null. It follows data-class conventions. copy makes a new instance, copyDefault fills
 * selected arguments from an existing one, and equality, hashing and text cover both fields.
 */
package app.model3;

import com.rensabex.talsania.core.Version;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeDefinition {
	private final String id;
	private final Version firmwareVersion;

	public SchemeDefinition(String id, Version firmwareVersion) {
		Intrinsics.checkNotNullParameter(id, "id");
		this.id = id;
		this.firmwareVersion = firmwareVersion;
	}

	public final String getId() {
		return this.id;
	}

	public final Version getFirmwareVersion() {
		return this.firmwareVersion;
	}

	public final SchemeDefinition copy(String id, Version firmwareVersion) {
		Intrinsics.checkNotNullParameter(id, "id");
		return new SchemeDefinition(id, firmwareVersion);
	}

	// Bits of n select which arguments fall back to the current values.
	public static SchemeDefinition copyDefault(SchemeDefinition schemeDefinition, String id, Version firmwareVersion, int n, Object object) {
		// Example: n = 1 keeps the current id and uses the given version. n = 3 keeps both fields,
		// producing an equal copy.
		if ((n & 1) != 0) {
			id = schemeDefinition.id;
		}
		if ((n & 2) != 0) {
			firmwareVersion = schemeDefinition.firmwareVersion;
		}
		return schemeDefinition.copy(id, firmwareVersion);
	}

	public String toString() {
		return "SchemeDefinition(id=" + this.id + ", firmwareVersion=" + this.firmwareVersion + ')';
	}

	public int hashCode() {
		int result = this.id.hashCode();
		// A null firmware version adds 0, so schemes without a version still hash consistently.
		return result * 31 + (this.firmwareVersion == null ? 0 : this.firmwareVersion.hashCode());
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SchemeDefinition)) {
			return false;
		}
		SchemeDefinition o = (SchemeDefinition) other;
		if (!Intrinsics.areEqual(this.id, o.id)) {
			return false;
		}
		// areEqual treats two null versions as equal and a null against a non-null version as
		// unequal.
		if (!Intrinsics.areEqual(this.firmwareVersion, o.firmwareVersion)) {
			return false;
		}
		return true;
	}
}
