/*
 * Adapts the DeviceOperations interface to a light reached over BLE. Most overrides wrap any
 * Destination in a CallMetadata that carries this instance's deviceVersion, forward it to one of
 * three call builders, and return the resulting Call unchanged. A few operations add control flow
 * around the forwarded call. Group-endpoint changes and ZGP removals reconnect and retry under
 * timeouts, and delayed factory resets retry with an incrementing attempt byte. writeEntries
 * repeats its send for non-unicast destinations, and writeTimeSchedule checks the GATT table
 * before choosing between two ways to set a level. The file-level hasCause helper lets the retry
 * code recognise timeout and network-refresh errors that sit anywhere in an error chain.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.response.NetworkParamsResponse
import app.ble.provider.AtombleProvider
import app.ble.response.SinkCommands
import app.ble.response.sleep
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.device.api.DeviceOperations
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import app.model3.textBytes
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.CallMetadata
import com.rensabex.talsania.ble2core.internal.operations.DeviceVersion
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls
import com.rensabex.talsania.ble2core.internal.operations.Timeouts2
import com.rensabex.talsania.ble2core.internal.ota.OtaCalls
import com.rensabex.talsania.ble2core.internal.security.SecurityCalls
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.typed
import com.rensabex.talsania.core.utils.longToPaddedHex
import com.rensabex.talsania.core.utils.retry
import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.TimeoutException

/**
 * Implements DeviceOperations by handing each operation to TalsaNiaCalls, OtaCalls or
 * SecurityCalls, all built from the same two providers; deviceVersion defaults to SSKU and is
 * attached to every CallMetadata made here.
 */
