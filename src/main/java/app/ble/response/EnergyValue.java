/*
 * Immutable wrapper around one double, compared by value.
 */
package app.ble.response;

public final class EnergyValue {
    private final double value;

    public EnergyValue(double value) {
        this.value = value;
    }

    public final double getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnergyValue)) {
            return false;
        }
        EnergyValue other = (EnergyValue) obj;
        // Double.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0. This
        // matches Double.hashCode, so equal values always hash alike.
        return Double.compare(this.value, other.value) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }

    public String toString() {
        return "EnergyValue(value=" + this.value + ")";
    }
}
