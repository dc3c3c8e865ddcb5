/*
 * Immutable wrapper for one double reading; equals compares values with Double.compare, so NaN
 * equals NaN and 0.0 differs from -0.0, and hashCode agrees with that.
 */
package app.ble.response;

public final class BurningHoursValue {
    private final double value;

    public BurningHoursValue(double d) {
        this.value = d;
    }

    public final double getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BurningHoursValue) && Double.compare(this.value, ((BurningHoursValue) obj).value) == 0;
        }
        return true;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }

    public String toString() {
        return "BurningHoursValue(value=" + this.value + ")";
    }
}
