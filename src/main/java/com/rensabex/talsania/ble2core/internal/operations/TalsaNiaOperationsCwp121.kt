/*
 * Adapts the CwpCommands interface for one device family by sending each call to one of three
 * places. Most operations go straight to a TalsaNiaDefaultOperations built for
 * DeviceVersion.NON_SSKU. Destination reads and writes, initial configuration, reset to
 * configuration and device state go to TalsaNiaCalls. OTA recovery, Zigbee reset and blinking are
 * put together here from those two helpers. Both helpers get the same EndpointProviderCwp121 and
 * the caller's AtombleProvider, so endpoint lookups and BLE sessions come from the same sources on
 * either path. The Zigbee reset and blinking operations open a session, connect, select an
 * endpoint named by the provider, and switch to an alternate call when that setup throws.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.atomble.OperationRunner
import com.rensabex.talsania.ble2core.bridge.toApiCall
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.NetworkParameters
import com.rensabex.talsania.ble2core.internal.atomble.AtombleProvider
import com.rensabex.talsania.ble2core.internal.ota.OtaState
import com.rensabex.talsania.ble2core.internal.pause
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.core.data.DeviceConfig
import app.model3.GroupParameters
import app.model3.MacAddress
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.core.ext.asUnit
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.onErrorResume
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.DeviceConnection
import java.io.File
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The primary constructor is private, so outside code passes only an AtombleProvider. The
 * secondary constructor creates the endpoint provider, and that one instance is then handed to
 * both helper objects.
 */
