/*
 * Holds two ZclGenericFixes lists, one for occupancy masters and one for occupancy slaves, and
 * compares instances by value. Both lists must be non-null. They are stored as the given
 * references, so later changes made through the caller's lists show in the getters and in equals
 * and hashCode.
 */
package app.zcl;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DimmableZclGenericFixes {
    private final List<ZclGenericFixes> occupancyMastersFixes;
    private final List<ZclGenericFixes> occupancySlavesFixes;

    public DimmableZclGenericFixes(List<ZclGenericFixes> occupancyMastersFixes, List<ZclGenericFixes> occupancySlavesFixes) {
        Intrinsics.checkNotNullParameter(occupancyMastersFixes, "occupancyMastersFixes");
        Intrinsics.checkNotNullParameter(occupancySlavesFixes, "occupancySlavesFixes");
        this.occupancyMastersFixes = occupancyMastersFixes;
        this.occupancySlavesFixes = occupancySlavesFixes;
    }

    public final List<ZclGenericFixes> getOccupancyMastersFixes() {
        return this.occupancyMastersFixes;
    }

    public final List<ZclGenericFixes> getOccupancySlavesFixes() {
        return this.occupancySlavesFixes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimmableZclGenericFixes)) {
            return false;
        }
        DimmableZclGenericFixes dimmableZclGenericFixes = (DimmableZclGenericFixes) obj;
        // List equality is order-sensitive, so the same fixes in a different order make two
        // instances unequal.
        if (!Intrinsics.areEqual(this.occupancyMastersFixes, dimmableZclGenericFixes.occupancyMastersFixes)) {
            return false;
        }
        return Intrinsics.areEqual(this.occupancySlavesFixes, dimmableZclGenericFixes.occupancySlavesFixes);
    }

    public int hashCode() {
        // Combines the two list hashes as masters * 31 + slaves; for example, two empty lists give
        // 1 * 31 + 1 = 32.
        return (this.occupancyMastersFixes.hashCode() * 31) + this.occupancySlavesFixes.hashCode();
    }

    public String toString() {
        List mastersFixes = this.occupancyMastersFixes;
        List slavesFixes = this.occupancySlavesFixes;
        return "DimmableZclGenericFixes(occupancyMastersFixes=" + mastersFixes + ", occupancySlavesFixes=" + slavesFixes + ")";
    }
}
