package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import java.security.cert.X509Certificate
import java.util.Date
import app.model3.ColorTemperatureRange
import app.model3.DeviceSettings
import app.model3.DimmingConstraints
import app.model3.LightCapabilities
import model.LightMacAddress
import app.model3.MacAddress
import model.ShortAddress
import app.model3.Uuid

/**
 * Mutable builder whose fields stay null until set. build() rejects missing required values.
 * groupId, sceneId and enabled have no setters, so they can only come from the constructor.
 */
class LightBuilder(
    private var macAddr: LightMacAddress? = null,
    private var macAddrUShort: ShortAddress? = null,
    private var name: String? = null,
    private var groupId: Int? = null,
    private var sceneId: Int? = null,
    private var enabled: Boolean? = null,
    private var dimLevel: Int? = null,
    private var lightType: LightType? = null,
    private var location: DeviceSettings? = null,
    private var functionTests: List<EmergencyTestResult>? = null,
    private var durationTests: List<EmergencyTestResult>? = null,
    private var controlConfig: ColorTemperatureRange? = null,
    private var schedule: DimmingConstraints? = null,
    private var certificate: X509Certificate? = null,
    private var firmwareVersion: Version? = null,
    private var uuid: Uuid? = null,
    private var twelveNc: String? = null,
    private var deviceTag: String? = null,
    private var macAddress: MacAddress? = null,
    private var extendedMacAddr: MacAddress? = null,
    private var iaReadyVersion: Version? = null,
    private var deviceConfig: LightCapabilities? = null,
    private var timestamp: Date? = null
) {

    fun setDeviceType(deviceType: LightType?) { this.lightType = deviceType }
    fun setUuid(uuid: Uuid?) { this.uuid = uuid }
    fun setName(name: String?) { this.name = name }
    fun setLocation(location: DeviceSettings?) { this.location = location }
    fun setMacAddress(addr: LightMacAddress?) { this.macAddr = addr }
    fun setShortAddress(addr: ShortAddress?) { this.macAddrUShort = addr }
    fun setTwelveNc(twelveNc: String?) { this.twelveNc = twelveNc }
    fun setDeviceTag(deviceTag: String?) { this.deviceTag = deviceTag }
    /**
     * The parent MAC is stored in extendedMacAddr and reaches Light as extendedMacAddress.
     */
    fun setParentMacAddress(addr: MacAddress?) { this.extendedMacAddr = addr }
    fun setCertificate(certificate: X509Certificate?) { this.certificate = certificate }
    /**
     * Stores into firmwareVersion. getProductType reads that same field, and build() passes it on
     * as firmwareVersion.
     */
    fun setProductType(productType: Version?) { this.firmwareVersion = productType }
    fun setIaReadyVersion(iaReadyVersion: Version?) { this.iaReadyVersion = iaReadyVersion }
    fun setControlConfig(controlConfig: ColorTemperatureRange?) { this.controlConfig = controlConfig }
    fun setSchedule(schedule: DimmingConstraints?) { this.schedule = schedule }
    fun setDeviceConfig(config: LightCapabilities?) { this.deviceConfig = config }
    fun setTimestamp(date: Date?) { this.timestamp = date }
    fun setBleMacAddress(addr: MacAddress?) { this.macAddress = addr }
    fun getProductType(): Version? = this.firmwareVersion
    fun getLightType(): LightType? = this.lightType
    fun setDimLevel(dimLevel: Int?) { this.dimLevel = dimLevel }
    fun setFunctionTests(functionTests: List<EmergencyTestResult>?) { this.functionTests = functionTests }
    fun setDurationTests(durationTests: List<EmergencyTestResult>?) { this.durationTests = durationTests }
    /**
     * Throws IllegalArgumentException at the first missing required value, checked in this order:
     * MAC, short address, light type, UUID, 12NC, device tag, BLE MAC, IA Ready version. All other
     * fields may stay null.
     */
    fun build(): Light {
        val macAddress = this.macAddr ?: throw IllegalArgumentException("MacAddress not set!")
        val shortAddress = this.macAddrUShort ?: throw IllegalArgumentException("Short address not set!")
        val name = this.name
        val groupId = this.groupId
        val sceneId = this.sceneId
        val enabled = this.enabled
        val dimLevel = this.dimLevel
        val deviceType = this.lightType ?: throw IllegalArgumentException("Light type not set.")
        val initialEnergyReport = this.location
        val colorTemperatureConstraints = this.controlConfig
        val dimmingConstraints = this.schedule
        // Without a timestamp, createdAt falls back to the build time. updatedAt is always the
        // build time, so repeated builds from one builder differ there.
        val createdAt = this.timestamp ?: Date()
        val updatedAt = Date()
        val certificate = this.certificate
        val firmwareVersion = this.firmwareVersion
        val uuid = this.uuid ?: throw IllegalArgumentException("UUID not set!")
        val twelveNc = this.twelveNc ?: throw IllegalArgumentException("12NC not set!")
        val deviceTag = this.deviceTag ?: throw IllegalArgumentException("Device tag not set!")
        val bleMacAddress = this.macAddress ?: throw IllegalArgumentException("BLE MacAddress not set!")
        val extendedMacAddress = this.extendedMacAddr
        // Every built light is marked applied, checked and enabled, whatever the source data held.
        val commissionedSet = CommissioningStatus(
            isApplied = true,
            isChecked = true,
            isEnabled = true
        )
        val iaReadyVersion = this.iaReadyVersion ?: throw IllegalArgumentException("IA Ready version not set!")
        val capabilities = this.deviceConfig
        return Light(
            macAddress = macAddress,
            shortAddress = shortAddress,
            name = name,
            brightnessLevel = groupId,
            taskLevel = sceneId,
            isTurnedOn = enabled,
            calibratedPoint = dimLevel,
            type = deviceType,
            initialEnergyReport = initialEnergyReport,
            colorTemperatureConstraints = colorTemperatureConstraints,
            dimmingConstraints = dimmingConstraints,
            createdAt = createdAt,
            updatedAt = updatedAt,
            null,
            null,
            certificate = certificate,
            firmwareVersion = firmwareVersion,
            iaReadyVersion = iaReadyVersion,
            uuid = uuid,
            device12nc = twelveNc,
            deviceTag = deviceTag,
            bleMacAddress = bleMacAddress,
            extendedMacAddress = extendedMacAddress,
            commissioningStatus = commissionedSet,
            capabilities = capabilities
        )
    }

    // Parses the raw emergency test data; null when neither list was set.
    fun buildTests(): List<EmergencyTestResult>? {
        // The MAC check runs before the list check, so a missing MAC throws even when no tests
        // were set.
        val macAddress = this.macAddr ?: throw IllegalArgumentException("Required value was null.")
        // If only one list was set, the other is parsed as empty rather than skipped.
        return if (functionTests != null || durationTests != null) {
            LightEmergencyTestParser.parseResults(
                rawFunctionTests = functionTests.orEmpty(),
                rawDurationTests = durationTests.orEmpty(),
                macAddress
            ).tests
        } else {
            null
        }
    }
}
