/*
 * Immutable energy report for one date, holding optional previous, current and total-burning-hours
 * readings plus an optional interval reading typed as SyncResult. Only the date is required, and
 * every other field may be null. So equals compares them null-safely, hashCode counts a null as 0
 * and toString prints null. No reading is checked against the date or against another reading.
 */
package app.model2;

import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class EnergyReport {
    private final EnergyReading currentReading;
    private final ZonedDateTime date;
    /**
     * Typed as SyncResult rather than EnergyReading, so it is compared and hashed through
     * SyncResult's own equals and hashCode.
     */
    private final SyncResult intervalReading;
    private final EnergyReading previousReading;
    private final EnergyReading totalBurningHours;

    public EnergyReport(EnergyReading previousReading2, EnergyReading currentReading2, SyncResult intervalReading2, EnergyReading totalBurningHours2, ZonedDateTime date2) {
        Intrinsics.checkNotNullParameter(date2, "date");
        this.previousReading = previousReading2;
        this.currentReading = currentReading2;
        this.intervalReading = intervalReading2;
        this.totalBurningHours = totalBurningHours2;
        this.date = date2;
    }

    public final EnergyReading getCurrentReading() {
        return this.currentReading;
    }

    public final ZonedDateTime getDate() {
        return this.date;
    }

    public final SyncResult getIntervalReading() {
        return this.intervalReading;
    }

    public final EnergyReading getPreviousReading() {
        return this.previousReading;
    }

    public final EnergyReading getTotalBurningHours() {
        return this.totalBurningHours;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnergyReport)) {
            return false;
        }
        EnergyReport energyReport = (EnergyReport) other;
        // Compares previous, current, interval, total burning hours and date in that order,
        // returning false at the first mismatch.
        return !Intrinsics.areEqual((Object) this.previousReading, (Object) energyReport.previousReading) ? false : Intrinsics.areEqual((Object) this.currentReading, (Object) energyReport.currentReading) ? Intrinsics.areEqual((Object) this.intervalReading, (Object) energyReport.intervalReading) ? Intrinsics.areEqual((Object) this.totalBurningHours, (Object) energyReport.totalBurningHours) ? Intrinsics.areEqual((Object) this.date, (Object) energyReport.date) : false : false : false;
    }

    @Override
    public int hashCode() {
        EnergyReading energyReading = this.previousReading;
        int i = 0;
        // Each nullable field contributes 0 when null. For example, a report whose four readings
        // are all null stays at 0 through every step, so the result is just the date's hash.
        int hashCode = ((energyReading == null ? 0 : energyReading.hashCode()) * 31) + (this.currentReading == null ? 0 : this.currentReading.hashCode());
        SyncResult syncResult = this.intervalReading;
        int hashCode2 = ((hashCode * 31) + (syncResult == null ? 0 : syncResult.hashCode())) * 31;
        EnergyReading energyReading2 = this.totalBurningHours;
        if (energyReading2 != null) {
            i = energyReading2.hashCode();
        }
        // The date is the one field known to be non-null, so it is added without a guard.
        return ((hashCode2 + i) * 31) + this.date.hashCode();
    }

    @Override
    public String toString() {
        EnergyReading energyReading = this.previousReading;
        EnergyReading energyReading2 = this.currentReading;
        SyncResult syncResult = this.intervalReading;
        EnergyReading energyReading3 = this.totalBurningHours;
        ZonedDateTime zonedDateTime = this.date;
        return "EnergyReport(previousReading=" + energyReading + ", currentReading=" + energyReading2 + ", intervalReading=" + syncResult + ", totalBurningHours=" + energyReading3 + ", date=" + zonedDateTime + ")";
    }
}
