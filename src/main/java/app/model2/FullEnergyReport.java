/*
 * Immutable pairing of a numeric id with a required date. Equality needs both to match, and the
 * date is checked only after the ids agree.
 */
package app.model2;

import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class FullEnergyReport {
    private final ZonedDateTime date;
    /**
     * Any long is accepted, including zero and negative values.
     */
    private final long id;

    public FullEnergyReport(long id2, ZonedDateTime date2) {
        Intrinsics.checkNotNullParameter(date2, "date");
        this.id = id2;
        this.date = date2;
    }

    public final ZonedDateTime getDate() {
        return this.date;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullEnergyReport)) {
            return false;
        }
        FullEnergyReport fullEnergyReport = (FullEnergyReport) other;
        return this.id == fullEnergyReport.id ? Intrinsics.areEqual((Object) this.date, (Object) fullEnergyReport.date) : false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the upper 32 bits into the lower ones. For id 5 it is 5, giving 155
        // plus the date's hash.
        return (Long.hashCode(this.id) * 31) + this.date.hashCode();
    }

    @Override
    public String toString() {
        long j = this.id;
        ZonedDateTime zonedDateTime = this.date;
        return "FullEnergyReport(id=" + j + ", date=" + zonedDateTime + ")";
    }
}
