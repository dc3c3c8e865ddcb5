/*
 * Wraps a list of strings, which may be null, with value equality; the list is stored and returned
 * as given, not copied.
 */
package app.payload;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderValues {
    private final List<String> values;

    public HeaderValues(List<String> values) {
        this.values = values;
    }

    public final List<String> getValues() {
        return this.values;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HeaderValues)) {
            return false;
        } else {
            HeaderValues otherValues = (HeaderValues)other;
            return Intrinsics.areEqual(this.values, otherValues.values);
        }
    }

    public int hashCode() {
        // A null list hashes to 0, so two instances holding null are equal and share a hash, in
        // step with Intrinsics.areEqual in equals.
        return this.values == null ? 0 : this.values.hashCode();
    }

    @NotNull
    public String toString() {
        List values = this.values;
        return "HeaderValues(values=" + values + ")";
    }
}
