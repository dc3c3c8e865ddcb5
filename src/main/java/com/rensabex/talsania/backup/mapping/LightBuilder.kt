/*
 * Collects light fields through nullable properties and setters, then builds a Light in build()
 * and emergency test results in buildTests(). Setters, property accessors and the constructor all
 * write the same private backing fields, so calls can come in any order and the last write wins.
 * build() checks the required fields and throws IllegalArgumentException on the first one missing.
 * It also fills in the timestamps and a fixed commissioning status.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import java.security.cert.X509Certificate
import java.util.Date
import app.model3.ByteString
import app.model3.ColorTemperatureRange
import app.model3.EmergencyTestResult
import app.model3.DeviceSettings
import app.model3.DimmingConstraints
import app.model3.LightCapabilities
import model.LightMacAddress
import app.model3.MacAddress
import model.ShortAddress
import app.model3.Uuid

/**
 * Every parameter defaults to null, so a builder can start empty. The required values (MAC
 * address, short address, light type, UUID, 12NC, device tag, BLE MAC, IA Ready version) are
 * enforced only when build() runs.
 */
class LightBuilder(
    private var macAddr: LightMacAddress? = null,
    private var macAddrUShort: ShortAddress? = null,
    var name: String? = null,
    private var groupId: Int? = null,
    private var sceneId: Int? = null,
    private var enabled: Boolean? = null,
    private var dimLevel: Int? = null,
    var lightType: LightType? = null,
    var location: DeviceSettings? = null,
    var functionTests: List<String>? = null,
    var durationTests: List<String>? = null,
    private var controlConfig: ColorTemperatureRange? = null,
    var schedule: DimmingConstraints? = null,
    var certificate: X509Certificate? = null,
    private var firmwareVersion: Version? = null,
    var uuid: Uuid? = null,
    var twelveNc: String? = null,
    var deviceTag: String? = null,
    var bleMacAddress: ByteString? = null,
    private var extendedMacAddr: ByteString? = null,
    var iaReadyVersion: Version? = null,
    var deviceConfig: LightCapabilities? = null,
    private var timestamp: Date? = null
) {

    fun setDeviceType(deviceType: LightType?) { this.lightType = deviceType }

    // The limits as the device scheme mapper sets them.
    fun setDimmingConstraints(constraints: DimmingConstraints?) { this.schedule = constraints }
    /**
     * setColorTemperatureRange and setControlConfig both write controlConfig, so the later call
     * decides the value build() uses.
     */
    fun setColorTemperatureRange(range: ColorTemperatureRange?) { this.controlConfig = range }
    fun setControlConfig(controlConfig: ColorTemperatureRange?) { this.controlConfig = controlConfig }
    /**
     * If no timestamp is set, build() uses the current time as createdAt.
     */
    fun setTimestamp(date: Date?) { this.timestamp = date }
    fun setDimLevel(dimLevel: Int?) { this.dimLevel = dimLevel }

    /**
     * Exposes the private field that both build() and buildTests() require.
     */
    var macAddress: LightMacAddress?
        get() = macAddr
        set(value) { macAddr = value }
    var shortAddress: ShortAddress?
        get() = macAddrUShort
        set(value) { macAddrUShort = value }
    /**
     * Stores into firmwareVersion. productType reads that same field, and build() passes it on
     * as firmwareVersion.
     */
    var productType: Version?
        get() = firmwareVersion
        set(value) { firmwareVersion = value }
    /**
     * Writes extendedMacAddr, which build() passes on as extendedMacAddress and which may stay
     * null.
     */
    var parentMacAddress: ByteString?
        get() = extendedMacAddr
        set(value) { extendedMacAddr = value }
    fun build(): Light {
        // Required values are checked in source order, so on an empty builder the error message
        // names the MAC address first.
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
        // createdAt keeps a set timestamp, but updatedAt is always the time of this call, so two
        // builds from one builder give different updatedAt values.
        val createdAt = this.timestamp ?: Date()
        val updatedAt = Date()
        val certificate = this.certificate
        val firmwareVersion = this.firmwareVersion
        val uuid = this.uuid ?: throw IllegalArgumentException("UUID not set!")
        val twelveNc = this.twelveNc ?: throw IllegalArgumentException("12NC not set!")
        val deviceTag = this.deviceTag ?: throw IllegalArgumentException("Device tag not set!")
        val bleMacAddress = this.bleMacAddress ?: throw IllegalArgumentException("BLE MacAddress not set!")
        val extendedMacAddress = this.extendedMacAddr
        // All three flags are true, whatever the builder holds.
        val commissionedSet = CommissioningStatus(
            hasBeenTurnedOn = true,
            hasFunctionTestScheduleBeenConfigured = true,
            hasDurationTestScheduleBeenConfigured = true
        )
        val iaReadyVersion = this.iaReadyVersion ?: throw IllegalArgumentException("IA Ready version not set!")
        val capabilities = this.deviceConfig
        // Several fields go to differently named parameters: groupId to brightnessLevel, sceneId
        // to taskLevel, enabled to isTurnedOn, dimLevel to calibratedPoint, location to
        // initialEnergyReport, deviceConfig to rawAdvertisedLightCapabilities. The two positional
        // nulls come between updatedAt and certificate.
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
            rawAdvertisedLightCapabilities = capabilities
        )
    }

    // Parses the raw emergency test data; null when neither list was set.
    fun buildTests(): List<EmergencyTestResult>? {
        // Only the MAC address is required here; the fields that build() requires may still be
        // unset.
        val macAddress = this.macAddr ?: throw IllegalArgumentException("Required value was null.")
        // If just one list is set, orEmpty() passes the other to the parser as an empty list.
        return if (functionTests != null || durationTests != null) {
            LightEmergencyTestParser.parseResults(
                functionTests.orEmpty(),
                durationTests.orEmpty(),
                macAddress
            ).testResults
        } else {
            null
        }
    }
}
