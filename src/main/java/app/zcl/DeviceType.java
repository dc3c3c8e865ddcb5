/*
 * Holds a device type as a required reference and an optional description, with equality, hashing
 * and text built from both fields.
 */
package app.zcl;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceType {
    private final String description;
    private final String reference;

    public DeviceType(String reference, String description) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        this.reference = reference;
        // description may be null; equals, hashCode and toString all allow for that.
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceType)) {
            return false;
        }
        DeviceType deviceType = (DeviceType) obj;
        if (!Intrinsics.areEqual(this.reference, deviceType.reference)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, deviceType.description);
    }

    public int hashCode() {
        int hashCode = this.reference.hashCode() * 31;
        String description = this.description;
        // A null description adds 0, so DeviceType("x", null) hashes to "x".hashCode() * 31.
        return hashCode + (description == null ? 0 : description.hashCode());
    }

    public String toString() {
        return "DeviceType(reference=" + this.reference + ", description=" + this.description + ")";
    }
}
