/*
 * Carries a minimum and a maximum dimming value as two ints, with value equality and a copy that
 * can keep either bound.
 */
package app.model3;

public final class DimmingConstraints {

    private final int max;
    private final int min;

    public DimmingConstraints(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Mask bit 1 keeps the source's min and bit 2 keeps its max. For example, mask 1 with max 80
     * on a source of (10, 100) gives (10, 80).
     */
    public static /* synthetic */ DimmingConstraints copy$default(DimmingConstraints source, int min, int max, int mask, Object unused) {
        if ((mask & 1) != 0) {
            min = source.min;
        }
        if ((mask & 2) != 0) {
            max = source.max;
        }
        return source.copy(min, max);
    }

    public final DimmingConstraints copy(int min, int max) {
        return new DimmingConstraints(min, max);
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DimmingConstraints)) {
            return false;
        }
        DimmingConstraints that = (DimmingConstraints) other;
        if (!(this.min == that.min) || !(this.max == that.max)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Order matters here: (1, 2) hashes to 33 and (2, 1) hashes to 63, so swapped bounds
        // rarely collide.
        return (Integer.hashCode(this.min) * 31) + Integer.hashCode(this.max);
    }

    public String toString() {
        return "DimmingConstraints(min=" + this.min + ", max=" + this.max + ')';
    }
}
