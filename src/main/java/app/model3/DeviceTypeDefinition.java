/*
 * Describes a device type by a required reference string, an optional description and the names of
 * its schemes, compared by value over all three.
 */
package app.model3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeDefinition {

    private final String reference;
    /**
     * This field is not checked for null, unlike reference and schemes. Two null descriptions
     * still compare equal.
     */
    private final String description;
    /**
     * List equality is order-sensitive, so the same scheme names in a different order make two
     * definitions unequal.
     */
    private final List<String> schemes;

    public DeviceTypeDefinition(String reference, String description, List<String> schemes) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        Intrinsics.checkNotNullParameter(schemes, "schemes");
        this.reference = reference;
        this.description = description;
        this.schemes = schemes;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getReference() {
        return this.reference;
    }

    public final List<String> getSchemes() {
        return this.schemes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceTypeDefinition)) {
            return false;
        }
        DeviceTypeDefinition that = (DeviceTypeDefinition) other;
        if (!Intrinsics.areEqual(this.reference, that.reference)
                || !Intrinsics.areEqual(this.description, that.description)
                || !Intrinsics.areEqual(this.schemes, that.schemes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null description adds 0, so the hash stays defined when the description is missing.
        int result = this.reference.hashCode() * 31;
        String description = this.description;
        return ((result + (description == null ? 0 : description.hashCode())) * 31) + this.schemes.hashCode();
    }

    public String toString() {
        return "DeviceTypeDefinition(reference=" + this.reference + ", description=" + this.description + ", schemes=" + this.schemes + ')';
    }
}
