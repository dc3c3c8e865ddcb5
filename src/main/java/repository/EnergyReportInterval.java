/*
 * Immutable value that pairs the latest and previous composite energy reports with a SyncResult
 * held as the interval. Any field may be null, and equality, hashing and text cover all three. The
 * component accessors return the fields in constructor order for positional destructuring.
 */
package repository;

import com.rensabex.talsania.core.CompositeEnergyReport;

import app.model2.SyncResult;
import kotlin.jvm.internal.Intrinsics;

public final class EnergyReportInterval {
    private final SyncResult interval;
    private final CompositeEnergyReport last;
    private final CompositeEnergyReport previous;

    /**
     * The second parameter becomes previous and the third becomes interval. Nothing is validated,
     * so any argument may be null.
     */
    public EnergyReportInterval(CompositeEnergyReport last, CompositeEnergyReport compositeEnergyReport, SyncResult syncResult) {
        this.last = last;
        this.previous = compositeEnergyReport;
        this.interval = syncResult;
    }

    public final CompositeEnergyReport getLast() {
        return this.last;
    }

    public final CompositeEnergyReport getPrevious() {
        return this.previous;
    }

    public final SyncResult getInterval() {
        return this.interval;
    }

    public final CompositeEnergyReport component1() {
        return this.last;
    }

    public final CompositeEnergyReport component2() {
        return this.previous;
    }

    public final SyncResult component3() {
        return this.interval;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnergyReportInterval)) {
            return false;
        }
        EnergyReportInterval energyReportInterval = (EnergyReportInterval) other;
        // Intrinsics.areEqual treats two nulls as equal, so instances with nulls in the same
        // places can compare equal.
        return Intrinsics.areEqual(this.last, energyReportInterval.last) && Intrinsics.areEqual(this.previous, energyReportInterval.previous) && Intrinsics.areEqual(this.interval, energyReportInterval.interval);
    }

    public int hashCode() {
        CompositeEnergyReport compositeEnergyReport = this.last;
        // Each null field hashes as 0, so an instance with every field null hashes to 0.
        int result = compositeEnergyReport == null ? 0 : compositeEnergyReport.hashCode();
        CompositeEnergyReport compositeEnergyReport2 = this.previous;
        // For example, hashes 2, 3 and 5 give (2*31+3)*31+0 = 2015, and adding the interval's 5
        // gives 2020.
        int result2 = (((result * 31) + (compositeEnergyReport2 == null ? 0 : compositeEnergyReport2.hashCode())) * 31) + 0;
        SyncResult syncResult = this.interval;
        return result2 + (syncResult != null ? syncResult.hashCode() : 0);
    }

    public String toString() {
        CompositeEnergyReport compositeEnergyReport = this.last;
        CompositeEnergyReport compositeEnergyReport2 = this.previous;
        SyncResult syncResult = this.interval;
        return "EnergyReportInterval(last=" + compositeEnergyReport + ", previous=" + compositeEnergyReport2 + ", interval=" + syncResult + ")";
    }
}
