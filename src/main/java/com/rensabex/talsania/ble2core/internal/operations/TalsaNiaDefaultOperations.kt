/*
 * Implements CwpOperations for BLE lights by handing most operations to one of four call helpers.
 * Light, group, scene, zone and network operations go to TalsaNiaCalls; gateway, clock and time
 * zone operations go to GatewayCalls; firmware update operations go to OtaCalls; certificate and
 * security option operations go mainly to SecurityCalls. All four helpers are built in the
 * constructor from the same endpoint provider and Atomble service, so they find a device's
 * characteristic and open its connection the same way. Most Destination arguments are paired with
 * the configured device version before they reach a helper. Dimming control is the only path that
 * opens a connection itself, and it falls back to a write addressed by the short address it reads
 * from the device.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.bridge.toApiCall
import com.rensabex.talsania.ble2core.internal.AtombleTypeProvider
import com.rensabex.talsania.ble2core.internal.BurningHours
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.DeviceMacInfo
import com.rensabex.talsania.ble2core.internal.DeviceState
import com.rensabex.talsania.ble2core.internal.EnergyReport
import com.rensabex.talsania.ble2core.internal.GroupDimmingState
import com.rensabex.talsania.ble2core.internal.NetworkKeyState
import com.rensabex.talsania.ble2core.internal.NetworkParameters
import com.rensabex.talsania.ble2core.internal.atomble.AtombleService
import com.rensabex.talsania.ble2core.internal.gateway.GatewayCalls
import com.rensabex.talsania.ble2core.internal.ota.OtaCalls
import com.rensabex.talsania.ble2core.internal.ota.OtaState
import com.rensabex.talsania.ble2core.internal.security.SecurityCalls
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.EventCall
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.GatewayRemovalStep
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.DeviceInfo
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.SecurityInfo
import com.rensabex.talsania.core.ble.SecurityOptionsResult
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.core.data.DeviceAddress
import app.model3.GroupParameters
import app.model3.MacAddress
import com.rensabex.talsania.core.data.SceneTable
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.onErrorResume
import com.rensabex.talsania.core.ext.onErrorReturn
import com.rensabex.talsania.core.utils.truncateToBytes
import com.rensabex.talsania.obdazo.BleCharacteristic
import com.rensabex.talsania.obdazo.BleConnection
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.ConnectionResult

import java.io.File
import java.util.Date
import java.util.TimeZone

/**
 * deviceVersion defaults to DeviceVersion.SSKU. Every VersionedDestination built in this class
 * carries that one value, so a single instance always addresses lights as that one version.
 */
