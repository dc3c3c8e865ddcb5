/*
 * Immutable value pairing a sensor report message type with a message address, as built by
 * ZgpOccupancyParser. equals, hashCode and toString all cover both fields. toString prints the
 * constructor parameter names rather than the field names.
 */
package app.ble.response;

import kotlin.jvm.internal.Intrinsics;
import app.model3.MacAddress;

public final class ZgpOccupancyConfiguration {
    private final MacAddress messageAddress;
    private final int messageType;

    public ZgpOccupancyConfiguration(int sensorReportMessageType, MacAddress sensorReportMessageAddress) {
        Intrinsics.checkNotNullParameter(sensorReportMessageAddress, "sensorReportMessageAddress");
        this.messageType = sensorReportMessageType;
        this.messageAddress = sensorReportMessageAddress;
    }

    public final MacAddress getMessageAddress() {
        return this.messageAddress;
    }

    public final int getMessageType() {
        return this.messageType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZgpOccupancyConfiguration)) {
            return false;
        }
        ZgpOccupancyConfiguration other = (ZgpOccupancyConfiguration) obj;
        if (this.messageType != other.messageType) {
            return false;
        }
        // messageType is compared first as a cheap int check. The address is non-null in every
        // instance because the constructor rejects null.
        return Intrinsics.areEqual(this.messageAddress, other.messageAddress);
    }

    public int hashCode() {
        // Standard 31-multiplier combination that agrees with equals. For example, type 2 gives 62
        // plus the address hash. The constructor check guarantees the address is never null here.
        return (Integer.hashCode(this.messageType) * 31) + this.messageAddress.hashCode();
    }

    public String toString() {
        return "ZgpOccupancyConfiguration(sensorReportMessageType=" + this.messageType + ", sensorReportMessageAddress=" + this.messageAddress + ")";
    }
}