internal class TalsaNiaOperationsCwp121 private constructor(
    private val endpointProvider: EndpointProviderCwp121,
    private val atombleProvider: AtombleProvider
) : CwpCommands {

    /**
     * Creates a new EndpointProviderCwp121 for each instance, so separate instances of this class
     * never share an endpoint provider.
     */
    constructor(atombleProvider: AtombleProvider) : this(
        EndpointProviderCwp121(),
        atombleProvider
    )

    /**
     * Handles most of the interface and is fixed to DeviceVersion.NON_SSKU. withVersion uses the
     * same version, so destinations sent through calls carry the same tag as this delegate.
     */
    private val defaultOperations = TalsaNiaDefaultOperations(
        endpointProvider,
        atombleProvider,
        DeviceVersion.NON_SSKU
    )

    /**
     * Second delegate, built on the same two providers. It serves destination reads and writes,
     * initial configuration, reset to configuration and device state. It also makes the device
     * requests that zigbeeReset and the blinking methods send after they select an endpoint.
     */
    private val calls = TalsaNiaCalls(endpointProvider, atombleProvider)

    /**
     * Has no override, so it is not a CwpCommands member. It is kept here so recoverOtaState can
     * clear OTA state through the default operations before it disconnects.
     */
    fun clearOtaState(device: BleDevice) =
        defaultOperations.clearOtaState(device)

    override fun getFirmwareInfo(device: BleDevice): ApiCall<ByteArray> =
        defaultOperations.getFirmwareInfo(device)

    override fun getSwitchId(device: BleDevice): ApiCall<String> = defaultOperations.getSwitchId(device)

    override fun connect(device: BleDevice): ApiCall<DeviceConnection> = defaultOperations.connect(device)

    /**
     * The progress callback goes to the default operations unchanged; this class never calls it.
     */
    override fun updateFirmwareWithProgress(device: BleDevice, updateFile: File, progress: (Int) -> Unit) = defaultOperations.updateFirmwareWithProgress(device, updateFile, progress)

    override fun setSwitchId(device: BleDevice, switchId: String) = defaultOperations.setSwitchId(device, switchId)

    override fun getOtaVersion(device: BleDevice) = defaultOperations.getOtaVersion(device)

    /**
     * Runs as one call in which each step is finished with execute() before the next one starts.
     * The sequence is clear the OTA state, pause, disconnect, pause, then return
     * OtaState.Recovered. What clearOtaState and disconnect return is ignored. Only an exception
     * thrown inside this block would stop it before the final line.
     */
    override fun recoverOtaState(device: BleDevice) = callOn {
        clearOtaState(device).execute()
        // The pauses keep the clear, the disconnect and the result apart in time. Without them the
        // disconnect would be sent as soon as the clear returns.
        pause(10)
        disconnect(device).execute()
        pause(15)
        OtaState.Recovered
    }

    /**
     * withVersion wraps the destination, so TalsaNiaCalls gets it tagged NON_SSKU, the same
     * version used by defaultOperations.
     */
    override fun readFromDestination(device: BleDevice, destination: Destination) = calls.readFromDestination(device, withVersion(destination))

    /**
     * Gets a session, then connects through it. The second flatMap needs the resulting
     * DeviceConnection in order to select an endpoint before any reset request is sent.
     */
    override fun zigbeeReset(device: BleDevice) =
        atombleProvider.getSession(device).flatMap { session ->
            session.connect(device).toApiCall()
        }.flatMap { connection ->
            try {
                // execute() runs the endpoint lookup inside the lambda, so the provider is asked
                // again every time this step runs. Any exception from the lookup or from select
                // goes to the catch below.
                connection
                    .endpoints()
                    .select(endpointProvider.zigbeeResetEndpoint(device).execute())
                // Sends the reset request and throws away its value with asUnit, then waits two
                // seconds, then calls calls.zigbeeReset. The final reset is chained behind the
                // delay, so it is never sent until the wait has finished.
                calls.requestZigbeeReset(device)
                    .asUnit()
                    .doOnError { }
                    .flatMap {
                        // Emits Unit after two seconds, which matches the Unit coming out of
                        // asUnit upstream, so the next flatMap gets the same type either way.
                        OperationRunner.delayed(Unit, 2, TimeUnit.SECONDS).toApiCall()
                    }
                    .flatMap { calls.zigbeeReset(device) }
            } catch (e: Throwable) {
                // If selecting the endpoint or building the chain throws, the request step and the
                // two-second wait are skipped and the reset is sent on its own. The catch only
                // covers exceptions thrown while the try block itself runs.
                calls.zigbeeReset(device)
            }
        }

    /**
     * Uses the same session-then-connect setup as zigbeeReset, but selects the blinking endpoint
     * before it starts blinking.
     */
    override fun startBlinking(device: BleDevice) =
        atombleProvider.getSession(device).flatMap { session ->
            session.connect(device).toApiCall()
        }.flatMap { connection ->
            try {
                connection
                    .endpoints()
                    .select(endpointProvider.blinkingEndpoint(device).execute())
                // There are two ways to reach the fallback. onErrorResume switches to
                // startBlinkingFallback when the primary call fails, and the catch covers
                // exceptions thrown while the endpoint is being selected.
                calls.startBlinking(device).onErrorResume { calls.startBlinkingFallback(device) }
            } catch (e: Throwable) {
                // Reached when setup throws. The fallback runs without the endpoint selection
                // having finished.
                calls.startBlinkingFallback(device)
            }
        }

    /**
     * Mirrors startBlinking with the stop calls. It selects the same blinkingEndpoint, so changing
     * the endpoint choice affects starting and stopping alike.
     */
    override fun stopBlinking(device: BleDevice) =
        atombleProvider.getSession(device).flatMap { session ->
            session.connect(device).toApiCall()
        }.flatMap { connection ->
            try {
                connection
                    .endpoints()
                    .select(endpointProvider.blinkingEndpoint(device).execute())
                // Same two-way fallback as in startBlinking: onErrorResume handles a failed
                // primary stop, and the catch handles a throw during endpoint selection.
                calls.stopBlinking(device).onErrorResume { calls.stopBlinkingFallback(device) }
            } catch (e: Throwable) {
                calls.stopBlinkingFallback(device)
            }
        }

    /**
     * Both destination methods that go through calls use this wrapper. For example,
     * readFromDestination(device, d) passes Versioned(d, DeviceVersion.NON_SSKU) on, matching the
     * version given to defaultOperations.
     */
    private fun withVersion(destination: Destination) = Versioned(destination, DeviceVersion.NON_SSKU)

    override fun setGroupId(device: BleDevice, groupId: String) =
        defaultOperations.setGroupId(device, groupId)

    override fun getConnectedDevice(device: BleDevice) =
        defaultOperations.getConnectedDevice(device)

    override fun getDestinationInfoType(
        device: BleDevice,
        destination: Destination.DestinationType
    ) =
        defaultOperations.getDestinationInfoType(device, destination)

    override fun setZoneId(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        zoneId: String
    ) =
        defaultOperations.setZoneId(device, shortAddress, zoneId)

    override fun getDestinationDetail(
        device: BleDevice,
        destination: Destination.DestinationType
    ) = defaultOperations.getDestinationDetail(device, destination)

    override fun getSwitchName(device: BleDevice) =
        defaultOperations.getSwitchName(device)

    override fun getDestinationMessage(
        device: BleDevice,
        destination: Destination.DestinationType
    ) = defaultOperations.getDestinationMessage(device, destination)

    override fun setRawValue(device: BleDevice, value: ByteArray) =
        defaultOperations.setRawValue(device, value)

    override fun getOtaStatus(device: BleDevice) =
        defaultOperations.getOtaStatus(device)

    override fun getDeviceName(device: BleDevice) = defaultOperations.getDeviceName(device)

    override fun getNetworkInfo(device: BleDevice) =
        defaultOperations.getNetworkInfo(device)

    override fun sendCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ) = defaultOperations.sendCommand(device, destination, command)

    override fun getDeviceLabel(device: BleDevice) = defaultOperations.getDeviceLabel(device)

    override fun getDestinationSize(
        device: BleDevice,
        destination: Destination.DestinationType
    ) = defaultOperations.getDestinationSize(device, destination)

    override fun getDestinationLabel(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationLabel(device, destination)

    override fun getDeviceData(device: BleDevice) =
        defaultOperations.getDeviceData(device)

    /**
     * Initial configuration goes to TalsaNiaCalls rather than the default operations. The
     * specification is forwarded unchanged.
     */
    override fun applyInitialConfiguration(device: BleDevice, specification: InitialConfiguration) =
        calls.applyInitialConfiguration(device, specification)

    override fun getDestinationCommand(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationCommand(device, destination)

    /**
     * recoverOtaState also runs this disconnect, so changing it changes OTA recovery as well.
     */
    override fun disconnect(device: BleDevice): ApiCall<Unit> =
        defaultOperations.disconnect(device)

    override fun getDeviceKey(device: BleDevice): ApiCall<ByteArray> =
        defaultOperations.getDeviceKey(device)

    override fun getDestinationCount(
        device: BleDevice,
        destination: Destination.DestinationType
    ) = defaultOperations.getDestinationCount(device, destination)

    override fun getDestinationMode(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationMode(device, destination)

    override fun getDeviceOptions(device: BleDevice) =
        defaultOperations.getDeviceOptions(device)

    override fun getZigbeeAddress(device: BleDevice, zigbeeMacAddress: MacAddress) =
        defaultOperations.getZigbeeAddress(device, zigbeeMacAddress)

    override fun getDestinationLevel(
        device: BleDevice,
        destination: Destination.DestinationType
    ) = defaultOperations.getDestinationLevel(device, destination)

    override fun setDimmingValue(
        device: BleDevice,
        destination: Destination,
        value: ShortNwkAddress
    ) = defaultOperations.setDimmingValue(device, destination, value)

    /**
     * Write counterpart of readFromDestination. It is wrapped by withVersion in the same way, so
     * reads and writes carry the same version tag.
     */
    override fun writeToDestination(device: BleDevice, destination: Destination) = calls.writeToDestination(device, withVersion(destination))

    /**
     * Device state comes from TalsaNiaCalls rather than the default operations, and its result
     * type is NetworkParameters.
     */
    override fun getDeviceState(device: BleDevice): ApiCall<NetworkParameters> =
        calls.getDeviceState(device)

    override fun getDestinationName(
        device: BleDevice,
        destination: Destination.DestinationType
    ) =
        defaultOperations.getDestinationName(device, destination)

    override fun getDestinationData(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationData(device, destination)

    /**
     * Reset to configuration shares TalsaNiaCalls with applyInitialConfiguration and takes the
     * same InitialConfiguration type.
     */
    override fun resetToConfiguration(
        device: BleDevice,
        specification: InitialConfiguration
    ) =
        calls.resetToConfiguration(device, specification)

    override fun getDestinationId(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationId(device, destination)

    /**
     * Arguments are passed by position. id and value are both Long, so swapping them would still
     * compile but would send the wrong values.
     */
    override fun setDeviceKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        id: Long,
        value: Long,
        key: String
    ) =
        defaultOperations.setDeviceKey(device, shortAddress, id, value, key)

    override fun sendClusterCommand(device: BleDevice, destination: Destination, command: String) =
        defaultOperations.sendClusterCommand(device, destination, command)

    override fun getVersion(device: BleDevice) =
        defaultOperations.getVersion(device)

    override fun getDestinationText(device: BleDevice, destination: Destination.DestinationType) =
        defaultOperations.getDestinationText(device, destination)

    override fun updateFirmware(device: BleDevice, newUpdateVersion: ByteArray, updateFile: File) =
        defaultOperations.updateFirmware(device, newUpdateVersion, updateFile)

    override fun getOtaProgress(device: BleDevice) =
        defaultOperations.getOtaProgress(device)

    override fun getDestinationCommandType(
        device: BleDevice,
        destination: Destination
    ) =
        defaultOperations.getDestinationCommandType(device, destination)

    override fun getDestinationInfo(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationInfo(device, destination)

    override fun setDateTime(device: BleDevice, date: Date, timeZone: TimeZone) =
        defaultOperations.setDateTime(device, date, timeZone)

    override fun setDestinationValue(
        device: BleDevice,
        destination: Destination,
        value: Int
    ) =
        defaultOperations.setDestinationValue(device, destination, value)

    override fun getDeviceById(device: BleDevice, id: Int) =
        defaultOperations.getDeviceById(device, id)

    override fun getDeviceConfig(device: BleDevice): ApiCall<DeviceConfig> =
        defaultOperations.getDeviceConfig(device)

    override fun setTimeZone(device: BleDevice, timezone: TimeZone) =
        defaultOperations.setTimeZone(device, timezone)

    override fun getDestinationOption(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationOption(device, destination)

    override fun getDeviceDetails(device: BleDevice) =
        defaultOperations.getDeviceDetails(device)

    override fun getDeviceStatusInfo(device: BleDevice) =
        defaultOperations.getDeviceStatusInfo(device)

    override fun getDeviceSettings(device: BleDevice) =
        defaultOperations.getDeviceSettings(device)

    override fun getGroupInfo(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        id: Long
    ) =
        defaultOperations.getGroupInfo(device, shortAddress, id)

    override fun readFromGroup(device: BleDevice, shortAddress: ShortNwkAddress, id: Long) =
        defaultOperations.readFromGroup(device, shortAddress, id)

    override fun getDestinationAddress(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationAddress(device, destination)

    override fun writeRawValue(
        device: BleDevice,
        value: ByteArray
    ) =
        defaultOperations.writeRawValue(device, value)

    override fun getDestinationStatus(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationStatus(device, destination)

    override fun setNetworkKey(device: BleDevice, networkKey: String) =
        defaultOperations.setNetworkKey(device, networkKey)

    /**
     * All eleven arguments are passed by position in the order received. Several neighbours share
     * a type, such as the Long counts and versions or the String payloads, so a reordering here
     * would still compile while sending the wrong values.
     */
    override fun configureScene(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        id1: Long,
        currentDetailsVersion: Long,
        key: String,
        currentListVersion: Long,
        list1Count: Long,
        list2Count: Long,
        commandListPayload: String,
        clusterCount: Long,
        clusterListPayload: String
    ) =
        defaultOperations.configureScene(
            device,
            shortAddress,
            id1,
            currentDetailsVersion,
            key,
            currentListVersion,
            list1Count,
            list2Count,
            commandListPayload,
            clusterCount,
            clusterListPayload
        )

    override fun getDeviceStatusCode(device: BleDevice, destination: Destination.DestinationType) = defaultOperations.getDeviceStatusCode(device, destination)

    override fun updateNeighborsList(device: BleDevice) =
        defaultOperations.updateNeighborsList(device)

    override fun setSetpointValue(
        device: BleDevice,
        destination: Destination,
        setpointValue: String
    ) =
        defaultOperations.setSetpointValue(device, destination, setpointValue)

    override fun getDestinationStatusValue(
        device: BleDevice,
        destination: Destination.DestinationType
    ) =
        defaultOperations.getDestinationStatusValue(
            device,
            destination
        )

    override fun setDimmingLevel(
        device: BleDevice,
        destination: Destination,
        dimmingLevel: ShortNwkAddress
    ) =
        defaultOperations.setDimmingLevel(device, destination, dimmingLevel)

    override fun setDimmingHex(device: BleDevice, dimmingLevelHex: String) =
        defaultOperations.setDimmingHex(device, dimmingLevelHex)

    override fun getDestinationStatusCode(
        device: BleDevice,
        destination: Destination.DestinationType
    ) =
        defaultOperations.getDestinationStatusCode(device, destination)

    override fun setKey(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        id: Long,
        key: String
    ) =
        defaultOperations.setKey(device, shortAddress, id, key)

    override fun getDestinationRecord(device: BleDevice, destination: Destination) =
        defaultOperations.getDestinationRecord(device, destination)

    override fun setGroupParameters(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        groupParameters: GroupParameters
    ) =
        defaultOperations.setGroupParameters(device, shortAddress, groupParameters)

    override fun getDestinationConnection(device: BleDevice, destination: Destination.DestinationType) = defaultOperations.getDestinationConnection(device, destination)

    /**
     * Same argument shape as setDeviceKey and addToGroup. Keep the Long pair id then value in this
     * order.
     */
    override fun removeFromGroup(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        id: Long,
        value: Long,
        key: String
    ) =
        defaultOperations.removeFromGroup(device, shortAddress, id, value, key)

    override fun setSetpoint(
        device: BleDevice,
        destination: Destination,
        setpointValue: String
    ) =
        defaultOperations.setSetpoint(device, destination, setpointValue)

    override fun setZone(device: BleDevice, shortAddress: ShortNwkAddress, zoneAddress: String) =
        defaultOperations.setZone(device, shortAddress, zoneAddress)

    override fun setLevelStep(device: BleDevice, destination: Destination.DestinationType, step: Int) =
        defaultOperations.setLevelStep(device, destination, step)

    override fun setDestinationLevel(device: BleDevice, destination: Destination.DestinationType, level: Int) =
        defaultOperations.setDestinationLevel(device, destination, level)

    /**
     * Mirror of removeFromGroup with identical parameters. The two differ only in which delegate
     * method receives them.
     */
    override fun addToGroup(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        id: Long,
        value: Long,
        key: String
    ) =
        defaultOperations.addToGroup(device, shortAddress, id, value, key)

    /**
     * The gateway's short address and the group parameters go to the default operations unchanged.
     */
    override fun addGateway(device: BleDevice, gatewayShortAddress: ShortNwkAddress, parameters: GroupParameters) =
        defaultOperations.addGateway(device, gatewayShortAddress, parameters)

    override fun removeGateway(device: BleDevice, destination: Destination) =
        defaultOperations.removeGateway(device, destination)

    override fun removeFromGroupDestination(device: BleDevice, destination: Destination) =
        defaultOperations.removeFromGroupDestination(device, destination)

    /**
     * The two certificate byte arrays are both ByteArray and are passed by position, operational
     * certificate first, then site certificate.
     */
    override fun setCertificates(
        device: BleDevice,
        rawLightOperationalCertificate: ByteArray,
        rawSiteCertificate: ByteArray
    ) =
        defaultOperations.setCertificates(device, rawLightOperationalCertificate, rawSiteCertificate)

    override fun checkOtaUpdate(device: BleDevice) =
        defaultOperations.checkOtaUpdate(device)

    /**
     * The colour temperature update is nullable and is passed on as it is, so whatever a null
     * update does is up to the default operations.
     */
    override fun setColorTemperature(
        device: BleDevice,
        destination: Destination,
        transitionTime: Long,
        timeOption: Int,
        colorTemperatureUpdate: ConfigurationUpdate<Double, ColorTemperatureUnit>?
    ) =
        defaultOperations.setColorTemperature(device, destination, transitionTime, timeOption, colorTemperatureUpdate)

    override fun getColorTemperature(
        device: BleDevice,
        destination: Destination.DestinationType
    ) =
        defaultOperations.getColorTemperature(
            device,
            destination
        )

    /**
     * Kelvin reads go to their own delegate method rather than getColorTemperature, even though
     * both take the same arguments.
     */
    override fun getColorTemperatureKelvin(
        device: BleDevice,
        destination: Destination.DestinationType
    ) =
        defaultOperations.getColorTemperatureKelvin(
            device,
            destination
        )

    /**
     * The four Boolean flags are passed by position in the order received. Because they share a
     * type, swapping any two would compile without warning and send different flags.
     */
    override fun getNetworkState(device: BleDevice, permitJoin: Boolean, startCommissioning: Boolean, extAddrValid: Boolean, frameRetryRequired: Boolean) =
        defaultOperations.getNetworkState(device, permitJoin, startCommissioning, extAddrValid, frameRetryRequired)
}