class TalsaNiaDefaultOperations(
    private val endpointProvider: AtombleTypeProvider<BleCharacteristic>,
    private val atombleProvider: AtombleService,
    private val deviceVersion: DeviceVersion = DeviceVersion.SSKU
) : CwpOperations {

    /**
     * Serves the light, group, scene, zone and network operations. It is built once per instance
     * and reused by every method that delegates to it, including the fallback dimming path.
     */
    private val talsaNiaCalls: TalsaNiaCalls =
        TalsaNiaCalls(endpointProvider, atombleProvider)
    /**
     * Serves the time zone, date and time, gateway commissioning and removal, reset, and gateway
     * status, name and id operations.
     */
    private val gatewayCalls: GatewayCalls = GatewayCalls(endpointProvider, atombleProvider)
    /**
     * Serves the firmware update lifecycle: check, upload, update, progress, version, stop and
     * rollback.
     */
    private val otaCalls: OtaCalls = OtaCalls(endpointProvider, atombleProvider)
    /**
     * Serves certificates, security keys, security options, security values and security info.
     */
    private val securityCalls: SecurityCalls =
        SecurityCalls(endpointProvider, atombleProvider)

    /**
     * The TimeZone is passed as given, and no destination is built, so no device version is
     * attached to this call.
     */
    override fun syncTimeZone(device: BleDevice, timezone: TimeZone): ApiCall<ByteArray> {
        return gatewayCalls.syncTimeZone(device, timezone)
    }

    override fun readColorTemperature(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<ConfigurationUpdate<Double, ColorTemperatureUnit>> {
        // The short-address destination is wrapped with deviceVersion, so the helper knows both
        // the target and the version to encode for.
        return talsaNiaCalls.readColorTemperature(device, wrapShortAddressDestination(destination))
    }

    override fun setDimmingLevel(
        device: BleDevice,
        destination: Destination,
        dimmingLevel: ShortNwkAddress
    ): ApiCall<ByteArray> {
        // The dimming level is passed before the wrapped destination, which is the reverse of this
        // method's own parameter order.
        return talsaNiaCalls.setDimmingLevel(device, dimmingLevel, wrapDestination(destination))
    }

    override fun setLightIntValue(
        device: BleDevice,
        destination: Destination.DestinationType,
        value: Int
    ): ApiCall<Unit> {
        // The value is forwarded without any range check here; any limits are applied by
        // TalsaNiaCalls.
        return talsaNiaCalls.setLightIntValue(device, wrapShortAddressDestination(destination), value)
    }

    /**
     * This calls this class's own getOtaProgress rather than OtaCalls directly, so both methods
     * return the same OtaCalls.getOtaProgress call.
     */
    override fun getOtaState(device: BleDevice): ApiCall<OtaState> {
        return getOtaProgress(device)
    }

    override fun sendGroupCommand(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupId: Long
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.sendGroupCommand(device, shortAddress, groupId)
    }

    override fun readColorTemp(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<ConfigurationUpdate<Double, ColorTemperatureUnit>> {
        // This goes to TalsaNiaCalls.readColorTemp, which is a separate helper method from the
        // readColorTemperature used above, even though both have the same parameter and result
        // types.
        return talsaNiaCalls.readColorTemp(device, wrapShortAddressDestination(destination))
    }

    override fun checkOtaUpdate(device: BleDevice): ApiCall<OtaState> {
        return otaCalls.checkOtaUpdate(device)
    }

    override fun setColorTemperature(
        device: BleDevice,
        destination: Destination,
        transitionTime: Long,
        brightness: Int,
        colorTemperature: ConfigurationUpdate<Double, ColorTemperatureUnit>?
    ): ApiCall<ByteArray> {
        // colorTemperature may be null, and it is forwarded as is. What a null means for the
        // written value is decided by TalsaNiaCalls.
        return talsaNiaCalls.setColorTemperature(device, transitionTime, brightness, colorTemperature, wrapDestination(destination))
    }

    override fun getSecurityKey(device: BleDevice): ApiCall<ByteArray> {
        return securityCalls.getSecurityKey(device)
    }

    override fun sendCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ): ApiCall<ByteArray> {
        // The command string is passed before the versioned destination. The raw variant below
        // uses the same argument order but a different helper method.
        return talsaNiaCalls.sendCommand(device, command, wrapDestination(destination))
    }

    override fun sendRawCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.sendRawCommand(device, command, wrapDestination(destination))
    }

    override fun getConnectedDevice(device: BleDevice): ApiCall<BleDevice> {
        return talsaNiaCalls.getConnectedDevice(device)
    }

    override fun getDeviceState(device: BleDevice): ApiCall<DeviceState> {
        return talsaNiaCalls.getDeviceState(device)
    }

    override fun setLightLevel(
        device: BleDevice,
        destination: Destination.DestinationType,
        level: Int
    ): ApiCall<Unit> {
        // The level is forwarded unchanged with the short-address destination. Its accepted range
        // is set by TalsaNiaCalls, not here.
        return talsaNiaCalls.setLightLevel(device, wrapShortAddressDestination(destination), level)
    }

    override fun setDimmingValue(
        device: BleDevice,
        destination: Destination,
        value: ShortNwkAddress
    ): ApiCall<ByteArray> {
        // The value has the ShortNwkAddress type and goes to the helper ahead of the wrapped
        // destination.
        return talsaNiaCalls.setDimmingValue(device, value, wrapDestination(destination))
    }

    override fun setSecurityOptions(
        device: BleDevice,
        isEnabled: Boolean,
        isLocked: Boolean,
        isSecure: Boolean,
        isAuthenticated: Boolean
    ): ApiCall<SecurityOptionsResult> {
        // The four flags are forwarded in the same order as they are declared, so a caller must
        // keep enabled, locked, secure and authenticated in that order.
        return securityCalls.setSecurityOptions(device, isEnabled, isLocked, isSecure, isAuthenticated)
    }

    override fun awaitInitialBehaviorLevel(
        device: BleDevice,
        specification: InitialConfiguration
    ): ApiCall<ByteArray> {
        return callOn { ByteArray(0) }
    }

    override fun getFirmwareVersion(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getFirmwareVersion(device, wrapDestination(destination))
    }

    override fun updateFirmware(
        device: BleDevice,
        newUpdateVersion: ByteArray,
        updateFile: File
    ): ApiCall<OtaState> {
        // Both the target version bytes and the image file go unchanged to OtaCalls, which
        // produces the OtaState updates.
        return otaCalls.updateFirmware(device, newUpdateVersion, updateFile)
    }

    override fun getRssi(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<Int> {
        // The RSSI is read for the wrapped short-address destination, and the result is an Int
        // rather than raw bytes.
        return talsaNiaCalls.getRssi(device, wrapShortAddressDestination(destination))
    }

    override fun getGroupInfo(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupId: Long
    ): ApiCall<DeviceMacInfo> {
        return talsaNiaCalls.getGroupInfo(device, shortAddress, groupId)
    }

    override fun getLightIdentity(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightIdentity(device)
    }

    override fun getDeviceName(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<String> {
        return talsaNiaCalls.getDeviceName(device, wrapShortAddressDestination(destination))
    }

    override fun installCertificates(
        device: BleDevice,
        rawLightOperationalCertificate: ByteArray,
        rawSiteCertificate: ByteArray
    ): ApiCall<Unit> {
        // The light operational certificate is passed first and the site certificate second, both
        // as raw bytes.
        return securityCalls.installCertificates(device, rawLightOperationalCertificate, rawSiteCertificate)
    }

    override fun setNetworkKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyIndex: Long,
        key: String
    ): ApiCall<ByteArray> {
        // This takes a ShortNwkAddress rather than a Destination, so no device version is
        // attached. The same holds for the other key and group methods that take a short address.
        return talsaNiaCalls.setNetworkKey(device, shortAddress, keyIndex, key)
    }

    override fun addSecurityKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyIndex: Long,
        keyType: Long,
        key: String
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.addSecurityKey(device, shortAddress, keyIndex, keyType, key)
    }

    override fun rollbackOtaUpdate(device: BleDevice): ApiCall<OtaState> {
        return otaCalls.rollbackOtaUpdate(device)
    }

    override fun getSecurityStatus(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getSecurityStatus(device)
    }

    override fun setGroupParameters(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupParameters: GroupParameters
    ): ApiCall<Unit> {
        // Group parameters are addressed by short address only, with no VersionedDestination.
        return talsaNiaCalls.setGroupParameters(device, shortAddress, groupParameters)
    }

    override fun getSerialNumber(device: BleDevice): ApiCall<String> {
        return talsaNiaCalls.getSerialNumber(device)
    }

    override fun getBehaviorLevel(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getBehaviorLevel(device, wrapDestination(destination))
    }

    override fun getGroupList(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getGroupList(device)
    }

    override fun updateSecurityKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyIndex: Long,
        keyType: Long,
        key: String
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.updateSecurityKey(device, shortAddress, keyIndex, key)
    }

    override fun getDeviceLabel(device: BleDevice): ApiCall<String> {
        return talsaNiaCalls.getDeviceLabel(device)
    }

    override fun getLightOnOff(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightOnOff(device, wrapDestination(destination))
    }

    /**
     * This has no override modifier, so it is not part of CwpOperations. It can be reached only
     * through a reference typed as this class.
     */
    fun getDeviceStatus(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getDeviceStatus(device)
    }

    override fun uploadOtaImage(
        device: BleDevice,
        updateFile: File,
        progress: (Int) -> Unit
    ): ApiCall<OtaState> {
        // The progress callback is handed to OtaCalls unchanged. When and how often it is called
        // is decided there.
        return otaCalls.uploadOtaImage(device, updateFile, progress)
    }

    override fun getZone(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getZone(device, wrapDestination(destination))
    }

    /**
     * The switch is identified by a string id, and no destination is involved.
     */
    override fun getSwitchConfig(device: BleDevice, switchId: String): ApiCall<ByteArray> {
        return talsaNiaCalls.getSwitchConfig(device, switchId)
    }

    override fun resetGateway(device: BleDevice, destination: Destination): ApiCall<Unit> {
        // The reset goes through GatewayCalls with a versioned destination, unlike the other
        // gateway helpers here that take a DestinationType.
        return gatewayCalls.resetGateway(device, wrapDestination(destination))
    }

    override fun getLightDiagnostics(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightDiagnostics(device)
    }

    override fun getNetworkState(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getNetworkState(device)
    }

    /**
     * The result is the BleConnection itself, wrapped in an ApiCall.
     */
    override fun getConnectionStatus(device: BleDevice): ApiCall<BleConnection> {
        return talsaNiaCalls.getConnectionStatus(device)
    }

    override fun getAuthInfo(device: BleDevice): ApiCall<NetworkParameters> {
        return talsaNiaCalls.getAuthInfo(device)
    }

    override fun getGroupState(device: BleDevice, groupId: String): ApiCall<ByteArray> {
        return talsaNiaCalls.getGroupState(device, groupId)
    }

    override fun getLightDetails(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightIdentity(device)
    }

    override fun getSensorData(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getSensorData(device, wrapDestination(destination))
    }

    override fun stopOtaUpdate(device: BleDevice): ApiCall<Unit> {
        return otaCalls.stopOtaUpdate(device)
    }

    override fun getLightTemperature(
        device: BleDevice,
        destination: Destination
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightTemperature(device, wrapDestination(destination))
    }

    override fun getLightBrightness(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightBrightness(device, wrapDestination(destination))
    }

    override fun openConnection(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ConnectionResult {
        // This returns a ConnectionResult directly rather than an ApiCall, unlike the other
        // operations in this class.
        return talsaNiaCalls.openConnection(device, wrapShortAddressDestination(destination))
    }

    override fun getDeviceStatusCode(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<Short> {
        return talsaNiaCalls.getDeviceStatusCode(device, wrapShortAddressDestination(destination))
    }

    override fun getOtaProgress(device: BleDevice): ApiCall<OtaState> {
        return otaCalls.getOtaProgress(device)
    }

    /**
     * The device is looked up by its MacAddress through TalsaNiaCalls, and the result is a
     * DeviceInfo rather than raw bytes.
     */
    override fun getDeviceByMac(device: BleDevice, zigbeeMacAddress: MacAddress): ApiCall<DeviceInfo> {
        return talsaNiaCalls.getDeviceByMac(device, zigbeeMacAddress)
    }

    override fun getRoomSetpoint(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getRoomSetpoint(device, wrapDestination(destination))
    }

    override fun getZoneStatus(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<BurningHours> {
        // The result is typed BurningHours, and it is read from the wrapped short-address
        // destination.
        return talsaNiaCalls.getZoneStatus(device, wrapShortAddressDestination(destination))
    }

    override fun getSceneInfo(device: BleDevice, sceneId: Int): ApiCall<ByteArray> {
        return talsaNiaCalls.getSceneInfo(device, sceneId)
    }

    override fun setGroupKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyIndex: Long,
        groupId: Long,
        key: String
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.setGroupKey(device, shortAddress, keyIndex, groupId, key)
    }

    override fun getZoneState(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        zoneAddress: String
    ): ApiCall<ByteArray> {
        // A DestinationType is first built from the short address and then wrapped with the device
        // version; the zone address string goes ahead of it.
        return talsaNiaCalls.getZoneState(device, zoneAddress, wrapShortAddressDestination(Destination.DestinationType(shortAddress)))
    }

    override fun getOtaVersion(device: BleDevice): ApiCall<ByteArray> {
        return otaCalls.getOtaVersion(device)
    }

    override fun getSceneState(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getSceneState(device, wrapDestination(destination))
    }

    override fun getLightBrightnessLevel(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<Int> {
        // The brightness level comes back as an Int. The raw byte form is returned by
        // getLightBrightness above.
        return talsaNiaCalls.getLightBrightnessLevel(device, wrapShortAddressDestination(destination))
    }

    override fun setRoomSetpoint(
        device: BleDevice,
        destination: Destination,
        setpointValue: String
    ): ApiCall<ByteArray> {
        // The setpoint string is passed before the wrapped destination, the same order that
        // setSetpoint uses below.
        return talsaNiaCalls.setRoomSetpoint(device, setpointValue, wrapDestination(destination))
    }

    override fun addGateway(
        device: BleDevice,
        gatewayShortAddress: ShortNwkAddress,
        parameters: GroupParameters
    ): EventCall<GatewayCommissioningStep, Unit> {
        // Returns an EventCall that reports GatewayCommissioningStep values during commissioning
        // and completes with Unit. The gateway is given by short address with no versioned
        // destination.
        return gatewayCalls.addGateway(device, gatewayShortAddress, parameters)
    }

    override fun getGroupStatus(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getGroupStatus(device, wrapDestination(destination))
    }

    override fun getLightName(device: BleDevice): ApiCall<String> {
        return talsaNiaCalls.getLightName(device)
    }

    // Falls back to addressing the light by its short address when the direct write fails
    override fun controlDimmingLevel(
        device: BleDevice,
        dimmingLevelHex: String
    ): ApiCall<ByteArray> {
        // Starts from the Atomble service for this device. The connect result is adapted with
        // toApiCall so that each flatMap step receives the value of the step before it.
        return atombleProvider.getAtomble(device)
            .flatMap { it.connect(device).toApiCall() }
            .flatMap { connection ->
                try {
                    // provide(device) is awaited with blockingGet, so the thread running this step
                    // waits until the characteristic is available. If providing or binding throws,
                    // control passes to the catch below.
                    connection.endpoint().bind(endpointProvider.provide(device).blockingGet())
                    // This is the direct write, addressed by the device alone. onErrorResume
                    // replaces any error it completes with by the short-address fallback, so the
                    // caller gets the fallback's result instead.
                    talsaNiaCalls.setLightDimmingLevel(device, dimmingLevelHex)
                        .onErrorResume {
                            // Called without a receiver, this names the private two-argument
                            // helper at the end of this class, not the TalsaNiaCalls method of the
                            // same name.
                            setLightDimmingLevel(device, dimmingLevelHex)
                        }
                } catch (e: Throwable) {
                    // On this path a failing fallback completes with its error, so callers can
                    // tell that the write failed.
                    setLightDimmingLevel(device, dimmingLevelHex)
                }
            }
    }

    override fun loadInitialBehaviorLevel(
        device: BleDevice,
        specification: InitialConfiguration
    ): ApiCall<ByteArray> {
        return callOn { ByteArray(0) }
    }

    override fun getLightStatusValue(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        // The status value is read from a versioned destination. getLightStatusValueByShortAddress
        // below reads it from a short-address destination instead.
        return talsaNiaCalls.getLightStatusValue(device, wrapDestination(destination))
    }

    override fun getNetworkSettings(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getNetworkSettings(device)
    }

    override fun getNetworkInfo(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getNetworkInfo(device)
    }

    override fun addDevice(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        keyIndex: Long,
        groupId: Long,
        key: String,
        deviceId: Long,
        keyType: Long,
        classId: Long,
        commandListPayload: String,
        profileId: Long,
        clusterListPayload: String
    ): ApiCall<ByteArray> {
        // Every argument is forwarded to TalsaNiaCalls.addDevice. The device is addressed by short
        // address, with no versioned destination.
        return talsaNiaCalls.addDevice(device, shortAddress, keyIndex, groupId, key, deviceId, keyType, commandListPayload, classId, clusterListPayload, profileId)
    }

    override fun getSwitchState(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getSwitchState(device, wrapDestination(destination))
    }

    override fun setSecurityCertificate(device: BleDevice, value: ByteArray): ApiCall<ByteArray> {
        return securityCalls.setSecurityCertificate(device, value)
    }

    override fun getGatewayStatus(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<String> {
        // The gateway status is read from the wrapped short-address destination and returned as a
        // String.
        return gatewayCalls.getGatewayStatus(device, wrapShortAddressDestination(destination))
    }

    override fun getJoinResult(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<EnergyReport> {
        // The VersionedDestination is built inline here. It holds the same value that
        // wrapShortAddressDestination would produce.
        return talsaNiaCalls.getJoinResult(
            device, VersionedDestination(destination, deviceVersion))
    }

    override fun setZone(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        zoneId: String
    ): ApiCall<ByteArray> {
        // The zone id is written to a destination built from the short address, in the same way as
        // getZoneState.
        return talsaNiaCalls.setZone(device, zoneId, wrapShortAddressDestination(Destination.DestinationType(shortAddress)))
    }

    override fun setNetworkSecurityKey(device: BleDevice, networkKey: String): ApiCall<NetworkKeyState> {
        return talsaNiaCalls.setNetworkSecurityKey(device, networkKey)
    }

    override fun getGatewayInfo(device: BleDevice): ApiCall<GroupDimmingState> {
        // The caller gives no destination, so Destination.Default() is paired with the device
        // version.
        return talsaNiaCalls.getGatewayInfo(device, VersionedDestination(Destination.Default(), deviceVersion))
    }

    override fun getSceneDetails(device: BleDevice, destination: Destination): ApiCall<ByteArray> {
        return talsaNiaCalls.getSceneState(device, wrapDestination(destination))
    }

    override fun setSetpoint(
        device: BleDevice,
        destination: Destination,
        setpointValue: String
    ): ApiCall<ByteArray> {
        return talsaNiaCalls.setSetpoint(device, setpointValue, wrapDestination(destination))
    }

    override fun getLightSwitchState(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<String> {
        // The switch state comes back as a String for the wrapped short-address destination.
        return talsaNiaCalls.getLightSwitchState(device, wrapShortAddressDestination(destination))
    }

    override fun setSecurityValue(device: BleDevice, value: ByteArray): ApiCall<ByteArray> {
        return securityCalls.setSecurityValue(device, value)
    }

    override fun getGatewayName(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<String> {
        return gatewayCalls.getGatewayName(device, wrapShortAddressDestination(destination))
    }

    override fun getGatewayId(
        device: BleDevice,
        destination: Destination.DestinationType
    ): ApiCall<String> {
        return gatewayCalls.getGatewayId(device, wrapShortAddressDestination(destination))
    }

    override fun setLightIndex(
        device: BleDevice,
        destination: Destination,
        index: Int
    ): ApiCall<ByteArray> {
        // The index follows the wrapped destination, which is the reverse of setDimmingLevel's
        // argument order.
        return talsaNiaCalls.setLightIndex(device, wrapDestination(destination), index)
    }

    override fun setDateTime(
        device: BleDevice,
        date: Date,
        timeZone: TimeZone
    ): ApiCall<ByteArray> {
        // The date and the time zone are both handed to GatewayCalls. No destination or device
        // version is involved.
        return gatewayCalls.setDateTime(device, date, timeZone)
    }

    override fun getSceneTable(device: BleDevice): ApiCall<SceneTable> {
        return talsaNiaCalls.getSceneTable(device)
    }

    override fun getSecurityInfo(device: BleDevice): ApiCall<SecurityInfo> {
        return securityCalls.getSecurityInfo(device)
    }

    override fun getFirmwareImage(device: BleDevice): ApiCall<ByteArray> {
        return talsaNiaCalls.getFirmwareImage(device)
    }

    override fun getGatewayFirmware(device: BleDevice): ApiCall<String> {
        return talsaNiaCalls.getGatewayFirmware(device)
    }

    override fun removeGateway(device: BleDevice, destination: Destination): EventCall<GatewayRemovalStep, Unit> {
        // Returns an EventCall that reports GatewayRemovalStep values while the gateway is removed
        // from the versioned destination.
        return gatewayCalls.removeGateway(device, wrapDestination(destination))
    }

    override fun getLightStatusValueByShortAddress(device: BleDevice, destination: Destination.DestinationType): ApiCall<ByteArray> {
        return talsaNiaCalls.getLightStatusValueByShortAddress(device, wrapShortAddressDestination(destination))
    }

    // Pairs a destination with the device version the calls are built for
    private fun wrapDestination(destination: Destination): VersionedDestination<Destination> =
        VersionedDestination(destination, deviceVersion)

    /**
     * Makes the same pairing as wrapDestination, but keeps the narrower DestinationType in the
     * type parameter. The short-address helper methods of TalsaNiaCalls are given this form.
     */
    private fun wrapShortAddressDestination(destination: Destination.DestinationType): VersionedDestination<Destination.DestinationType> =
        VersionedDestination(destination, deviceVersion)

    // Derives the short address from the device's network parameters and sets the dimming level there
    private fun setLightDimmingLevel(
        device: BleDevice,
        dimmingLevel: String
    ): ApiCall<ByteArray> {
        // The write is built inside flatMap from the NetworkParameters that getAuthInfo produces,
        // so the device's auth info is read before any dimming bytes are sent.
        return talsaNiaCalls.getAuthInfo(device).flatMap {
            // The address from the network parameters is cut down with truncateToBytes(4), and
            // then DeviceAddress.shortAddressOf turns it into the short address to target.
            val shortAddress = DeviceAddress.shortAddressOf(it.address.truncateToBytes(4))
            // setDimmingLevelHex is used here rather than setLightDimmingLevel, so the fallback
            // does not repeat the direct write. Its destination carries the same device version as
            // the other calls.
            talsaNiaCalls.setDimmingLevelHex(
                device,
                dimmingLevel,
                wrapDestination(Destination.DestinationType(shortAddress))
            )
        }
    }

}