class TalsaNiaDefaultLightOperations(
    private val lightEndpointProvider: SinkCommands<BluetoothCharacteristicSpec>,
    private val atombleProvider: AtombleProvider,
    private val deviceVersion: DeviceVersion = DeviceVersion.SSKU,
) : DeviceOperations {

    /**
     * Built once at construction and shared by every operation on this instance; the retry helpers
     * also use its connect call before each attempt.
     */
    private val talsaNiaCalls = TalsaNiaCalls(lightEndpointProvider, atombleProvider)
    /**
     * Serves every OTA operation here: abort, validate, start, prepare, upload and the firmware
     * revision read; readStatus reaches it through abortOtaCall.
     */
    private val otaCalls = OtaCalls(lightEndpointProvider, atombleProvider)
    /**
     * Serves the certificate and authentication operations; sendRawPacket maps to its
     * authentication confirmation call and sendCommandBytes to its authentication request call.
     */
    private val securityCalls = SecurityCalls(lightEndpointProvider, atombleProvider)

    /**
     * Broadcast-only overload, used by assignToGroupEndpoint; it builds the same CallMetadata as
     * toCallMetadata but accepts only a broadcast destination.
     */
    private fun Destination.Broadcast.toBroadcastMetadata() = CallMetadata(this, deviceVersion)

    // Retries the group call, reconnecting first; timeouts surface as NetworkRefreshRequiredError.
    private fun <T> groupManagementWithRetry(
        device: BluetoothDevice2,
        call: (Byte) -> Call<T>,
    ) = callOn {
        // The try/catch encloses the whole retry, so an error that merely wraps a
        // NetworkRefreshRequiredError is rethrown with that type at the top level. hasCause
        // flattens, so the wrapped error may be one of several.
        try {
            // errors lists the failures of earlier attempts; the code treats an empty list as the
            // first attempt and uses its size to number each attempt.
            retry(2) { errors ->
                if (errors.isNotEmpty()) {
                    // Pauses only before a repeat attempt, so the first attempt starts
                    // immediately.
                    sleep(Timeouts2.ConnectionTimeouts.timeoutRetry)
                }
                // Connects synchronously before each attempt; if connecting throws, that attempt
                // ends before the group call is built or sent.
                talsaNiaCalls.connect(device).execute()
                // The attempt number is handed to the call as a byte: errors.size + 1 gives 1 on
                // the first attempt and 2 after one failure.
                call((errors.size + 1).toByte())
                    .withTimeout(Timeouts2.ProtocolTimeouts.timeoutAck)
                    .mapError { error ->
                        if (error.hasCause<TimeoutException>()) {
                            // Only timeouts found anywhere in the cause chain are converted: a
                            // missing ack within timeoutAck becomes NetworkRefreshRequiredError,
                            // with the original error kept as its cause.
                            NetworkRefreshRequiredError(error.message, error)
                        } else {
                            // Any other error passes through unchanged.
                            error
                        }
                    }
                    .execute()
            }.execute()
        } catch (e: Throwable) {
            throw if (e.hasCause<NetworkRefreshRequiredError>()) {
                // The new error wraps the caught one, so the full original chain stays reachable
                // through cause.
                NetworkRefreshRequiredError(e.message, e)
            } else {
                e
            }
        }
    }

    /**
     * Applies to every destination kind, including group destinations, and always attaches this
     * instance's deviceVersion.
     */
    private fun Destination.toCallMetadata() = CallMetadata(this, deviceVersion)

    // Reconnects before every attempt and waits between retries.
    private fun <T> removeZgpDeviceWithRetry(device: BluetoothDevice2, call: Call<T>) =
        retry(3) { errors ->
            if (errors.isNotEmpty()) {
                // Waits only between attempts, so the first of the retry(3) passes runs at once.
                sleep(Timeouts2.ConnectionTimeouts.timeoutRetry)
            }
            // Reconnects before every attempt; a failed connect ends that attempt before the
            // removal is sent.
            talsaNiaCalls.connect(device).execute()
            // The same Call instance is executed on every attempt. It is bounded by
            // timeoutSlowPoll, not by the timeoutAck used for group changes.
            call.withTimeout(Timeouts2.ProtocolTimeouts.timeoutSlowPoll).execute()
        }

    /**
     * Reads the connected light's network parameters, then addresses the light by its own node id
     * as a unicast destination for moveToLevel.
     */
    private fun setLightDimmingLevel(
        device: BluetoothDevice2,
        dimmingLevel: MacAddress,
    ) = talsaNiaCalls.fetchNetworkParameters(device).typed<Any?>()
        .map { networkParameters ->
            val nodeId = longToPaddedHex((networkParameters as NetworkParamsResponse).nodeId, 4).textBytes()
            // The node id goes through longToPaddedHex with width 4 and then textBytes, so the
            // unicast address is that hex text as bytes, not the raw number. The cast above throws
            // ClassCastException if the response is another type.
            talsaNiaCalls.moveToLevel(
                device,
                dimmingLevel,
                Destination.Unicast(nodeId).toCallMetadata(),
            ).typed<Any?>()
        }

    /**
     * Unicast-only overload, used where the interface requires a single light.
     */
    private fun Destination.Unicast.toUnicastMetadata() = CallMetadata(this, deviceVersion)

    /**
     * The destination kind decides whether one light, a group or a broadcast receives the command.
     */
    override fun turnOn(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.turnOn(device, destination.toCallMetadata())

    override fun turnOnAndMoveToLevel(
        device: BluetoothDevice2,
        destination: Destination,
        dimmingLevel: MacAddress,
    ) = talsaNiaCalls.turnOnAndMoveToLevel(device, dimmingLevel, destination.toCallMetadata())

    /**
     * Returns the same readModel call as readModel further down.
     */
    override fun createSecureRequest(device: BluetoothDevice2) =
        talsaNiaCalls.readModel(device)

    override fun abortOtaCall(device: BluetoothDevice2) =
        otaCalls.abortOtaCall(device)

    override fun fetchNetworkParameters(device: BluetoothDevice2) =
        talsaNiaCalls.fetchNetworkParameters(device)

    override fun zigbeeReset(device: BluetoothDevice2) =
        talsaNiaCalls.zigbeeReset(device)

    /**
     * Device-only variant: removal of all ZGP devices goes through the connect-and-retry helper.
     * The overload that takes a destination, near the end, chooses a call by destination kind
     * instead.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2) =
        removeZgpDeviceWithRetry(device, talsaNiaCalls.removeAllZgpDevices(device))

    override fun addMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = talsaNiaCalls.addMultiSensorPairing(
        device,
        destination.toCallMetadata(),
        commissioningNotification,
        sinkTable,
    )

    /**
     * Each attempt sends delayedFactoryResetDevice with attempt number errors.size + 1 as a byte
     * (1, then 2), and mapUnit drops the reply. Unlike the group helpers, this retry neither
     * reconnects nor sleeps between attempts.
     */
    override fun delayedFactoryReset(device: BluetoothDevice2, destination: Destination.Unicast) =
        retry(2) { errors ->
            talsaNiaCalls.delayedFactoryResetDevice(
                device,
                CallMetadata(destination, deviceVersion),
                (errors.size + 1).toByte(),
            ).mapUnit().execute()
        }

    /**
     * Implemented as turnOff for the destination.
     */
    override fun resetDevice(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.turnOff(device, destination.toCallMetadata())

    /**
     * The destination must be unicast, so the proxy table entry targets one light.
     */
    override fun addZgpDeviceToProxyTable(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = talsaNiaCalls.addZgpDeviceToProxyTable(
        device,
        destination.toUnicastMetadata(),
        commissioningNotification,
        sinkTable,
    )

    override fun dimFullUp(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.dimFullUp(device, destination.toCallMetadata())

    override fun addSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = talsaNiaCalls.addSwitchPairing(
        device,
        destination.toCallMetadata(),
        commissioningNotification,
        sinkTable,
    )

    // Uses the light endpoint when the connection supports it, otherwise falls back to a unicast level move.
    override fun writeTimeSchedule(device: BluetoothDevice2, dimmingLevel: MacAddress) =
        atombleProvider.provide(device).map { factory ->
            factory.createConnect(device).wrapBleSource()
        }.map { connection ->
            try {
                // check throws IllegalStateException when the GATT table lacks the characteristic
                // that the moveToLevel spec resolves to. That exception, a failed cast to
                // ConnectionState, and any failure in executing the spec lookup all land in the
                // catch below.
                check((connection as ConnectionState).gatt.hasCharacteristic(
                    lightEndpointProvider.moveToLevel(device).execute()
                ))
                // When the characteristic exists, controlDimmingLevel comes first and
                // setLightDimmingLevel follows through flatMap, so both the direct write and the
                // unicast move are issued, in that order.
                talsaNiaCalls.controlDimmingLevel(device, dimmingLevel).typed<Any?>().flatMap {
                    setLightDimmingLevel(device, dimmingLevel).typed()
                }
            } catch (e: Throwable) {
                // Fallback for any throwable above: only the unicast level move that goes through
                // the network parameters.
                setLightDimmingLevel(device, dimmingLevel).typed<Any?>()
            }
        }

    override fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, timeoutSeconds: Int) =
        talsaNiaCalls.enterZigbeeGreenPowerCommissioning(device, timeoutSeconds)

    override fun addOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = talsaNiaCalls.addOccupancySensorPairing(
        device,
        destination.toCallMetadata(),
        commissioningNotification,
        sinkTable,
    )

    /**
     * Implemented as removeTranslationTableEntries on ENDPOINT_80 for the destination.
     */
    override fun readConfiguration(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.removeTranslationTableEntries(
            device,
            destination.toCallMetadata(),
            Endpoint.ENDPOINT_80,
        )

    override fun addIlluminanceBlockingFilter(
        device: BluetoothDevice2,
        destination: Destination,
        timeout: Long,
    ) = talsaNiaCalls.addIlluminanceBlockingFilter(device, destination.toCallMetadata(), timeout)

    /**
     * Uses loadInitialBehaviorLevel; configure further down uses awaitInitialBehaviorLevel with
     * the same specification type.
     */
    override fun applyInitialConfiguration(device: BluetoothDevice2, specification: InitialConfiguration) =
        talsaNiaCalls.loadInitialBehaviorLevel(device, specification)

    override fun validateOtaImageCall(device: BluetoothDevice2) =
        otaCalls.validateOtaImageCall(device)

    override fun readModel(device: BluetoothDevice2) =
        talsaNiaCalls.readModel(device)

    /**
     * shortAddress and time go to addZigbeeGreenPowerPairing unchanged.
     */
    override fun scheduleAt(device: BluetoothDevice2, shortAddress: MacAddress, time: Long) =
        talsaNiaCalls.addZigbeeGreenPowerPairing(device, shortAddress, time)

    override fun readFirmwareRevisionString(device: BluetoothDevice2) =
        otaCalls.readFirmwareRevisionString(device)

    /**
     * Implemented as dimmingLevelMinMax for a single light.
     */
    override fun readEntries(device: BluetoothDevice2, destination: Destination.Unicast) =
        talsaNiaCalls.dimmingLevelMinMax(device, destination.toUnicastMetadata())

    override fun synchronizeDeviceTime(device: BluetoothDevice2, destination: Destination, time: ZigbeeInstant) =
        talsaNiaCalls.synchronizeDeviceTime(device, destination.toCallMetadata(), time)

    override fun startOtaUpgradeCall(device: BluetoothDevice2) =
        otaCalls.startOtaUpgradeCall(device)

    override fun readZigbeeShortAddress(device: BluetoothDevice2, zigbeeMacAddress: ByteString) =
        talsaNiaCalls.readZigbeeShortAddress(device, zigbeeMacAddress)

    override fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast) =
        talsaNiaCalls.readAutoCalibrationLight(device, destination.toUnicastMetadata())

    override fun readDeviceUuid(device: BluetoothDevice2) =
        talsaNiaCalls.readDeviceUuid(device)

    override fun gattDatabaseHashCall(device: BluetoothDevice2) =
        securityCalls.gattDatabaseHashCall(device)

    override fun readEmergencyTestNextTest(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType,
    ) = talsaNiaCalls.readEmergencyTestNextTest(
        device,
        light.toUnicastMetadata(),
        emergencyTestType,
        emergencyTestScheduleComponentType,
    )

    /**
     * Implemented as getBurningHours for a single light.
     */
    override fun readLightDetails(device: BluetoothDevice2, destination: Destination.Unicast) =
        talsaNiaCalls.getBurningHours(device, destination.toUnicastMetadata())

    override fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        talsaNiaCalls.readDeviceCommissioningInfo(device)

    override fun readExtendedMacAddress(device: BluetoothDevice2) =
        talsaNiaCalls.readExtendedMacAddress(device)

    /**
     * The group argument becomes the value passed to autoCalibrationLight.
     */
    override fun deleteEntry(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        group: Long,
    ) = talsaNiaCalls.autoCalibrationLight(device, destination.toUnicastMetadata(), group)

    /**
     * Destination-based blink; the one-argument startBlinking further down uses the device-only
     * call.
     */
    override fun startBlinking(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.startBlinkingWithMetadata(device, destination.toCallMetadata())

    /**
     * Implemented as oobCommissioning with the short address and group parameters.
     */
    override fun writeDeviceSettings(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        groupParameters: GroupParameters,
    ) = talsaNiaCalls.oobCommissioning(device, shortAddress, groupParameters)

    /**
     * Implemented as configureZigbeeGreenPower with the short address and time.
     */
    override fun writeTimeout(device: BluetoothDevice2, shortAddress: MacAddress, time: Long) =
        talsaNiaCalls.configureZigbeeGreenPower(device, shortAddress, time)

    /**
     * Not an override: it calls the device-only reboot, whereas reboot further down sends to a
     * destination.
     */
    fun fetchDeviceState(device: BluetoothDevice2) =
        talsaNiaCalls.reboot(device)

    /**
     * Uses ENDPOINT_80, the same fixed endpoint as readConfiguration and writeScheduleList.
     */
    override fun clearAllZgpFilters(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.clearAllZgpFilters(
            device,
            destination.toCallMetadata(),
            Endpoint.ENDPOINT_80,
        )

    /**
     * The switch-pairing removal call is built once and then executed by the connect-and-retry
     * helper on every attempt.
     */
    override fun removeSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = removeZgpDeviceWithRetry(
        device,
        talsaNiaCalls.removeSwitchPairing(
            device,
            destination.toCallMetadata(),
            commissioningNotification,
            sinkTable,
        ),
    )

    /**
     * Returns the connect call itself, the same one the retry helpers execute before each attempt.
     */
    override fun createRequest(device: BluetoothDevice2) =
        talsaNiaCalls.connect(device)

    override fun assignToGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Broadcast,
        endpoint: Endpoint,
    ) = talsaNiaCalls.assignToGroupEndpoint(
        device,
        destination.toBroadcastMetadata(),
        endpoint,
    )

    override fun startBlinking(device: BluetoothDevice2) =
        talsaNiaCalls.startBlinking(device)

    /**
     * Implemented as clearEmergencyTestResult for the given test type.
     */
    override fun startEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        testType: EmergencyTestType,
    ) = talsaNiaCalls.clearEmergencyTestResult(
        device,
        destination.toCallMetadata(),
        testType,
    )

    override fun exitZigbeeGreenPowerCommissioning(device: BluetoothDevice2) =
        talsaNiaCalls.exitZigbeeGreenPowerCommissioning(device)

    /**
     * The bytes go to authenticationConfirmationCall; sendCommandBytes uses the request variant
     * with the same argument shape.
     */
    override fun sendRawPacket(device: BluetoothDevice2, value: ByteArray) =
        securityCalls.authenticationConfirmationCall(device, value)

    override fun readDeviceTag(device: BluetoothDevice2) =
        talsaNiaCalls.readDeviceTag(device)

    /**
     * Same connect-and-retry wrapping as removeSwitchPairing, with the multi-sensor removal call.
     */
    override fun removeMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = removeZgpDeviceWithRetry(
        device,
        talsaNiaCalls.removeMultiSensorPairing(
            device,
            destination.toCallMetadata(),
            commissioningNotification,
            sinkTable,
        ),
    )

    /**
     * Attempts are numbered as in delayedFactoryReset. After the retried reset returns, its result
     * is mapped to delay(timeoutWrite).
     */
    override fun delayedFactoryResetGroup(device: BluetoothDevice2, destination: Destination.GroupDestination) =
        retry(2) { errors ->
            talsaNiaCalls.delayedFactoryResetGroup(
                device,
                CallMetadata(destination, deviceVersion),
                (errors.size + 1).toByte(),
            ).mapUnit().execute()
        }.map { delay(Timeouts2.ConnectionTimeouts.timeoutWrite) }

    /**
     * Implemented as addOccupancyPassFilter for the destination.
     */
    override fun clearAlarm(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.addOccupancyPassFilter(
            device,
            destination.toCallMetadata(),
        )

    override fun sendCommandBytes(device: BluetoothDevice2, value: ByteArray) =
        securityCalls.authenticationRequestCall(device, value)

    override fun factoryReset(device: BluetoothDevice2) =
        talsaNiaCalls.factoryReset(device)

    /**
     * readRecord further down issues this same twMinMax call.
     */
    override fun twMinMax(device: BluetoothDevice2, destination: Destination.Unicast) =
        talsaNiaCalls.twMinMax(device, destination.toUnicastMetadata())

    override fun writeScheduleList(
        device: BluetoothDevice2,
        destination: Destination,
        addressesInDestination: List<MacAddress>,
    ) = talsaNiaCalls.restoreDefaultOccupancyMessageAddress(
        device,
        destination.toCallMetadata(),
        Endpoint.ENDPOINT_80,
    )

    override fun stopBlinking(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.stopBlinkingWithMetadata(device, destination.toCallMetadata())

    override fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2) =
        talsaNiaCalls.awaitReceivedDeviceAnnounce(device)

    override fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress) =
        talsaNiaCalls.setZigbeeGreenPowerGroupId(device, zgpGroupId)

    /**
     * Same connect-and-retry wrapping as the other ZGP removals, here with the occupancy-sensor
     * removal call.
     */
    override fun removeOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = removeZgpDeviceWithRetry(
        device,
        talsaNiaCalls.removeOccupancySensorPairing(
            device,
            destination.toCallMetadata(),
            commissioningNotification,
            sinkTable,
        ),
    )

    override fun reboot(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.reboot(device, destination.toCallMetadata())

    override fun readRecord(device: BluetoothDevice2, destination: Destination.Unicast) =
        talsaNiaCalls.twMinMax(device, destination.toUnicastMetadata())

    /**
     * item becomes the last argument of autoCalibrationLightWithZgp.
     */
    override fun readRecordAt(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        item: Long,
    ) = talsaNiaCalls.autoCalibrationLightWithZgp(device, destination.toUnicastMetadata(), item)

    /**
     * Gives the same result as abortOtaCall.
     */
    override fun readStatus(device: BluetoothDevice2) =
        abortOtaCall(device)

    override fun setNetworkKey(device: BluetoothDevice2, networkKey: String) =
        talsaNiaCalls.setNetworkKey(device, networkKey)

    /**
     * Uses the removeFromGroupEndpoint overload that takes no endpoint or attempt id, and it does
     * not go through groupManagementWithRetry as unassignFromGroupEndpoint does.
     */
    override fun unassignDevicesFromGroupEndpoint(device: BluetoothDevice2, destination: Destination.GroupDestination, group: Long) =
        talsaNiaCalls.removeFromGroupEndpoint(device, group, destination.toCallMetadata())

    /**
     * Passes the version bytes and the file to prepareUpdate; uploadFirmware sends the image
     * separately.
     */
    override fun uploadFile(
        device: BluetoothDevice2,
        newUpdateVersion: ByteArray,
        updateFile: File,
    ) = otaCalls.prepareUpdate(device, newUpdateVersion, updateFile)

    override fun writeName(device: BluetoothDevice2, destination: Destination, command: String) =
        talsaNiaCalls.addTranslationTableEntry(device, command, destination.toCallMetadata())

    override fun startAutoCalibration(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.startAutoCalibration(device, destination.toCallMetadata())

    override fun readDevice12nc(device: BluetoothDevice2) =
        talsaNiaCalls.readDevice12nc(device)

    /**
     * The underlying read is executed from inside the callOn block, and delay is handed to
     * readGpSinkTable unchanged.
     */
    override fun readGpSinkTable(device: BluetoothDevice2, delay: Long) =
        callOn {
            talsaNiaCalls.readGpSinkTable(device, delay).execute()
        }

    override fun saveAutoCalibration(
        device: BluetoothDevice2,
        destination: Destination,
        value: MacAddress,
    ) = talsaNiaCalls.saveAutoCalibration(
        device,
        value,
        destination.toCallMetadata(),
    )

    /**
     * Goes through groupManagementWithRetry, so id is the attempt number (1 on the first try). It
     * is forwarded as the last argument of removeFromGroupEndpoint, together with the explicit
     * endpoint.
     */
    override fun unassignFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        group: Long,
        endpoint: Endpoint,
    ) = groupManagementWithRetry(device) { id ->
        talsaNiaCalls.removeFromGroupEndpoint(
            device,
            group,
            destination.toCallMetadata(),
            endpoint,
            id,
        )
    }

    /**
     * Implemented as startAutoCalibrationZgp for the destination.
     */
    override fun readVersionInfo(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.startAutoCalibrationZgp(device, destination.toCallMetadata())

    override fun setNextEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter,
    ) = talsaNiaCalls.setNextEmergencyTest(
        device,
        destination.toCallMetadata(),
        emergencyTestType,
        emergencyTestScheduleComponent,
    )

    override fun startFsm(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.startFsm(device, destination.toCallMetadata())

    /**
     * Issues the same readExtendedMacAddress call as readExtendedMacAddress; readBleMacAddress
     * uses a separate call.
     */
    override fun readBleAddress(device: BluetoothDevice2) =
        talsaNiaCalls.readExtendedMacAddress(device)

    override fun startCoordinator(device: BluetoothDevice2) =
        talsaNiaCalls.startCoordinator(device)

    override fun stopFsm(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.stopFsm(device, destination.toCallMetadata())

    override fun readBleMacAddress(device: BluetoothDevice2) =
        talsaNiaCalls.readBleMacAddress(device)

    override fun addIlluminancePassFilter(device: BluetoothDevice2, destination: Destination, timestamp: Long) =
        talsaNiaCalls.addIlluminancePassFilter(device, destination.toCallMetadata(), timestamp)

    override fun getEnergyReport(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.getEnergyReport(device, destination.toCallMetadata())

    /**
     * Same retry wrapping as unassignFromGroupEndpoint, but with unicast metadata; the attempt
     * number arrives as id.
     */
    override fun assignToGroupEndpointDelayed(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        group: Long,
        endpoint: Endpoint,
    ) = groupManagementWithRetry(device) { id ->
        talsaNiaCalls.assignToGroupEndpointDelayed(
            device,
            destination.toUnicastMetadata(),
            group,
            endpoint,
            id,
        )
    }

    override fun sendConfigurationCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        talsaNiaCalls.sendConfigurationCommand(device, command, destination.toCallMetadata())

    // Destinations other than a single light get the message a second time after a short pause.
    override fun writeEntries(
        device: BluetoothDevice2,
        destination: Destination,
        group: Long,
        addressesInDestination: List<MacAddress>,
    ) = callOn {
        // Both sends use ENDPOINT_80 under the local name highAddressingMode.
        val highAddressingMode = Endpoint.ENDPOINT_80
        // The first send runs for every destination kind. If its execute throws, the block stops
        // before any repeat.
        talsaNiaCalls.setOccupancyMessageTypeAndGroupAddress(
            device,
            destination.toCallMetadata(),
            group,
            highAddressingMode,
        ).execute()
        // Only Destination.Unicast skips the repeat, so a broadcast or group destination leads to
        // two identical sends.
        if (destination !is Destination.Unicast) {
            // The delay is executed inline, so the repeat starts only after timeoutPoll has
            // passed.
            delay(Timeouts2.ConnectionTimeouts.timeoutPoll).execute()
            talsaNiaCalls.setOccupancyMessageTypeAndGroupAddress(
                device,
                destination.toCallMetadata(),
                group,
                highAddressingMode,
            ).execute()
        }
    }

    override fun stopBlinking(device: BluetoothDevice2) =
        talsaNiaCalls.stopBlinking(device)

    /**
     * Both certificates go to operationalProvisioningCall in this order: light operational first,
     * then site.
     */
    override fun verifyCertificates(
        device: BluetoothDevice2,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate,
    ) = securityCalls.operationalProvisioningCall(
        device,
        rawLightOperationalCertificate,
        rawSiteCertificate,
    )

    /**
     * Implemented as addSwitchPassFilter for the destination.
     */
    override fun readCertificate(device: BluetoothDevice2, destination: Destination) =
        talsaNiaCalls.addSwitchPassFilter(device, destination.toCallMetadata())

    override fun configure(device: BluetoothDevice2, specification: InitialConfiguration) =
        talsaNiaCalls.awaitInitialBehaviorLevel(device, specification)

    /**
     * The four threshold flags go, in this order, to readCertificatesCall.
     */
    override fun writeFlags(
        device: BluetoothDevice2,
        lightThreshold: Boolean,
        temperatureThreshold: Boolean,
        particleCountThreshold: Boolean,
        gasThreshold: Boolean,
    ) = securityCalls.readCertificatesCall(
        device,
        lightThreshold,
        temperatureThreshold,
        particleCountThreshold,
        gasThreshold,
    )

    /**
     * progress is handed to uploadOtaImageCall unchanged.
     */
    override fun uploadFirmware(
        device: BluetoothDevice2,
        updateFile: File,
        progress: (Int) -> Unit,
    ) = otaCalls.uploadOtaImageCall(device, updateFile, progress)

    /**
     * The argument order changes here: configureSceneCommand takes time and levels before the
     * metadata.
     */
    override fun writeAtTime(
        device: BluetoothDevice2,
        destination: Destination,
        time: Long,
        levels: Levels,
    ) = talsaNiaCalls.configureSceneCommand(device, time, levels, destination.toCallMetadata())

    /**
     * Unicast destinations use removeAllZgpDevicesWithRetry with unicast metadata. Every other
     * kind, broadcast or group, uses removeAllZgpDevicesWithMetadata.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination) =
        when (destination) {
            is Destination.Unicast ->
                talsaNiaCalls.removeAllZgpDevicesWithRetry(device, destination.toUnicastMetadata())

            else -> talsaNiaCalls.removeAllZgpDevicesWithMetadata(
                device,
                destination.toCallMetadata(),
            )
        }

    companion object
}

// True when any flattened error, or an error in its cause chain, is a T.
private inline fun <reified T : Throwable> Throwable.hasCause(): Boolean =
    flatten().any { error ->
        var current: Throwable? = error
        // Follows cause links from each flattened error until it reaches a T or runs out of
        // causes.
        while (current != null && current !is T) {
            val next = current.cause
            // A throwable whose cause is itself ends the walk, so such a self-link cannot loop
            // forever.
            current = if (next == current) null else next
        }
        // Non-null here means the walk stopped on a T, so this flattened error counts as a match.
        current != null
    }
