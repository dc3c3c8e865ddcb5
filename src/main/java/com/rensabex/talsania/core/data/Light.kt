/*
 * Holds one light's identity, commissioning data and last known state in an immutable class whose
 * secondary constructor maps the names used when adding a light onto the primary fields. Derived
 * properties compute calibration, hybrid support and effective capabilities from the stored fields
 * and from LightType. Changes go through copy, which rebuilds a whole new instance. Equality and
 * hashing use only macAddress, so a copy with other fields changed still matches the original in
 * sets and maps.
 */
package com.rensabex.talsania.core.data

import com.rensabex.talsania.core.IaReadyVersions
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.IaReady
import java.security.cert.X509Certificate
import java.util.Date
import app.model3.ByteString
import app.model3.ColorTemperatureRange
import app.model3.DeviceSettings
import app.model3.DimmingConstraints
import app.model3.LightCapabilities
import app.model3.LightFixtureEntry
import model.LightMacAddress
import app.model3.MacAddress
import app.model3.Uuid
import app.core.model.SignatureBlock

/**
 * createdAt and updatedAt default to the time of construction. The secondary constructor leaves
 * taskLevel, isTurnedOn, calibratedPoint, updatedBy, networkRefresh and proofOfOwnership at their
 * null defaults.
 */
class Light(
    val macAddress: LightMacAddress,
    val shortAddress: MacAddress,
    val name: String? = null,
    val brightnessLevel: Int? = null,
    val taskLevel: Int? = null,
    val isTurnedOn: Boolean? = null,
    val calibratedPoint: Int? = null,
    val type: LightType,
    val initialEnergyReport: DeviceSettings?,
    val colorTemperatureConstraints: ColorTemperatureRange?,
    val dimmingConstraints: DimmingConstraints?,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null,
    val networkRefresh: LightFixtureEntry? = null,
    val certificate: X509Certificate?,
    val firmwareVersion: Version? = null,
    val iaReadyVersion: Version,
    val uuid: Uuid,
    val device12nc: String,
    val deviceTag: String,
    val bleMacAddress: ByteString,
    val extendedMacAddress: ByteString?,
    val proofOfOwnership: SignatureBlock? = null,
    val commissioningStatus: CommissioningStatus,
    val rawAdvertisedLightCapabilities: LightCapabilities?,
) {
    /**
     * A light as commissioning builds it, under the names the add-light routine passes: its node
     * address, its 12NC ([typeName]), its MAC addresses as read from it and its level range. Hybrid
     * support follows from type and version here, and the light model keeps no daylight flag.
     */
    constructor(
        macAddress: LightMacAddress,
        shortAddress: MacAddress,
        name: String?,
        brightnessLevel: Int?,
        @Suppress("UNUSED_PARAMETER") hybridSupported: Boolean,
        type: LightType,
        colorTemperatureRange: ColorTemperatureRange?,
        dimmingLevel: DimmingConstraints?,
        certificate: X509Certificate?,
        uuid: Uuid,
        iaReadyVersion: Version,
        firmwareVersion: Version?,
        typeName: String,
        deviceTag: String,
        bleMacAddressBytes: ByteString,
        extendedMacAddressBytes: ByteString?,
        @Suppress("UNUSED_PARAMETER") solnoTixDevice: Boolean,
        commissioningStatus: CommissioningStatus,
        lightCapabilities: LightCapabilities?,
        deviceSettings: DeviceSettings?,
    ) : this(
        macAddress, shortAddress, name, brightnessLevel, type = type, initialEnergyReport = deviceSettings,
        colorTemperatureConstraints = colorTemperatureRange, dimmingConstraints = dimmingLevel, certificate = certificate,
        firmwareVersion = firmwareVersion, iaReadyVersion = iaReadyVersion, uuid = uuid, device12nc = typeName,
        deviceTag = deviceTag, bleMacAddress = bleMacAddressBytes, extendedMacAddress = extendedMacAddressBytes,
        commissioningStatus = commissioningStatus, rawAdvertisedLightCapabilities = lightCapabilities,
    )

    /**
     * A null point counts as 0, so only a positive point is calibrated: 5 gives true, while 0, a
     * negative value or null gives false.
     */
    val isCalibrated: Boolean
        get() = (calibratedPoint ?: 0) > 0

    /** The light's highest level (its task level), under the name the scene flow reads it. */
    val maxLevel: Int? get() = taskLevel

    /** The device scheme the light's switches and sensors are read from: its 12NC, at its firmware. */
    val schemeName: String get() = device12nc

    /**
     * Null whenever firmwareVersion is unknown, so readers of the scheme must handle a missing
     * version.
     */
    val schemeVersion: Version? get() = firmwareVersion

    /**
     * Computed once per instance, on first access. type and iaReadyVersion never change, but the
     * feature flag behind isHybridCommissioningCapable is read only then, so if that flag can
     * change, an instance keeps the answer from its first read.
     */
    private val hybridSupported: Boolean by lazy {
        // Both checks must pass. A GU_10 lamp is neither master nor slave, so it gives false
        // whatever its version; an SNS_210 needs the flag on and an iaReadyVersion that
        // IaReadyVersions accepts as 13 or newer.
        type.isHybridCommissioningCapable() && IaReadyVersions.isVersion13OrNewer(iaReadyVersion)
    }

    /**
     * Exposes the cached value; copy builds a new instance, which computes its own value on first
     * read.
     */
    val isHybridSupported: Boolean get() = hybridSupported

    /**
     * Advertised capabilities are used only when iaReadyVersion falls in the MC_15 range. Outside
     * it, or when nothing was advertised, the result is the default of a dimmable light that
     * receives level-cap control (finishing commissioning takes only dimmable or emergency lights).
     */
    val capabilities: LightCapabilities
        get() =
            if (iaReadyVersion.isWithin(IaReady.Default.McVersion15.versionRange)) {
                // Inside the range, a non-null advertised set is returned unchanged, and only a
                // null one falls back to the default.
                rawAdvertisedLightCapabilities
                    ?: LightCapabilities(
                        isDimmable = true, isLevelCapControlReceiveable = true,
                    )
            } else {
                // Outside the range, even a non-null advertised set is ignored.
                LightCapabilities(
                    isDimmable = true, isLevelCapControlReceiveable = true,
                )
            }

    /**
     * The class is not a data class, so copy is written out by hand: each parameter defaults to
     * the current value and goes to the primary constructor in declaration order. updatedAt is
     * carried over unless passed, so a caller recording a change must set it.
     */
    fun copy(
        macAddress: LightMacAddress = this.macAddress,
        shortAddress: MacAddress = this.shortAddress,
        name: String? = this.name,
        brightnessLevel: Int? = this.brightnessLevel,
        taskLevel: Int? = this.taskLevel,
        isTurnedOn: Boolean? = this.isTurnedOn,
        calibratedPoint: Int? = this.calibratedPoint,
        type: LightType = this.type,
        initialEnergyReport: DeviceSettings? = this.initialEnergyReport,
        colorTemperatureConstraints: ColorTemperatureRange? = this.colorTemperatureConstraints,
        dimmingConstraints: DimmingConstraints? = this.dimmingConstraints,
        createdAt: Date = this.createdAt,
        updatedAt: Date = this.updatedAt,
        updatedBy: String? = this.updatedBy,
        networkRefresh: LightFixtureEntry? = this.networkRefresh,
        certificate: X509Certificate? = this.certificate,
        firmwareVersion: Version? = this.firmwareVersion,
        iaReadyVersion: Version = this.iaReadyVersion,
        uuid: Uuid = this.uuid,
        device12nc: String = this.device12nc,
        deviceTag: String = this.deviceTag,
        bleMacAddress: ByteString = this.bleMacAddress,
        extendedMacAddress: ByteString? = this.extendedMacAddress,
        proofOfOwnership: SignatureBlock? = this.proofOfOwnership,
        commissioningStatus: CommissioningStatus = this.commissioningStatus,
        rawAdvertisedLightCapabilities: LightCapabilities? = this.rawAdvertisedLightCapabilities
    ): Light =
        Light(
            macAddress,
            shortAddress,
            name,
            brightnessLevel,
            taskLevel,
            isTurnedOn,
            calibratedPoint,
            type,
            initialEnergyReport,
            colorTemperatureConstraints,
            dimmingConstraints,
            createdAt,
            updatedAt,
            updatedBy,
            networkRefresh,
            certificate,
            firmwareVersion,
            iaReadyVersion,
            uuid,
            device12nc,
            deviceTag,
            bleMacAddress,
            extendedMacAddress,
            proofOfOwnership,
            commissioningStatus,
            rawAdvertisedLightCapabilities
        )

    /**
     * Only macAddress decides equality. Two lights with the same MAC but different names, levels
     * or status are equal, so a set keeps the first one added and a map key finds either.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Light) return false
        if (macAddress != other.macAddress) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same single field as equals, so equal lights always share a hash code.
        return macAddress.hashCode()
    }

    override fun toString(): String {
        // Prints every stored field, including certificate and proofOfOwnership; derived values
        // such as capabilities are not included.
        return "Light(macAddress=$macAddress, shortAddress=$shortAddress, name=$name, " +
                "brightnessLevel=$brightnessLevel, taskLevel=$taskLevel, isTurnedOn=$isTurnedOn, " +
                "calibratedPoint=$calibratedPoint, type=$type, " +
                "initialEnergyReport=$initialEnergyReport, " +
                "colorTemperatureConstraints=$colorTemperatureConstraints, " +
                "dimmingConstraints=$dimmingConstraints, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, " +
                "updatedBy=$updatedBy, networkRefresh=$networkRefresh, " +
                "certificate=$certificate, firmwareVersion=$firmwareVersion, " +
                "iaReadyVersion=$iaReadyVersion, uuid=$uuid, device12nc=$device12nc, deviceTag=$deviceTag, " +
                "bleMacAddress=$bleMacAddress, extendedMacAddress=$extendedMacAddress, " +
                "proofOfOwnership=$proofOfOwnership, " +
                "commissioningStatus=$commissioningStatus, " +
                "rawAdvertisedLightCapabilities=$rawAdvertisedLightCapabilities)"
    }

    /**
     * The empty companion lets other code declare extensions callable as Light.something.
     */
    companion object
}
