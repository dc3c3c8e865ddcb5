/*
 * Immutable pair of minimum and maximum color temperature values, with value-based equality,
 * hashing and a string form.
 */
package app.core.model;

import app.model3.ConvertibleValue;

import kotlin.jvm.internal.Intrinsics;

public final class ColorTemperatureLevelConstraints {
    private final ConvertibleValue minTemperature;
    private final ConvertibleValue maxTemperature;

    /**
     * Both bounds must be non-null. The null-check messages call them min and max, the same labels
     * toString uses, not the field names. The two bounds are stored as given, with no ordering
     * check between them.
     */
    public ColorTemperatureLevelConstraints(ConvertibleValue minTemperature, ConvertibleValue maxTemperature) {
        Intrinsics.checkNotNullParameter(minTemperature, "min");
        Intrinsics.checkNotNullParameter(maxTemperature, "max");
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
    }

    public final ConvertibleValue getMaxTemperature() {
        return this.maxTemperature;
    }

    public final ConvertibleValue getMinTemperature() {
        return this.minTemperature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorTemperatureLevelConstraints)) {
            return false;
        }
        ColorTemperatureLevelConstraints colorTemperatureLevelConstraints = (ColorTemperatureLevelConstraints) other;
        // Intrinsics.areEqual defers to ConvertibleValue.equals, so two constraints are equal only
        // when both bounds are equal by that type's own rules.
        if (!Intrinsics.areEqual(this.minTemperature, colorTemperatureLevelConstraints.minTemperature)) {
            return false;
        }
        return Intrinsics.areEqual(this.maxTemperature, colorTemperatureLevelConstraints.maxTemperature);
    }

    @Override
    public int hashCode() {
        // Combines both bounds with factor 31. No null guard is needed because the constructor
        // rejects null for either bound.
        return (this.minTemperature.hashCode() * 31) + this.maxTemperature.hashCode();
    }

    @Override
    public String toString() {
        ConvertibleValue min = this.minTemperature;
        ConvertibleValue max = this.maxTemperature;
        return "ColorTemperatureLevelConstraints(min=" + min + ", max=" + max + ")";
    }
}
