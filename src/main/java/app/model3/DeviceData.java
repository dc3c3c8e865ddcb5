/*
 * Holds one device's uuid, its DeviceAlias type and its list of scheme values, with value equality
 * over all three fields. It is the result type of DeviceCollection.readDevice.
 */
package app.model3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceData {

    /**
     * The caller's list is kept as passed, not copied, so later changes to that list show in
     * getSchemes, equals and hashCode.
     */
    private final List schemes;
    private final DeviceAlias type;
    private final String uuid;

    public DeviceData(String uuid, DeviceAlias type, List schemes) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(schemes, "schemes");
        this.uuid = uuid;
        this.type = type;
        this.schemes = schemes;
    }

    /**
     * The unchecked field is handed out with the element type DeviceSchemeValues of a map from
     * String to DeviceValueEntry, and nothing here checks the elements.
     */
    public final List<DeviceSchemeValues<java.util.Map<String, DeviceValueEntry>>> getSchemes() {
        return this.schemes;
    }

    public final DeviceAlias getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceData)) {
            return false;
        }
        DeviceData that = (DeviceData) other;
        if (!Intrinsics.areEqual(this.uuid, that.uuid)
                || !Intrinsics.areEqual(this.type, that.type)
                || !Intrinsics.areEqual(this.schemes, that.schemes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((this.uuid.hashCode() * 31) + this.type.hashCode()) * 31) + this.schemes.hashCode();
    }

    public String toString() {
        return "DeviceData(uuid=" + this.uuid + ", type=" + this.type + ", schemes=" + this.schemes + ')';
    }
}
