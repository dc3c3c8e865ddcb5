/*
 * Implements the CWP 130 variant of CwpOperations by passing each call, with its arguments
 * unchanged, to a TalsaNiaDefaultOperations built from an EndpointProviderCwp130 and the given
 * AtombleProvider. That delegate is created once, at construction, and every method uses it. The
 * class keeps no other state, so whatever is specific to CWP 130 in a forwarded call comes from
 * the endpoint provider the delegate was given, not from code here. Results are the delegate's
 * ApiCall values, returned without wrapping, retrying or mapping. zigbeeReset is the exception: it
 * completes locally and never reaches the delegate.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.Destination.DestinationType
import com.rensabex.talsania.ble2core.internal.atomble.AtombleProvider
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationUpdate
import app.model3.GroupParameters
import app.model3.MacAddress
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice
import java.io.File
import java.util.Date
import java.util.TimeZone

/**
 * Operations for CWP 130 devices; everything except the Zigbee reset is delegated to
 * [TalsaNiaDefaultOperations].
 */
internal class TalsaNiaOperationsCwp130 private constructor(
    cwp: EndpointProviderCwp130,
    atombleProvider: AtombleProvider
) : CwpOperations {

    /**
     * This is the only public way to build an instance. It always creates a new
     * EndpointProviderCwp130, and because the primary constructor is private, callers cannot
     * inject a different endpoint provider.
     */
    constructor(atombleProvider: AtombleProvider) : this(EndpointProviderCwp130(), atombleProvider)

    /**
     * Built once from both constructor parameters, which are not kept as properties, so this field
     * is the only place either provider is used. Every override except zigbeeReset calls it, so
     * replacing or wrapping it changes all of them at once.
     */
    private val defaultOperations = TalsaNiaDefaultOperations(cwp, atombleProvider)

    /**
     * An expression-bodied override like this takes its return type from the delegate's method. If
     * that method's return type changes, the change flows into this class without an edit here, as
     * long as it still satisfies CwpOperations.
     */
    override fun disconnectDevice(device: BleDevice) = defaultOperations.disconnectDevice(device)

    override fun getVendorName(device: BleDevice) = defaultOperations.getVendorName(device)

    override fun getDeviceInfo(device: BleDevice) = defaultOperations.getDeviceInfo(device)

    override fun getFirmwareVersion(device: BleDevice) = defaultOperations.getFirmwareVersion(device)

    /**
     * The command string goes through untouched. Any parsing, encoding or validation of it, and
     * any use of destination to pick where it is sent, happen in the delegate.
     */
    override fun sendCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ) = defaultOperations.sendCommand(
        device,
        destination,
        command
    )

    /**
     * switchId and groupId are forwarded as raw strings, with no format or emptiness check here.
     */
    override fun setSwitchId(device: BleDevice, switchId: String) = defaultOperations.setSwitchId(device, switchId)

    override fun setGroupId(device: BleDevice, groupId: String) = defaultOperations.setGroupId(device, groupId)

    /**
     * sendInitialConfiguration and applyInitialConfiguration receive identical arguments but map
     * to different delegate methods, so each must keep forwarding to its own name.
     */
    override fun sendInitialConfiguration(
        device: BleDevice,
        specification: InitialConfiguration
    ) = defaultOperations.sendInitialConfiguration(device, specification)

    /**
     * The progress callback is handed straight to the delegate and never called here. How often it
     * fires, with which values and on which thread are all decided by TalsaNiaDefaultOperations.
     */
    override fun uploadFirmware(
        device: BleDevice,
        updateFile: File,
        progress: (Int) -> Unit
    ) = defaultOperations.uploadFirmware(device, updateFile, progress)

    override fun getOtaStatus(device: BleDevice) = defaultOperations.getOtaStatus(device)

    /**
     * Unlike most overrides here, the return type is written out. If the delegate's getRssi
     * stopped returning ApiCall<Short>, this line would fail to compile instead of silently
     * changing the type callers see.
     */
    override fun getRssi(
        device: BleDevice,
        destination: DestinationType
    ): ApiCall<Short> {
        return defaultOperations.getRssi(device, destination)
    }

    /**
     * The declared ApiCall<ByteArray> pins this override's type in the same way as getRssi above.
     */
    override fun applyInitialConfiguration(
        device: BleDevice,
        specification: InitialConfiguration
    ): ApiCall<ByteArray> {
        return defaultOperations.applyInitialConfiguration(device, specification)
    }

    /**
     * The four Boolean flags are positional and share one type. Forwarding them in another order
     * would still compile but would ask for different parts of the commissioning state, so the
     * order must match the delegate's parameters.
     */
    override fun getCommissioningState(
        device: BleDevice,
        enableKey: Boolean,
        enableCertificate: Boolean,
        enableNetwork: Boolean,
        enableGroup: Boolean
    ) = defaultOperations.getCommissioningState(device, enableKey, enableCertificate, enableNetwork, enableGroup)

    /**
     * sendRawValue and sendRawBytes below take the same arguments but reach different delegate
     * methods. Neither copies or checks the array here, so the caller's array is what the delegate
     * receives.
     */
    override fun sendRawValue(
        device: BleDevice,
        value: ByteArray
    ) = defaultOperations.sendRawValue(device, value)

    /**
     * Getters like this take only a DestinationType, while others take a full Destination. The
     * class passes on exactly what it receives and never converts between the two.
     */
    override fun getTemperatureSetpoint(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getTemperatureSetpoint(device, destination)

    override fun getSignalStrength(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getSignalStrength(device, destination)

    override fun getColorTemperature(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getColorTemperature(device, destination)

    override fun getOtaUpdate(device: BleDevice) = defaultOperations.getOtaUpdate(device)

    override fun getBatteryLevel(device: BleDevice) = defaultOperations.getBatteryLevel(device)

    override fun getDestinationLevel(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationLevel(device, destination)

    override fun getDestinationAddress(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationAddress(device, destination)

    override fun getSerialNumber(device: BleDevice) = defaultOperations.getSerialNumber(device)

    override fun removeDestination(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.removeDestination(device, destination)

    override fun getFactoryName(device: BleDevice) = defaultOperations.getFactoryName(device)

    override fun getZigbeeDevice(
        device: BleDevice,
        zigbeeMacAddress: MacAddress
    ) = defaultOperations.getZigbeeDevice(device, zigbeeMacAddress)

    override fun getGroupInfo(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupAddress: Long
    ) = defaultOperations.getGroupInfo(device, shortAddress, groupAddress)

    override fun setZoneAddress(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        zoneAddress: String
    ) = defaultOperations.setZoneAddress(device, shortAddress, zoneAddress)

    override fun getDestinationCount(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationCount(device, destination)

    /**
     * colorTemperature may be null and is forwarded as null. What a null update does, and how
     * transitionTime and level are encoded, is left entirely to the delegate.
     */
    override fun setColorTemperature(
        device: BleDevice,
        destination: Destination,
        transitionTime: Long,
        level: Int,
        colorTemperature: ConfigurationUpdate<Double, ColorTemperatureUnit>?
    ) = defaultOperations.setColorTemperature(device, destination, transitionTime, level, colorTemperature)

    override fun setDestinationValue(
        device: BleDevice,
        destination: Destination,
        value: ShortNwkAddress
    ) = defaultOperations.setDestinationValue(device, destination, value)

    override fun getDestinationStream(device: BleDevice, destination: DestinationType) =
        defaultOperations.getDestinationStream(device, destination)

    override fun getDeviceConnection(device: BleDevice) = defaultOperations.getDeviceConnection(device)

    /**
     * The hex string is passed on unparsed, so malformed input is reported, if at all, by the
     * delegate.
     */
    override fun setDimmingLevelHex(device: BleDevice, dimmingLevelHex: String) =
        defaultOperations.setDimmingLevelHex(device, dimmingLevelHex)

    override fun setCertificates(
        device: BleDevice,
        rawLightOperationalCertificate: ByteArray,
        rawSiteCertificate: ByteArray
    ) = defaultOperations.setCertificates(device, rawLightOperationalCertificate, rawSiteCertificate)

    /**
     * date and timeZone are forwarded as separate values; no conversion to local time happens
     * here.
     */
    override fun setDeviceTime(
        device: BleDevice,
        date: Date,
        timeZone: TimeZone
    ) = defaultOperations.setDeviceTime(device, date, timeZone)

    /**
     * resetDevice reaches the device through the delegate, whereas zigbeeReset completes without
     * contacting it. Keep the two apart when changing reset behaviour.
     */
    override fun resetDevice(device: BleDevice) = defaultOperations.resetDevice(device)

    override fun setDestinationLevel(
        device: BleDevice,
        destination: DestinationType,
        level: Int
    ) = defaultOperations.setDestinationLevel(device, destination, level)

    override fun getDeviceByIndex(
        device: BleDevice,
        index: Int
    ) = defaultOperations.getDeviceByIndex(device, index)

    /**
     * These eleven parameters are positional. deviceId, profileId, nodeId, manufacturerId, modelId
     * and version are all Long, and key, commandListPayload and clusterListPayload are all String.
     * A swapped argument in this call would still compile, so the order must stay identical to the
     * delegate's signature.
     */
    override fun setGroupPayload(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        deviceId: Long,
        profileId: Long,
        key: String,
        nodeId: Long,
        manufacturerId: Long,
        modelId: Long,
        commandListPayload: String,
        version: Long,
        clusterListPayload: String
    ) = defaultOperations.setGroupPayload(
        device,
        shortAddress,
        deviceId,
        profileId,
        key,
        nodeId,
        manufacturerId,
        modelId,
        commandListPayload,
        version,
        clusterListPayload
    )

    override fun setGroupAddress(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupAddress: Long
    ) = defaultOperations.setGroupAddress(device, shortAddress, groupAddress)

    override fun getDestinationRegistry(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationRegistry(device, destination)

    override fun getDestinationDetails(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationDetails(device, destination)

    override fun setNetworkKeyValue(
        device: BleDevice,
        networkKey: String
    ) = defaultOperations.setNetworkKeyValue(device, networkKey)

    override fun getDestinationTimer(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationTimer(device, destination)

    /**
     * keyId and keyIndex are both Long, so swapping them here would compile unnoticed;
     * setSecurityKey and setSecurityKeyAsync carry the same risk.
     */
    override fun setGroupKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyId: Long,
        keyIndex: Long,
        key: String
    ) = defaultOperations.setGroupKey(device, shortAddress, keyId, keyIndex, key)

    /**
     * Removal is addressed by a Destination, while createGatewayCommissioning further down is
     * addressed by a gateway short address plus GroupParameters.
     */
    override fun removeGatewayCommissioning(device: BleDevice, destination: Destination) =
        defaultOperations.removeGatewayCommissioning(device, destination)

    override fun getDeviceCapabilities(device: BleDevice) = defaultOperations.getDeviceCapabilities(device)

    override fun getNetworkStatus(device: BleDevice) = defaultOperations.getNetworkStatus(device)

    override fun setGroupParameters(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupParameters: GroupParameters
    ) = defaultOperations.setGroupParameters(device, shortAddress, groupParameters)

    override fun getDestinationStatus(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationStatus(device, destination)

    override fun getDestinationTotal(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationTotal(device, destination)

    override fun setSecurityKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyId: Long,
        keyIndex: Long,
        key: String
    ) = defaultOperations.setSecurityKey(device, shortAddress, keyId, keyIndex, key)

    override fun getOtaProgress(device: BleDevice) = defaultOperations.getOtaProgress(device)

    override fun getDestinationVersion(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationVersion(device, destination)

    override fun setTimeZone(
        device: BleDevice,
        timezone: TimeZone
    ) = defaultOperations.setTimeZone(device, timezone)

    override fun clearDestination(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.clearDestination(device, destination)

    override fun getDestinationLabel(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationLabel(device, destination)

    override fun getConnectionState(device: BleDevice) = defaultOperations.getConnectionState(device)

    override fun readRawValue(device: BleDevice) = defaultOperations.readRawValue(device)

    override fun setDestinationTimer(
        device: BleDevice,
        destination: Destination,
        timer: Int
    ) = defaultOperations.setDestinationTimer(device, destination, timer)

    override fun getModelName(device: BleDevice) = defaultOperations.getModelName(device)

    override fun getDestinationIndex(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationIndex(device, destination)

    override fun getDestinationEndpoint(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationEndpoint(device, destination)

    override fun getDestinationConfig(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationConfig(device, destination)

    override fun getDestinationRoute(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationRoute(device, destination)

    /**
     * This takes the same arguments as setSecurityKey but calls a separate delegate method.
     * Whatever asynchronous behaviour the name suggests comes from the delegate, not from this
     * class.
     */
    override fun setSecurityKeyAsync(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyId: Long,
        keyIndex: Long,
        key: String
    ) = defaultOperations.setSecurityKeyAsync(device, shortAddress, keyId, keyIndex, key)

    override fun getDestinationGroup(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationGroup(device, destination)

    override fun setSetpointValue(
        device: BleDevice,
        destination: Destination,
        setpointValue: String
    ) = defaultOperations.setSetpointValue(device, destination, setpointValue)

    override fun getUpdateStatus(device: BleDevice) = defaultOperations.getUpdateStatus(device)

    override fun getDestinationPower(
        device: BleDevice,
        destination: DestinationType
    ) = defaultOperations.getDestinationPower(device, destination)

    override fun setDestinationIndex(
        device: BleDevice,
        destination: DestinationType,
        index: Int
    ) = defaultOperations.setDestinationIndex(device, destination, index)

    /**
     * The explicit ApiCall<String> return type fixes this override's signature, as with getRssi.
     */
    override fun getDestinationSerialNumber(device: BleDevice, destination: DestinationType): ApiCall<String> {
        return defaultOperations.getDestinationSerialNumber(device, destination)
    }

    override fun getDeviceReset(device: BleDevice) = defaultOperations.getDeviceReset(device)

    override fun getDeviceTime(device: BleDevice) = defaultOperations.getDeviceTime(device)

    override fun getZoneList(device: BleDevice) = defaultOperations.getZoneList(device)

    override fun getDestinationMode(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationMode(device, destination)

    /**
     * Unlike setNetworkKeyValue, which takes only the key string, this also takes a short address
     * and a key id, and it maps to a different delegate method.
     */
    override fun setNetworkKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyId: Long,
        key: String
    ) = defaultOperations.setNetworkKey(device, shortAddress, keyId, key)

    override fun sendRawCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ) = defaultOperations.sendRawCommand(device, destination, command)

    override fun createGatewayCommissioning(
        device: BleDevice,
        gatewayShortAddress: ShortNwkAddress,
        parameters: GroupParameters
    ) = defaultOperations.createGatewayCommissioning(device, gatewayShortAddress, parameters)

    override fun getDestinationName(device: BleDevice, destination: DestinationType) =
        defaultOperations.getDestinationName(device, destination)

    // Not sent to the device: the call completes with a single zero byte.
    override fun zigbeeReset(device: BleDevice) = callOn { byteArrayOf(0x00) }

    /**
     * Delegation resumes here after the locally completed zigbeeReset above. Like most methods in
     * this class, it adds no behaviour of its own.
     */
    override fun getDestinationDimming(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationDimming(device, destination)

    override fun getDeviceName(device: BleDevice) = defaultOperations.getDeviceName(device)

    override fun getDestinationFlags(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.getDestinationFlags(device, destination)

    override fun getNodeInfo(device: BleDevice) = defaultOperations.getNodeInfo(device)

    override fun getDeviceSettings(device: BleDevice) = defaultOperations.getDeviceSettings(device)

    override fun getDeviceState(device: BleDevice) = defaultOperations.getDeviceState(device)

    override fun sendRawBytes(
        device: BleDevice,
        value: ByteArray
    ) = defaultOperations.sendRawBytes(device, value)

    override fun setZoneId(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        zoneId: String
    ) = defaultOperations.setZoneId(device, shortAddress, zoneId)

    override fun getDeviceConfig(device: BleDevice) = defaultOperations.getDeviceConfig(device)

    override fun setSetpoint(
        device: BleDevice,
        destination: Destination,
        setpointValue: String
    ) = defaultOperations.setSetpoint(device, destination, setpointValue)

    override fun setDimmingLevel(
        device: BleDevice,
        destination: Destination,
        dimmingLevel: ShortNwkAddress
    ) = defaultOperations.setDimmingLevel(device, destination, dimmingLevel)

    /**
     * Both the version bytes and the file go to the delegate. uploadFirmware takes a progress
     * callback instead, and the two follow separate delegate paths.
     */
    override fun startOtaUpdate(
        device: BleDevice,
        newUpdateVersion: ByteArray,
        updateFile: File
    ) = defaultOperations.startOtaUpdate(device, newUpdateVersion, updateFile)
}
