/*
 * Immutable record of a device after commissioning. It carries addressing, identity, key bytes,
 * optional sensor and light settings, group and scene ids, and a raw settings payload. It only
 * stores and returns these values and defines no equals, so two instances compare by identity.
 */
package app.core.model;

import app.model3.ColorTemperatureRange;
import app.model3.DeviceSettings;
import app.model3.GroupParameters;
import app.model3.MacAddress;
import app.model3.Uuid;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionedDevice {
    private final GroupParameters groupParams;
    private final MacAddress shortAddress;
    private final boolean enabled;
    private final Uuid deviceUuid;
    private final String device12nc;
    private final String deviceTag;
    private final byte[] bleMacAddress;
    private final byte[] keyMaterial;
    private final SolnoTixDevice sensorConfig;
    private final ColorTemperatureRange lightProfile;
    private final Integer groupId;
    private final Integer sceneId;
    private final DeviceSettings rawPayload;

    /**
     * Six arguments are null-checked. keyMaterial, sensorConfig, lightProfile, groupId, sceneId
     * and rawPayload may be null, so their getters can return null and callers must handle that.
     */
    public CommissionedDevice(GroupParameters groupParams, MacAddress shortAddress, boolean enabled, Uuid deviceUuid, String device12nc, String deviceTag, byte[] bleMacAddress, byte[] keyMaterial, SolnoTixDevice sensorConfig, ColorTemperatureRange lightProfile, Integer groupId, Integer sceneId, DeviceSettings rawPayload) {
        Intrinsics.checkNotNullParameter(groupParams, "groupParams");
        Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
        Intrinsics.checkNotNullParameter(deviceUuid, "deviceUuid");
        Intrinsics.checkNotNullParameter(device12nc, "device12nc");
        Intrinsics.checkNotNullParameter(deviceTag, "deviceTag");
        Intrinsics.checkNotNullParameter(bleMacAddress, "bleMacAddress");
        this.groupParams = groupParams;
        this.shortAddress = shortAddress;
        this.enabled = enabled;
        this.deviceUuid = deviceUuid;
        this.device12nc = device12nc;
        this.deviceTag = deviceTag;
        // The byte arrays are assigned by reference with no copy, so later changes to the caller's
        // arrays show through the getters.
        this.bleMacAddress = bleMacAddress;
        this.keyMaterial = keyMaterial;
        this.sensorConfig = sensorConfig;
        this.lightProfile = lightProfile;
        this.groupId = groupId;
        this.sceneId = sceneId;
        this.rawPayload = rawPayload;
    }

    /**
     * Returns the stored array itself, so writing into the result changes what this object holds.
     */
    public final byte[] getBleMacAddress() {
        return this.bleMacAddress;
    }

    public final String getDevice12nc() {
        return this.device12nc;
    }

    public final String getDeviceTag() {
        return this.deviceTag;
    }

    public final Uuid getDeviceUuid() {
        return this.deviceUuid;
    }

    /**
     * Null when no scene id was given at construction; the same holds for the group id below.
     */
    public final Integer getSceneId() {
        return this.sceneId;
    }

    public final Integer getGroupId() {
        return this.groupId;
    }

    public final byte[] getKeyMaterial() {
        return this.keyMaterial;
    }

    public final GroupParameters getGroupParams() {
        return this.groupParams;
    }

    public final DeviceSettings getRawPayload() {
        return this.rawPayload;
    }

    public final SolnoTixDevice getSensorConfig() {
        return this.sensorConfig;
    }

    public final MacAddress getShortAddress() {
        return this.shortAddress;
    }

    public final ColorTemperatureRange getLightProfile() {
        return this.lightProfile;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
