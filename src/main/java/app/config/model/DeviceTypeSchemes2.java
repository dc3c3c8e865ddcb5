/*
 * Pairs a device alias with its list of Scheme entries and gives value equality over the pair. The
 * constructor rejects null for both, which is why equals and hashCode never need a null branch.
 */
package app.config.model;

import java.util.List;

import app.model3.DeviceAlias;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeSchemes2 {
    private final DeviceAlias deviceType;
    private final List schemes;

    public DeviceTypeSchemes2(DeviceAlias deviceType, List schemes) {
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(schemes, "schemes");
        this.deviceType = deviceType;
        this.schemes = schemes;
    }

    public final DeviceAlias getDeviceType() {
        return this.deviceType;
    }

    public final List<Scheme> getSchemes() {
        return this.schemes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceTypeSchemes2)) {
            return false;
        }
        DeviceTypeSchemes2 deviceTypeSchemes = (DeviceTypeSchemes2) other;
        if (!Intrinsics.areEqual(this.deviceType, deviceTypeSchemes.deviceType)) {
            return false;
        }
        return Intrinsics.areEqual(this.schemes, deviceTypeSchemes.schemes);
    }

    public int hashCode() {
        // The result is 31 times the alias hash plus the list hash, so it changes whenever the
        // list's contents change.
        return (this.deviceType.hashCode() * 31) + this.schemes.hashCode();
    }

    public String toString() {
        // The printed label drops the 2 from the class name, so logs read DeviceTypeSchemes(...).
        return "DeviceTypeSchemes(deviceType=" + this.deviceType + ", schemes=" + this.schemes + ")";
    }
}
