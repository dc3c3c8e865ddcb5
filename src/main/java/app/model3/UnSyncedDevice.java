/*
 * Pairs an IncompleteDevice with a container uuid string, both required, compared by value.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class UnSyncedDevice {

    private final String containerUuid;
    private final IncompleteDevice incompleteDevice;

    public UnSyncedDevice(IncompleteDevice incompleteDevice, String containerUuid) {
        Intrinsics.checkNotNullParameter(incompleteDevice, "incompleteDevice");
        // Both arguments are checked before assignment, so the getters never return null and
        // hashCode needs no null branches.
        Intrinsics.checkNotNullParameter(containerUuid, "containerUuid");
        this.incompleteDevice = incompleteDevice;
        this.containerUuid = containerUuid;
    }

    public final String getContainerUuid() {
        return this.containerUuid;
    }

    public final IncompleteDevice getIncompleteDevice() {
        return this.incompleteDevice;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnSyncedDevice)) {
            return false;
        }
        UnSyncedDevice that = (UnSyncedDevice) other;
        if (!Intrinsics.areEqual(this.incompleteDevice, that.incompleteDevice)
                || !Intrinsics.areEqual(this.containerUuid, that.containerUuid)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The device's own hash is taken first and weighted by 31, so the same device paired with
        // two different container uuids hashes apart through the uuid term.
        return (this.incompleteDevice.hashCode() * 31) + this.containerUuid.hashCode();
    }

    public String toString() {
        return "UnSyncedDevice(incompleteDevice=" + this.incompleteDevice + ", containerUuid=" + this.containerUuid + ')';
    }
}
