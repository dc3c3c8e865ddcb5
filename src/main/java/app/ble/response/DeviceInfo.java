/*
 * Immutable record of what a device reports about itself: addresses, firmware, hardware and
 * bootloader versions, product id, network key and update id, provisioning state and identifiers.
 * It also holds optional extras such as payload, signature metadata, colour-temperature range, hop
 * count, priority and settings. The constructor only null-checks the required references and
 * stores every argument as given. There is no range validation, no derived state and no equals or
 * hashCode, so two instances with equal contents compare unequal.
 */
package app.ble.response;

import app.core.model.SignatureBlock;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ColorTemperatureRange;
import app.model3.DeviceSettings;
import app.model3.MacAddress;
import app.model3.Uuid;

public final class DeviceInfo {
    /**
     * The array reference is kept as passed and handed back by getBleMacAddress, so changes the
     * caller makes to the array after construction show through this object.
     */
    private final byte[] bleMacAddress;
    private final long bootloaderVersion;
    private final ColorTemperatureRange colorTemperatureRange;
    private final String device12nc;
    private final String deviceTag;
    private final long firmwareBuild;
    private final long firmwareVersion;
    private final long hardwareVersion;
    /**
     * Boxed so that an absent value can be null; callers must check before unboxing, since
     * auto-unboxing a null Integer throws.
     */
    private final Integer hopCount;
    private final MacAddress macAddress;
    private final SignatureBlock metadata;
    private final String networkKey;
    private final String networkUpdateId;
    /**
     * Optional raw bytes; like bleMacAddress, it is stored without copying.
     */
    private final byte[] payload;
    private final Integer priority;
    private final long productId;
    private final boolean provisioned;
    private final DeviceSettings settings;
    private final Uuid uuid;

    /**
     * shortAddress is stored as macAddress and read back through getMacAddress. networkKey,
     * networkUpdateId, uuid, device12nc, bleMacAddress and deviceTag must be non-null. payload,
     * metadata, colorTemperatureRange, hopCount, priority and settings may be null.
     */
    public DeviceInfo(MacAddress shortAddress, String networkKey, long firmwareBuild, long firmwareVersion, long hardwareVersion, long bootloaderVersion, long productId, String networkUpdateId, boolean provisioned, Uuid uuid, String device12nc, byte[] payload, byte[] bleMacAddress, String deviceTag, SignatureBlock metadata, ColorTemperatureRange colorTemperatureRange, Integer hopCount, Integer priority, DeviceSettings settings) {
        // All checks run before any field is assigned, so a null required argument throws before
        // the object is built.
        Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
        Intrinsics.checkNotNullParameter(networkKey, "networkKey");
        Intrinsics.checkNotNullParameter(networkUpdateId, "networkUpdateId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(device12nc, "device12nc");
        Intrinsics.checkNotNullParameter(bleMacAddress, "bleMacAddress");
        Intrinsics.checkNotNullParameter(deviceTag, "deviceTag");
        this.macAddress = shortAddress;
        this.networkKey = networkKey;
        this.firmwareBuild = firmwareBuild;
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.bootloaderVersion = bootloaderVersion;
        this.productId = productId;
        this.networkUpdateId = networkUpdateId;
        this.provisioned = provisioned;
        this.uuid = uuid;
        this.device12nc = device12nc;
        this.payload = payload;
        this.bleMacAddress = bleMacAddress;
        this.deviceTag = deviceTag;
        this.metadata = metadata;
        this.colorTemperatureRange = colorTemperatureRange;
        this.hopCount = hopCount;
        this.priority = priority;
        this.settings = settings;
    }

    public final MacAddress getMacAddress() {
        return this.macAddress;
    }

    public final String getNetworkKey() {
        return this.networkKey;
    }

    public final long getFirmwareBuild() {
        return this.firmwareBuild;
    }

    public final long getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    public final long getBootloaderVersion() {
        return this.bootloaderVersion;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final String getNetworkUpdateId() {
        return this.networkUpdateId;
    }

    public final boolean getProvisioned() {
        return this.provisioned;
    }

    public final Uuid getUuid() {
        return this.uuid;
    }

    public final String getDevice12nc() {
        return this.device12nc;
    }

    /**
     * May return null, since payload is not checked; the returned array is the stored one, not a
     * copy.
     */
    public final byte[] getPayload() {
        return this.payload;
    }

    public final byte[] getBleMacAddress() {
        return this.bleMacAddress;
    }

    public final String getDeviceTag() {
        return this.deviceTag;
    }

    public final SignatureBlock getMetadata() {
        return this.metadata;
    }

    public final ColorTemperatureRange getColorTemperatureRange() {
        return this.colorTemperatureRange;
    }

    /**
     * Returns null when no hop count was given.
     */
    public final Integer getHopCount() {
        return this.hopCount;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    /**
     * Null when no settings were passed; no default is substituted.
     */
    public final DeviceSettings getSettings() {
        return this.settings;
    }
}
