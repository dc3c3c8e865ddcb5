/*
 * Pairs a value with the UnitConverter it is expressed in, and converts it on demand by asking
 * that source unit to convert into the target unit. to and valueIn both go through convertTo, and
 * valueIn also casts the result to Number.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertibleValue {
    private final Object value;
    private final UnitConverter unit;

    /**
     * The value may be null; only the unit is required.
     */
    public ConvertibleValue(Object value, UnitConverter unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    public final Object convertTo(UnitConverter unitConverter) {
        Intrinsics.checkNotNullParameter(unitConverter, "unit");
        // When the target equals the source unit, the value is returned unchanged without calling
        // convert, so even a null value passes through.
        if (Intrinsics.areEqual(this.unit, unitConverter)) {
            return this.value;
        }
        return this.unit.convert(this.value, unitConverter);
    }

    /** The value in the given unit (the name the interpolation converter reads). */
    public final Object to(UnitConverter unitConverter) {
        return convertTo(unitConverter);
    }

    /** The value in the given unit, as a number (the form the scene mapper reads). */
    public final Number valueIn(UnitConverter unitConverter) {
        // Throws ClassCastException when the result is not a Number. A null result passes the cast
        // and comes back as null.
        return (Number) convertTo(unitConverter);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConvertibleValue)) {
            return false;
        }
        ConvertibleValue convertibleValue = (ConvertibleValue) obj;
        if (!Intrinsics.areEqual(this.value, convertibleValue.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unit, convertibleValue.unit)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Object value = this.value;
        return ((value == null ? 0 : value.hashCode()) * 31) + this.unit.hashCode();
    }

    public String toString() {
        Object value = this.value;
        UnitConverter unitConverter = this.unit;
        return "ConvertibleValue(value=" + value + ", unit=" + unitConverter + ")";
    }
}
