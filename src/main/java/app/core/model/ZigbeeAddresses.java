/*
 * Immutable pair of a short address and a MAC address, with value equality, hashing and a string
 * form; only the short address has a getter.
 */
package app.core.model;

import app.model3.ByteString;
import app.model3.MacAddress;

import kotlin.jvm.internal.Intrinsics;

public final class ZigbeeAddresses {
    private final MacAddress shortAddress;
    private final ByteString macAddress;

    /**
     * Both addresses are required and checked at construction, so equals and hashCode never meet a
     * null field.
     */
    public ZigbeeAddresses(MacAddress shortAddress, ByteString macAddress) {
        Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        this.shortAddress = shortAddress;
        this.macAddress = macAddress;
    }

    public final MacAddress getShortAddress() {
        return this.shortAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZigbeeAddresses)) {
            return false;
        }
        ZigbeeAddresses zigbeeAddresses = (ZigbeeAddresses) other;
        // Equality needs both the short address and the MAC address to match; a matching short
        // address alone is not enough.
        if (!Intrinsics.areEqual(this.shortAddress, zigbeeAddresses.shortAddress)) {
            return false;
        }
        return Intrinsics.areEqual(this.macAddress, zigbeeAddresses.macAddress);
    }

    @Override
    public int hashCode() {
        // Mixes both addresses with factor 31, in line with equals comparing both.
        return (this.shortAddress.hashCode() * 31) + this.macAddress.hashCode();
    }

    @Override
    public String toString() {
        MacAddress shortAddress = this.shortAddress;
        ByteString macAddress = this.macAddress;
        return "ZigbeeAddresses(shortAddress=" + shortAddress + ", macAddress=" + macAddress + ")";
    }
}
