/*
 * Holds one device of a node, as a UUID and a MAC address that must both be non-null, with
 * value-based equality, hashing and copying. The constructor parameters map the JSON keys "uuid"
 * and "bleMacAddress".
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LocalNodeDevice {

    
    private final String macAddress;

    
    private final String uuid;

    /**
     * Parameter order is uuid then macAddress, and both are rejected if null.
     */
    public LocalNodeDevice(@Json(name = "uuid") String uuid, @Json(name = "bleMacAddress") String macAddress) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        this.uuid = uuid;
        this.macAddress = macAddress;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Returns a new instance rather than changing this one, so instances never change after
     * construction.
     */
    public final LocalNodeDevice copy(@Json(name = "uuid") String uuid, @Json(name = "bleMacAddress") String macAddress) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        return new LocalNodeDevice(uuid, macAddress);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalNodeDevice)) {
            return false;
        }
        LocalNodeDevice localNodeDevice = (LocalNodeDevice) other;
        if (!Intrinsics.areEqual(this.uuid, localNodeDevice.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.macAddress, localNodeDevice.macAddress)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both hashes as 31 × uuid hash + MAC hash; for example, hashes 1 and 2 give 33,
        // which stays consistent with equals comparing the same two fields.
        return (this.uuid.hashCode() * 31) + this.macAddress.hashCode();
    }

    @Override
    public String toString() {
        return "LocalNodeDevice(uuid=" + this.uuid + ", macAddress=" + this.macAddress + ")";
    }
}
