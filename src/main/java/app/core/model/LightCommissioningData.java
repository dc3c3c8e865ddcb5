/*
 * Immutable pair of a required device UUID and an optional short address, with value equality and
 * hashing.
 */
package app.core.model;

import app.model3.MacAddress;
import app.model3.Uuid;

import kotlin.jvm.internal.Intrinsics;

public final class LightCommissioningData {
    private final MacAddress shortAddress;
    private final Uuid deviceUuid;

    /**
     * Only deviceUuid is null-checked. shortAddress may be null, and equals, hashCode and toString
     * all handle that case.
     */
    public LightCommissioningData(MacAddress shortAddress, Uuid deviceUuid) {
        Intrinsics.checkNotNullParameter(deviceUuid, "deviceUuid");
        this.shortAddress = shortAddress;
        this.deviceUuid = deviceUuid;
    }

    public final Uuid getDeviceUuid() {
        return this.deviceUuid;
    }

    public final MacAddress getShortAddress() {
        return this.shortAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightCommissioningData)) {
            return false;
        }
        LightCommissioningData lightCommissioningData = (LightCommissioningData) other;
        // Intrinsics.areEqual treats two nulls as equal, so two entries without a short address
        // match whenever their UUIDs match.
        if (!Intrinsics.areEqual(this.shortAddress, lightCommissioningData.shortAddress)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceUuid, lightCommissioningData.deviceUuid);
    }

    @Override
    public int hashCode() {
        // A null short address contributes 0, so with no short address the result is 0*31 plus the
        // UUID hash, which is just the UUID hash.
        return ((this.shortAddress == null ? 0 : this.shortAddress.hashCode()) * 31) + this.deviceUuid.hashCode();
    }

    @Override
    public String toString() {
        MacAddress shortAddress = this.shortAddress;
        return "LightCommissioningData(shortAddress=" + shortAddress + ", deviceUuid=" + this.deviceUuid + ")";
    }
}
