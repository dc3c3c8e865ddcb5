/*
 * Immutable reading of a double value over a period bounded by a from date and a to date, both
 * required. The constructor does not compare the two dates. A reading whose from date falls after
 * its to date is accepted as given.
 */
package app.model2;

import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class EnergyReading {
    private final ZonedDateTime fromDate;
    private final ZonedDateTime toDate;
    private final double value;

    public EnergyReading(double value2, ZonedDateTime fromDate2, ZonedDateTime toDate2) {
        Intrinsics.checkNotNullParameter(fromDate2, "fromDate");
        Intrinsics.checkNotNullParameter(toDate2, "toDate");
        this.value = value2;
        this.fromDate = fromDate2;
        this.toDate = toDate2;
    }

    public final ZonedDateTime getFromDate() {
        return this.fromDate;
    }

    public final ZonedDateTime getToDate() {
        return this.toDate;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnergyReading)) {
            return false;
        }
        EnergyReading energyReading = (EnergyReading) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode below, so equal readings hash alike.
        return Double.compare(this.value, energyReading.value) == 0 && Intrinsics.areEqual((Object) this.fromDate, (Object) energyReading.fromDate) && Intrinsics.areEqual((Object) this.toDate, (Object) energyReading.toDate);
    }

    @Override
    public int hashCode() {
        // Hashes the value first, then the from date, then the to date, multiplying by 31 at each
        // step.
        return (((Double.hashCode(this.value) * 31) + this.fromDate.hashCode()) * 31) + this.toDate.hashCode();
    }

    @Override
    public String toString() {
        double d = this.value;
        ZonedDateTime zonedDateTime = this.fromDate;
        ZonedDateTime zonedDateTime2 = this.toDate;
        return "EnergyReading(value=" + d + ", fromDate=" + zonedDateTime + ", toDate=" + zonedDateTime2 + ")";
    }
}
