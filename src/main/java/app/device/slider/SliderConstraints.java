/*
 * Immutable value holding a slider's min, max and default. Equality, hash and text are all built
 * from the three fields. The constructor checks no ordering, so min may exceed max, or the default
 * may lie outside the range.
 */
package app.device.slider;

public final class SliderConstraints {

    private final int defaultValue;
    private final int max;
    private final int min;

    public SliderConstraints(int min, int max, int defaultValue) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
    }

    public final int getDefaultValue() {
        return this.defaultValue;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass can take part in a comparison.
        if (!(o instanceof SliderConstraints)) {
            return false;
        }

        SliderConstraints that = (SliderConstraints) o;
        return this.min == that.min
                && this.max == that.max
                && this.defaultValue == that.defaultValue;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the order equals checks them, using multiplier 31. For example,
        // min 0, max 100 and default 50 give (0*31+100)*31+50 = 3150.
        return (Integer.hashCode(this.min) * 31 + Integer.hashCode(this.max)) * 31
                + Integer.hashCode(this.defaultValue);
    }

    @Override
    public String toString() {
        return "SliderConstraints(min=" + this.min + ", max=" + this.max
                + ", default=" + this.defaultValue + ")";
    }
}
