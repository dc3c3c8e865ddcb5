/*
 * Immutable value holding a current energy reading, an optional previous reading, an optional
 * SyncResult interval and the date they belong to. currentReading and date are required and
 * checked at construction, while the other two may be null. Equality, hashing and text cover all
 * four fields in the same order.
 */
package repository;

import java.time.ZonedDateTime;

import app.model2.EnergyReading;
import app.model2.SyncResult;
import kotlin.jvm.internal.Intrinsics;

public final class EnergyReportIntervalReadings {
    private final EnergyReading currentReading;
    private final ZonedDateTime date;
    private final SyncResult interval;
    private final EnergyReading previousReading;

    /**
     * The second parameter becomes previousReading and the third becomes interval. A null
     * currentReading or date throws before any field is assigned.
     */
    public EnergyReportIntervalReadings(EnergyReading currentReading, EnergyReading energyReading, SyncResult syncResult, ZonedDateTime date) {
        Intrinsics.checkNotNullParameter(currentReading, "currentReading");
        Intrinsics.checkNotNullParameter(date, "date");
        this.currentReading = currentReading;
        this.previousReading = energyReading;
        this.interval = syncResult;
        this.date = date;
    }

    public final EnergyReading getCurrentReading() {
        return this.currentReading;
    }

    public final ZonedDateTime getDate() {
        return this.date;
    }

    public final SyncResult getInterval() {
        return this.interval;
    }

    public final EnergyReading getPreviousReading() {
        return this.previousReading;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnergyReportIntervalReadings)) {
            return false;
        }
        EnergyReportIntervalReadings energyReportIntervalReadings = (EnergyReportIntervalReadings) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances that both lack a
        // previous reading or interval can still compare equal.
        return Intrinsics.areEqual(this.currentReading, energyReportIntervalReadings.currentReading) && Intrinsics.areEqual(this.previousReading, energyReportIntervalReadings.previousReading) && Intrinsics.areEqual(this.interval, energyReportIntervalReadings.interval) && Intrinsics.areEqual(this.date, energyReportIntervalReadings.date);
    }

    public int hashCode() {
        // Required fields are hashed directly, and nullable ones contribute 0 when absent.
        int result = this.currentReading.hashCode();
        EnergyReading energyReading = this.previousReading;
        int result2 = (((result * 31) + (energyReading == null ? 0 : energyReading.hashCode())) * 31) + 0;
        SyncResult syncResult = this.interval;
        // For example, with hashes current 1, previous 2, interval 3 and date 4: (1*31+2)*31 =
        // 1023, plus 3 gives 1026, times 31 gives 31806, plus 4 gives 31810.
        return ((result2 + (syncResult != null ? syncResult.hashCode() : 0)) * 31) + this.date.hashCode();
    }

    public String toString() {
        EnergyReading energyReading = this.currentReading;
        EnergyReading energyReading2 = this.previousReading;
        SyncResult syncResult = this.interval;
        ZonedDateTime zonedDateTime = this.date;
        return "EnergyReportIntervalReadings(currentReading=" + energyReading + ", previousReading=" + energyReading2 + ", interval=" + syncResult + ", date=" + zonedDateTime + ")";
    }
}
