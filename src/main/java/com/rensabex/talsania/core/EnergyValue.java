package com.rensabex.talsania.core;

public final class EnergyValue {
    private final double current;
    private final double referent;
    /**
     * Always current minus referent, e.g. 12.5 and 10.0 give 2.5; equals, hashCode and toString
     * leave it out since it follows from the other two.
     */
    private final double difference;

    public EnergyValue(double current, double referent) {
        this.current = current;
        this.referent = referent;
        this.difference = current - referent;
    }

    public final double getCurrent() {
        return this.current;
    }

    public final double getReferent() {
        return this.referent;
    }

    public final double getDifference() {
        return this.difference;
    }

    /**
     * The value a reading shows: the difference, what was used since the referent.
     */
    public final double getValue() {
        return this.difference;
    }

    /** The count the report is measured from, as the backup's coordinates read it. */
    public final double getX() {
        return this.referent;
    }

    /** The count read now, as the backup's coordinates read it. */
    public final double getY() {
        return this.current;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnergyValue)) {
            return false;
        }
        EnergyValue that = (EnergyValue) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as differing from -0.0, matching
        // Double.hashCode.
        if (Double.compare(this.current, that.current) != 0) {
            return false;
        }
        return Double.compare(this.referent, that.referent) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.current) * 31 + Double.hashCode(this.referent);
    }

    public String toString() {
        return "EnergyValue(current=" + this.current + ", referent=" + this.referent + ")";
    }
}
