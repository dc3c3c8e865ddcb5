/*
 * Commissionable value for a remote device, carrying its status, one compatibility result for its
 * group and a set of compatibility results for nearby devices. All four are required non-null,
 * both in the constructor and again in copy. copy builds a fresh instance rather than changing
 * this one. copy$default fills any field flagged in a bit mask from the current instance, then
 * delegates to copy. equals, hashCode and toString cover all four fields in the same order.
 */
package app.model2;

import app.model3.Compatibility;
import com.rensabex.talsania.ui.models.Status;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CommissionableLight implements Commissionable {
    private final RemoteDevice device;
    private final Status status;
    private final Compatibility groupCompatibilityMatrixResult;
    /**
     * Stored as the caller's raw Set without copying, so its element type is not checked here.
     */
    private final Set nearbyDevicesCompatibilityMatrixResults;

    public CommissionableLight(RemoteDevice device2, Status status2, Compatibility groupCompatibilityMatrixResult2, Set nearbyDevicesCompatibilityMatrixResults2) {
        Intrinsics.checkNotNullParameter(device2, "device");
        Intrinsics.checkNotNullParameter(status2, "status");
        Intrinsics.checkNotNullParameter(groupCompatibilityMatrixResult2, "groupCompatibilityMatrixResult");
        Intrinsics.checkNotNullParameter(nearbyDevicesCompatibilityMatrixResults2, "nearbyDevicesCompatibilityMatrixResults");
        this.device = device2;
        this.status = status2;
        this.groupCompatibilityMatrixResult = groupCompatibilityMatrixResult2;
        this.nearbyDevicesCompatibilityMatrixResults = nearbyDevicesCompatibilityMatrixResults2;
    }

    /**
     * Bit 1 keeps the device, 2 the status, 4 the group result and 8 the nearby set from this
     * instance; a clear bit uses the passed argument instead. For example, a mask of 10 (8 plus 2)
     * keeps status and nearby set, and takes device and group result from the arguments. Passing
     * null for a field whose bit is clear fails in copy's null checks.
     */
    public static CommissionableLight copy$default(CommissionableLight commissionableLight, RemoteDevice remoteDevice, Status status2, Compatibility compatibility, Set set, int i, Object obj) {
        if ((i & 1) != 0) {
            remoteDevice = commissionableLight.getDevice();
        }
        if ((i & 2) != 0) {
            status2 = commissionableLight.getStatus();
        }
        if ((i & 4) != 0) {
            compatibility = commissionableLight.groupCompatibilityMatrixResult;
        }
        if ((i & 8) != 0) {
            set = commissionableLight.nearbyDevicesCompatibilityMatrixResults;
        }
        return commissionableLight.copy(remoteDevice, status2, compatibility, set);
    }

    public final CommissionableLight copy(RemoteDevice device2, Status status2, Compatibility groupCompatibilityMatrixResult2, Set nearbyDevicesCompatibilityMatrixResults2) {
        Intrinsics.checkNotNullParameter(device2, "device");
        Intrinsics.checkNotNullParameter(status2, "status");
        Intrinsics.checkNotNullParameter(groupCompatibilityMatrixResult2, "groupCompatibilityMatrixResult");
        Intrinsics.checkNotNullParameter(nearbyDevicesCompatibilityMatrixResults2, "nearbyDevicesCompatibilityMatrixResults");
        return new CommissionableLight(device2, status2, groupCompatibilityMatrixResult2, nearbyDevicesCompatibilityMatrixResults2);
    }

    @Override
    public RemoteDevice getDevice() {
        return this.device;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionableLight)) {
            return false;
        }
        CommissionableLight commissionableLight = (CommissionableLight) other;
        // Checks run in the order device, status, group result, nearby set, returning false at the
        // first mismatch. Status is compared by reference with ==, the others with null-safe
        // equals.
        if (!Intrinsics.areEqual((Object) getDevice(), (Object) commissionableLight.getDevice())) {
            return false;
        }
        if (getStatus() != commissionableLight.getStatus()) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.groupCompatibilityMatrixResult, (Object) commissionableLight.groupCompatibilityMatrixResult)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.nearbyDevicesCompatibilityMatrixResults, (Object) commissionableLight.nearbyDevicesCompatibilityMatrixResults);
    }

    public final Compatibility getGroupCompatibilityMatrixResult() {
        return this.groupCompatibilityMatrixResult;
    }

    public final Set getNearbyDevicesCompatibilityMatrixResults() {
        return this.nearbyDevicesCompatibilityMatrixResults;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Combines the four hashes with multiplier 31 in field order, over the same fields equals
        // compares, so equal lights hash alike.
        return (((((getDevice().hashCode() * 31) + getStatus().hashCode()) * 31) + this.groupCompatibilityMatrixResult.hashCode()) * 31) + this.nearbyDevicesCompatibilityMatrixResults.hashCode();
    }

    @Override
    public String toString() {
        RemoteDevice device2 = getDevice();
        Status status2 = getStatus();
        Compatibility compatibility = this.groupCompatibilityMatrixResult;
        Set set = this.nearbyDevicesCompatibilityMatrixResults;
        return "CommissionableLight(device=" + device2 + ", status=" + status2 + ", groupCompatibilityMatrixResult=" + compatibility + ", nearbyDevicesCompatibilityMatrixResults=" + set + ")";
    }
}
