/*
 * Value holder that pairs a DeviceAddArgs with a switch type id; equality and hashing cover both
 * fields, while getGroupId reaches into the DeviceAddArgs.
 */
package app.synotro;

import app.device.DeviceAddArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SynoTroArgs {
    private final DeviceAddArgs deviceAddArgs;
    private final long switchTypeId;

    public SynoTroArgs(DeviceAddArgs deviceAddArgs, long switchTypeId) {
        // A null deviceAddArgs is rejected here, which lets getGroupId and hashCode dereference it
        // without checks.
        Intrinsics.checkNotNullParameter(deviceAddArgs, "deviceAddArgs");
        this.deviceAddArgs = deviceAddArgs;
        this.switchTypeId = switchTypeId;
    }

    public final long getGroupId() {
        return this.deviceAddArgs.getGroupId().getValue();
    }

    public final long getSwitchTypeId() {
        return this.switchTypeId;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SynoTroArgs)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.deviceAddArgs, ((SynoTroArgs)other).deviceAddArgs)) {
            return false;
        }
        if(this.switchTypeId != (((SynoTroArgs)other).switchTypeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the DeviceAddArgs hash plus the long's hash; for example, a
        // DeviceAddArgs hash of 2 and a switchTypeId of 5 give 2*31+5 = 67, since Long.hashCode(5)
        // is 5.
        return this.deviceAddArgs.hashCode() * 0x1F+Long.hashCode(this.switchTypeId);
    }

    @Override
    public String toString() {
        DeviceAddArgs args = this.deviceAddArgs;
        long typeId = this.switchTypeId;
        return "SynoTroArgs(deviceAddArgs=" + args + ", switchTypeId=" + typeId + ")";
    }
}
