/*
 * Models one light device as an immutable value. It holds addresses, type, name, optional
 * descriptive and energy data, zone and configuration links, audit dates, firmware details and
 * several raw byte arrays such as a certificate and an ownership proof. The constructor checks the
 * fields that must be present and derives resolvedLightInfo, falling back to
 * LightInfo.Companion.getEMPTY() when no lightInfo is given. copy rebuilds through that
 * constructor, and copy$default picks per field between the old and a new value by bit mask.
 * equals, hashCode and toString cover the 26 constructor fields but not the derived one.
 */
package app.model;

import app.model3.LightCapabilities;
import com.rensabex.talsania.room.internal.scheme.LightType;

import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Light2 {
    private final byte[] bleMacAddress;
    private final ColorTemperatureRange colorTemperature;
    private final CommissioningStatus2 commissioningStatus;
    /**
     * A boxed Long that the constructor does not check, so it may be null; a null hashes as 0.
     */
    private final Long configurationId;
    private final Date createdAt;
    private final String device12nc;
    private final String deviceTag;
    private final DimmingRange dimmingLevelConstraints;
    private final byte[] extendedMacAddress;
    private final String firmwareRevision;
    private final long id;
    private final String iaReadyVersion;
    /**
     * Filled from the constructor's energyUsage argument. Parameter and field names differ here,
     * as they also do for colorTemperature and lastSuccessfulNetworkRefresh.
     */
    private final EnergyUsage initialEnergyReport;
    private final NetworkRefresh lastSuccessfulNetworkRefresh;
    private final LightCapabilities lightCapabilities;
    private final LightInfo lightInfo;
    private final LightType lightType;
    private final String macAddress;
    private final String name;
    private final byte[] operationalCertificate;
    private final byte[] proofOfOwnership;
    /**
     * Derived rather than passed in: it mirrors lightInfo or, when that is null, the EMPTY value.
     * It is left out of equals, hashCode and toString since lightInfo already determines it.
     */
    private final LightInfo resolvedLightInfo;
    private final String shortAddress;
    private final Date updatedAt;
    private final String updatedBy;
    private final String uuid;
    private final long zoneId;

    /**
     * Eleven arguments must be non-null: macAddress, shortAddress, lightType, createdAt,
     * updatedAt, iaReadyVersion, uuid, device12nc, deviceTag, bleMacAddress and
     * commissioningStatus. A null among them throws before any field is set. All other arguments
     * may be null, including name, lightInfo and the other three byte arrays.
     */
    public Light2(long id, String macAddress, String name, String shortAddress, LightType lightType, LightInfo lightInfo, EnergyUsage energyUsage, ColorTemperatureRange colorTemperatureRange, DimmingRange dimmingLevelConstraints, long zoneId, Long configurationId, Date createdAt, Date updatedAt, String updatedBy, NetworkRefresh networkRefresh, String firmwareRevision, String iaReadyVersion, byte[] operationalCertificate, String uuid, String device12nc, String deviceTag, byte[] bleMacAddress, byte[] extendedMacAddress, byte[] proofOfOwnership, CommissioningStatus2 commissioningStatus, LightCapabilities lightCapabilities) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
        Intrinsics.checkNotNullParameter(lightType, "lightType");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(iaReadyVersion, "iaReadyVersion");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(device12nc, "device12nc");
        Intrinsics.checkNotNullParameter(deviceTag, "deviceTag");
        Intrinsics.checkNotNullParameter(bleMacAddress, "bleMacAddress");
        Intrinsics.checkNotNullParameter(commissioningStatus, "commissioningStatus");
        this.id = id;
        this.macAddress = macAddress;
        this.name = name;
        this.shortAddress = shortAddress;
        this.lightType = lightType;
        this.lightInfo = lightInfo;
        this.initialEnergyReport = energyUsage;
        this.colorTemperature = colorTemperatureRange;
        this.dimmingLevelConstraints = dimmingLevelConstraints;
        this.zoneId = zoneId;
        this.configurationId = configurationId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
        this.lastSuccessfulNetworkRefresh = networkRefresh;
        this.firmwareRevision = firmwareRevision;
        this.iaReadyVersion = iaReadyVersion;
        this.operationalCertificate = operationalCertificate;
        this.uuid = uuid;
        this.device12nc = device12nc;
        this.deviceTag = deviceTag;
        this.bleMacAddress = bleMacAddress;
        this.extendedMacAddress = extendedMacAddress;
        this.proofOfOwnership = proofOfOwnership;
        this.commissioningStatus = commissioningStatus;
        this.lightCapabilities = lightCapabilities;
        // Resolving here, once, lets getResolvedLightInfo return without a null test. Because copy
        // goes through this constructor, a copy given a new lightInfo gets a freshly resolved
        // value too.
        this.resolvedLightInfo = lightInfo != null ? lightInfo : LightInfo.Companion.getEMPTY();
    }

    /**
     * Each of the 26 mask bits, from 1 for id up to 33554432 for lightCapabilities, keeps the
     * current field when set and takes the argument when clear. Bit 1<<k matches constructor
     * parameter k, counting from 0. For example, mask 3 keeps id and macAddress and takes every
     * other argument as passed. The result is built by copy, so the required-field checks run
     * again.
     */
    public static Light2 copy$default(Light2 light, long id, String macAddress, String name, String shortAddress, LightType lightType, LightInfo lightInfo, EnergyUsage initialEnergyReport, ColorTemperatureRange colorTemperature, DimmingRange dimmingLevelConstraints, long zoneId, Long configurationId, Date createdAt, Date updatedAt, String updatedBy, NetworkRefresh lastSuccessfulNetworkRefresh, String firmwareRevision, String iaReadyVersion, byte[] operationalCertificate, String uuid, String device12nc, String deviceTag, byte[] bleMacAddress, byte[] extendedMacAddress, byte[] proofOfOwnership, CommissioningStatus2 commissioningStatus, LightCapabilities lightCapabilities, int mask, Object marker) {
        return light.copy((mask & 1) != 0 ? light.id : id, (mask & 2) != 0 ? light.macAddress : macAddress, (mask & 4) != 0 ? light.name : name, (mask & 8) != 0 ? light.shortAddress : shortAddress, (mask & 16) != 0 ? light.lightType : lightType, (mask & 32) != 0 ? light.lightInfo : lightInfo, (mask & 64) != 0 ? light.initialEnergyReport : initialEnergyReport, (mask & 128) != 0 ? light.colorTemperature : colorTemperature, (mask & 256) != 0 ? light.dimmingLevelConstraints : dimmingLevelConstraints, (mask & 512) != 0 ? light.zoneId : zoneId, (mask & 1024) != 0 ? light.configurationId : configurationId, (mask & 2048) != 0 ? light.createdAt : createdAt, (mask & 4096) != 0 ? light.updatedAt : updatedAt, (mask & 8192) != 0 ? light.updatedBy : updatedBy, (mask & 16384) != 0 ? light.lastSuccessfulNetworkRefresh : lastSuccessfulNetworkRefresh, (mask & 32768) != 0 ? light.firmwareRevision : firmwareRevision, (mask & 65536) != 0 ? light.iaReadyVersion : iaReadyVersion, (mask & 131072) != 0 ? light.operationalCertificate : operationalCertificate, (mask & 262144) != 0 ? light.uuid : uuid, (mask & 524288) != 0 ? light.device12nc : device12nc, (mask & 1048576) != 0 ? light.deviceTag : deviceTag, (mask & 2097152) != 0 ? light.bleMacAddress : bleMacAddress, (mask & 4194304) != 0 ? light.extendedMacAddress : extendedMacAddress, (mask & 8388608) != 0 ? light.proofOfOwnership : proofOfOwnership, (mask & 16777216) != 0 ? light.commissioningStatus : commissioningStatus, (mask & 33554432) != 0 ? light.lightCapabilities : lightCapabilities);
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final long getZoneId() {
        return this.zoneId;
    }

    /**
     * Checks the same eleven required arguments as the constructor, then builds a new instance,
     * which recomputes resolvedLightInfo from the given lightInfo.
     */
    public final Light2 copy(long id, String macAddress, String name, String shortAddress, LightType lightType, LightInfo lightInfo, EnergyUsage energyUsage, ColorTemperatureRange colorTemperatureRange, DimmingRange dimmingLevelConstraints, long zoneId, Long configurationId, Date createdAt, Date updatedAt, String updatedBy, NetworkRefresh networkRefresh, String firmwareRevision, String iaReadyVersion, byte[] operationalCertificate, String uuid, String device12nc, String deviceTag, byte[] bleMacAddress, byte[] extendedMacAddress, byte[] proofOfOwnership, CommissioningStatus2 commissioningStatus, LightCapabilities lightCapabilities) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
        Intrinsics.checkNotNullParameter(lightType, "lightType");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(iaReadyVersion, "iaReadyVersion");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(device12nc, "device12nc");
        Intrinsics.checkNotNullParameter(deviceTag, "deviceTag");
        Intrinsics.checkNotNullParameter(bleMacAddress, "bleMacAddress");
        Intrinsics.checkNotNullParameter(commissioningStatus, "commissioningStatus");
        return new Light2(id, macAddress, name, shortAddress, lightType, lightInfo, energyUsage, colorTemperatureRange, dimmingLevelConstraints, zoneId, configurationId, createdAt, updatedAt, updatedBy, networkRefresh, firmwareRevision, iaReadyVersion, operationalCertificate, uuid, device12nc, deviceTag, bleMacAddress, extendedMacAddress, proofOfOwnership, commissioningStatus, lightCapabilities);
    }

    public final byte[] getBleMacAddress() {
        return this.bleMacAddress;
    }

    public final ColorTemperatureRange getColorTemperature() {
        return this.colorTemperature;
    }

    public final CommissioningStatus2 getCommissioningStatus() {
        return this.commissioningStatus;
    }

    public final Long getConfigurationId() {
        return this.configurationId;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getDevice12nc() {
        return this.device12nc;
    }

    public final String getDeviceTag() {
        return this.deviceTag;
    }

    public final DimmingRange getDimmingLevelConstraints() {
        return this.dimmingLevelConstraints;
    }

    public final byte[] getExtendedMacAddress() {
        return this.extendedMacAddress;
    }

    public final String getFirmwareRevision() {
        return this.firmwareRevision;
    }

    public final String getIaReadyVersion() {
        return this.iaReadyVersion;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Returns the EMPTY value chosen in the constructor instead of null when no lightInfo was
     * given.
     */
    public final LightInfo getResolvedLightInfo() {
        return this.resolvedLightInfo;
    }

    public final EnergyUsage getInitialEnergyReport() {
        return this.initialEnergyReport;
    }

    public final NetworkRefresh getLastSuccessfulNetworkRefresh() {
        return this.lastSuccessfulNetworkRefresh;
    }

    public final LightCapabilities getLightCapabilities() {
        return this.lightCapabilities;
    }

    /**
     * May return null; getResolvedLightInfo is the variant that substitutes a value.
     */
    public final LightInfo getLightInfo() {
        return this.lightInfo;
    }

    public final LightType getLightType() {
        return this.lightType;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getName() {
        return this.name;
    }

    public final byte[] getOperationalCertificate() {
        return this.operationalCertificate;
    }

    public final byte[] getProofOfOwnership() {
        return this.proofOfOwnership;
    }

    public final String getShortAddress() {
        return this.shortAddress;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Light2)) {
            return false;
        }
        // Fields are compared in constructor order, and the first mismatch returns false. Nullable
        // fields go through Intrinsics.areEqual, where two nulls count as equal.
        Light2 light2 = (Light2) other;
        if (this.id != light2.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.macAddress, light2.macAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, light2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortAddress, light2.shortAddress)) {
            return false;
        }
        // lightType is compared by reference, while commissioningStatus further down uses
        // areEqual.
        if (this.lightType != light2.lightType) {
            return false;
        }
        // Compares the raw lightInfo, not the resolved one. A light given null and one given the
        // EMPTY value explicitly can be unequal even though both resolve alike.
        if (!Intrinsics.areEqual(this.lightInfo, light2.lightInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialEnergyReport, light2.initialEnergyReport)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorTemperature, light2.colorTemperature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dimmingLevelConstraints, light2.dimmingLevelConstraints)) {
            return false;
        }
        if (this.zoneId != light2.zoneId) {
            return false;
        }
        // configurationId is a boxed Long, so it goes through areEqual; != would compare object
        // identity.
        if (!Intrinsics.areEqual(this.configurationId, light2.configurationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, light2.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, light2.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedBy, light2.updatedBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSuccessfulNetworkRefresh, light2.lastSuccessfulNetworkRefresh)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareRevision, light2.firmwareRevision)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iaReadyVersion, light2.iaReadyVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operationalCertificate, light2.operationalCertificate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uuid, light2.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device12nc, light2.device12nc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceTag, light2.deviceTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bleMacAddress, light2.bleMacAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extendedMacAddress, light2.extendedMacAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.proofOfOwnership, light2.proofOfOwnership)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commissioningStatus, light2.commissioningStatus)) {
            return false;
        }
        return Intrinsics.areEqual(this.lightCapabilities, light2.lightCapabilities);
    }

    @Override
    public int hashCode() {
        // Builds the usual 31-multiplier hash in constructor order. Each nullable field
        // contributes 0 when null, and int overflow simply wraps.
        int hash1 = ((Long.hashCode(this.id) * 31) + this.macAddress.hashCode()) * 31;
        String name = this.name;
        int hash2 = (((((hash1 + (name == null ? 0 : name.hashCode())) * 31) + this.shortAddress.hashCode()) * 31) + this.lightType.hashCode()) * 31;
        LightInfo lightInfo = this.lightInfo;
        int hash3 = (hash2 + (lightInfo == null ? 0 : lightInfo.hashCode())) * 31;
        EnergyUsage energyUsage = this.initialEnergyReport;
        int hash4 = (hash3 + (energyUsage == null ? 0 : energyUsage.hashCode())) * 31;
        ColorTemperatureRange colorTemperatureRange = this.colorTemperature;
        int hash5 = (hash4 + (colorTemperatureRange == null ? 0 : colorTemperatureRange.hashCode())) * 31;
        DimmingRange dimmingRange = this.dimmingLevelConstraints;
        // zoneId goes through Long.hashCode, which folds its upper and lower 32 bits together. For
        // example, zoneId 4294967297 (2^32 + 1) gives 1 ^ 1 in the low bits, so the term is 0.
        int hash6 = (((hash5 + (dimmingRange == null ? 0 : dimmingRange.hashCode())) * 31) + Long.hashCode(this.zoneId)) * 31;
        Long configurationId = this.configurationId;
        // createdAt and updatedAt are required and hashed directly; a Date hashes from its
        // millisecond time.
        int hash7 = (((((hash6 + (configurationId == null ? 0 : configurationId.hashCode())) * 31) + this.createdAt.hashCode()) * 31) + this.updatedAt.hashCode()) * 31;
        String updatedBy = this.updatedBy;
        int hash8 = (hash7 + (updatedBy == null ? 0 : updatedBy.hashCode())) * 31;
        NetworkRefresh networkRefresh = this.lastSuccessfulNetworkRefresh;
        int hash9 = (hash8 + (networkRefresh == null ? 0 : networkRefresh.hashCode())) * 31;
        String firmwareRevision = this.firmwareRevision;
        // iaReadyVersion is required and hashed without a null test, while firmwareRevision before
        // it may be null.
        int hash10 = (((hash9 + (firmwareRevision == null ? 0 : firmwareRevision.hashCode())) * 31) + this.iaReadyVersion.hashCode()) * 31;
        byte[] operationalCertificate = this.operationalCertificate;
        // Byte arrays are hashed by content through Arrays.hashCode. bleMacAddress is required, so
        // it is hashed without a null test.
        int hash11 = (((((((((hash10 + (operationalCertificate == null ? 0 : Arrays.hashCode(operationalCertificate))) * 31) + this.uuid.hashCode()) * 31) + this.device12nc.hashCode()) * 31) + this.deviceTag.hashCode()) * 31) + Arrays.hashCode(this.bleMacAddress)) * 31;
        byte[] extendedMacAddress = this.extendedMacAddress;
        int hash12 = (hash11 + (extendedMacAddress == null ? 0 : Arrays.hashCode(extendedMacAddress))) * 31;
        byte[] proofOfOwnership = this.proofOfOwnership;
        // lightCapabilities is the last term and is added without a trailing multiply, so adding a
        // field means multiplying this sum by 31 first.
        int hash13 = ((((hash12 + (proofOfOwnership == null ? 0 : Arrays.hashCode(proofOfOwnership))) * 31) + this.commissioningStatus.hashCode()) * 31) + (this.lightCapabilities != null ? this.lightCapabilities.hashCode() : 0);
        return hash13;
    }

    @Override
    public String toString() {
        // The label reads Light rather than the class name. Byte arrays are rendered element by
        // element with Arrays.toString, and a null array prints as null.
        return "Light(id=" + this.id + ", macAddress=" + this.macAddress + ", name=" + this.name + ", shortAddress=" + this.shortAddress + ", lightType=" + this.lightType + ", lightInfo=" + this.lightInfo + ", initialEnergyReport=" + this.initialEnergyReport + ", colorTemperature=" + this.colorTemperature + ", dimmingLevelConstraints=" + this.dimmingLevelConstraints + ", zoneId=" + this.zoneId + ", configurationId=" + this.configurationId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ", lastSuccessfulNetworkRefresh=" + this.lastSuccessfulNetworkRefresh + ", firmwareRevision=" + this.firmwareRevision + ", iaReadyVersion=" + this.iaReadyVersion + ", operationalCertificate=" + Arrays.toString(this.operationalCertificate) + ", uuid=" + this.uuid + ", device12nc=" + this.device12nc + ", deviceTag=" + this.deviceTag + ", bleMacAddress=" + Arrays.toString(this.bleMacAddress) + ", extendedMacAddress=" + Arrays.toString(this.extendedMacAddress) + ", proofOfOwnership=" + Arrays.toString(this.proofOfOwnership) + ", commissioningStatus=" + this.commissioningStatus + ", lightCapabilities=" + this.lightCapabilities + ')';
    }
}
