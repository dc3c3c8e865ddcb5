/*
 * Wraps any value, null included, together with an inversion flag. Equality and hashing cover both
 * parts.
 */
package app.config.model;

import kotlin.jvm.internal.Intrinsics;

public final class Reference2 {
    private final boolean isInverted;
    private final Object value;

    /**
     * The value comes first and the flag second. The value is stored by reference, so its equality
     * decides whether two wrappers match.
     */
    public Reference2(Object obj, boolean z) {
        this.value = obj;
        this.isInverted = z;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isInverted() {
        return this.isInverted;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reference2)) {
            return false;
        }
        Reference2 reference2 = (Reference2) obj;
        if (!Intrinsics.areEqual(this.value, reference2.value)) {
            return false;
        }
        return this.isInverted == reference2.isInverted;
    }

    /**
     * A null value contributes 0. For example, a null value with isInverted true hashes to 0 * 31
     * + 1231 = 1231, and with false to 1237.
     */
    public int hashCode() {
        Object obj = this.value;
        return ((obj == null ? 0 : obj.hashCode()) * 31) + Boolean.hashCode(this.isInverted);
    }

    public String toString() {
        // The printed label is Reference, without the 2.
        return "Reference(value=" + this.value + ", isInverted=" + this.isInverted + ")";
    }
}
