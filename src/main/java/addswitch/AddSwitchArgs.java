/*
 * Immutable pair of device-add arguments and a switch type id, equal only when both fields match.
 */
package addswitch;

import app.device.DeviceAddArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AddSwitchArgs {
    private final long switchTypeId;
    private final DeviceAddArgs deviceAddArgs;

    public final long getSwitchTypeId() {
        return this.switchTypeId;
    }

    public AddSwitchArgs(DeviceAddArgs deviceAddArgs, long switchTypeId) {
        // A null deviceAddArgs is rejected here, which lets hashCode call deviceAddArgs.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(deviceAddArgs, "deviceAddArgs");
        this.deviceAddArgs = deviceAddArgs;
        this.switchTypeId = switchTypeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddSwitchArgs)) return false;
        AddSwitchArgs other = (AddSwitchArgs)o;
        if (!Intrinsics.areEqual(this.deviceAddArgs, other.deviceAddArgs)) {
            return false;
        } else {
            return this.switchTypeId == other.switchTypeId;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash equally. For a device-args hash h
        // and switchTypeId 5, the result is h * 31 + 5, since Long.hashCode of a small
        // non-negative value is the value itself.
        int result = this.deviceAddArgs.hashCode();
        result = result * 31 + Long.hashCode(this.switchTypeId);
        return result;
    }

    @Override
    public String toString() {
        DeviceAddArgs deviceAddArgs = this.deviceAddArgs;
        long switchTypeId = this.switchTypeId;
        return "AddSwitchArgs(deviceAddArgs=" + deviceAddArgs + ", switchTypeId=" + switchTypeId + ")";
    }
}
