/*
 * Value snapshot of the device list screen: the selectable discovered devices, the set of
 * compatibility results, and whether a refresh is running or allowed. Two snapshots are equal only
 * when all four parts match, and hashing and the text form cover the same four parts.
 */
package app.devicelist.ui;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceListState {
    private final Set compatibilityMatrices;
    private final List devices;
    private final boolean isRefreshEnabled;
    private final boolean isRefreshInProgress;

    public DeviceListState(List list, Set set, boolean isRefreshInProgress, boolean isRefreshEnabled) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(set, "compatibilityMatrices");
        this.devices = list;
        this.compatibilityMatrices = set;
        this.isRefreshInProgress = isRefreshInProgress;
        this.isRefreshEnabled = isRefreshEnabled;
    }

    /**
     * Both collections are stored untyped and returned as the same references, so the element
     * types are assumed.
     */
    public final Set<app.model3.Compatibility> getCompatibilityMatrices() {
        return this.compatibilityMatrices;
    }

    public final List<app.model2.Selectable<app.model2.Commissionable>> getDevices() {
        return this.devices;
    }

    public final boolean isRefreshInProgress() {
        return this.isRefreshInProgress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceListState)) {
            return false;
        }
        DeviceListState deviceListState = (DeviceListState) obj;
        // Collections compare by their own equals, so the devices list is order-sensitive while
        // the compatibility set is not.
        if (!Intrinsics.areEqual(this.devices, deviceListState.devices) || !Intrinsics.areEqual(this.compatibilityMatrices, deviceListState.compatibilityMatrices) || this.isRefreshInProgress != deviceListState.isRefreshInProgress || this.isRefreshEnabled != deviceListState.isRefreshEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With an empty list (hash 1), an empty set (hash 0) and both flags false (1237 each):
        // ((1*31 + 0)*31 + 1237)*31 + 1237 = 69375.
        return (((((this.devices.hashCode() * 31) + this.compatibilityMatrices.hashCode()) * 31) + Boolean.hashCode(this.isRefreshInProgress)) * 31) + Boolean.hashCode(this.isRefreshEnabled);
    }

    @Override
    public String toString() {
        return "DeviceListState(devices=" + this.devices + ", compatibilityMatrices=" + this.compatibilityMatrices + ", isRefreshInProgress=" + this.isRefreshInProgress + ", isRefreshEnabled=" + this.isRefreshEnabled + ')';
    }
}
