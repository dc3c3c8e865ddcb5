/*
 * Adapts the DeviceOperations interface for one light variant. Most operations pass straight
 * through to a TalsaNiaDefaultLightOperations fixed to DeviceVersion.NON_SSKU, some send their own
 * TalsaNiaCalls requests, and the rest throw UnsupportedOperationException. Both delegates share
 * the same characteristic provider and AtombleProvider. zigbeeReset, startBlinking and
 * stopBlinking first connect and inspect the GATT to choose which request to send. The largest
 * flow writes an occupancy message address: writeScheduleList and writeEntries run up to four
 * rounds of setOccupancyMessageAddressWithRetry, which listens for ZGP responses, sends the set
 * request, reads back the configuration of devices that stayed silent, and returns those still not
 * configured for the next round.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.ble.provider.AtombleProvider
import app.ble.response.BleUtils
import app.ble.response.sleep
import app.codec.util.parseHexInt
import app.ble.response.ZgpOccupancyConfiguration
import app.ble.device.ConnectionState
import com.rensabex.talsania.core.ext.typed
import kotlin.time.Duration.Companion.milliseconds
import app.connection.factory.DiscoveryClient
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.device.api.DeviceOperations
import app.logging.logErrorThrowable
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.Ticks
import app.model3.ZigbeeInstant
import app.model3.toMacAddress
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.TalsaNiaController
import com.rensabex.talsania.ble2core.internal.operations.CallMetadata
import com.rensabex.talsania.ble2core.internal.operations.DeviceVersion
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls
import com.rensabex.talsania.ble2core.internal.operations.Timeouts2
import com.rensabex.talsania.ble2core.internal.ota.OtaParseState
import com.rensabex.talsania.ble2core.internal.routines.awaitAdvertisement
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.emptyCall
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.core.utils.retry
import com.rensabex.talsania.core.withTimeout
import java.io.File
import java.nio.ByteOrder
import java.security.cert.X509Certificate

/**
 * The private constructor takes the characteristic provider, and the public constructor creates
 * one itself. That single instance backs defaultOperations, calls and the GATT characteristic
 * checks in zigbeeReset, startBlinking and stopBlinking.
 */
class TalsaNiaLightOperationsIaReady10 private constructor(
    private val characteristicProvider: CharacteristicProviderIaReady10,
    private val atombleProvider: AtombleProvider,
    private val bleCacheRoutine: DiscoveryClient
) : DeviceOperations {

    constructor(
        atombleProvider: AtombleProvider,
        bleCacheRoutine: DiscoveryClient,
    ) : this(
        CharacteristicProviderIaReady10(),
        atombleProvider,
        bleCacheRoutine
    )

    /**
     * Handles every operation this class does not override with its own logic. It is built once
     * per instance and always tagged NON_SSKU.
     */
    private val defaultOperations = TalsaNiaDefaultLightOperations(
        characteristicProvider,
        atombleProvider,
        DeviceVersion.NON_SSKU
    )

    /**
     * Sends the individual protocol requests used by the overrides that differ from the default
     * operations.
     */
    private val calls = TalsaNiaCalls(
        characteristicProvider,
        atombleProvider
    )

    /**
     * Wraps any Destination in NON_SSKU call metadata. createGroupOperations builds the same
     * metadata but accepts only Unicast.
     */
    private fun createOperations(destination: Destination) =
        CallMetadata(destination, DeviceVersion.NON_SSKU)

    /**
     * Sets zgp message address for devices in given destination and returns
     * list of addresses of devices which didn't change their occupancy configuration
     */
    private fun setOccupancyMessageAddressWithRetry(device: BluetoothDevice2, destination: Destination, devicesSerialNumbers: List<MacAddress>, timeout: Ticks?, shouldCheckGroup: Boolean) =
        callOn {

            // The pause happens before the response listeners are created, so these listeners do
            // not collect anything the devices send during it.
            sleep(Timeouts2.ConnectionTimeouts.timeoutMedium)

            // Creates one ZGP response listener per serial number, in the same order as
            // devicesSerialNumbers, and sets them all up before any set request goes out. The
            // index lookup further down depends on that order.
            val zgpRequestCalls = devicesSerialNumbers.map{
                calls.awaitZgpResponse(
                    device,
                    it
                ).toListenable()
            }

            // When false, one request goes to the whole destination. When true, one Unicast
            // request goes to each remaining address, one after another, so only devices still
            // missing the setting are addressed again.
            if(!shouldCheckGroup) {
                setOccupancyMessageAddress(device, destination, timeout).execute()
            }
            else {
                devicesSerialNumbers.forEach{ macAddress ->
                    setOccupancyMessageAddress(device, Destination.Unicast(macAddress), timeout)
                        .execute()
                }
            }

            // Each listener is awaited for at most timeoutNormal. runCatching turns a failure or
            // timeout into null, and a null result marks that device as silent. Example: with [A,
            // B, C] and only B answering, the list becomes [A, C].
            val addressesToPotentiallyRetry = zgpRequestCalls.map {
                callOn {
                    it.awaitResult(Timeouts2.ProtocolTimeouts.timeoutNormal.inWholeMilliseconds)
                }.toListenable()
            }.mapIndexedNotNull { i, call ->
                if(runCatching { call.awaitResult() }.getOrNull() != null){
                    null
                } else {
                    devicesSerialNumbers[i]
                }
            }

            // Let's ask for configs only for the ones that didn't respond to OccupancyMessageAddress set request
            if (addressesToPotentiallyRetry.isNotEmpty()) {
                // A silent device may still have applied the setting, so only those addresses are
                // read back. Whatever readZgpOccupancyConfiguration returns is the list that still
                // needs another round.
                readZgpOccupancyConfiguration(addressesToPotentiallyRetry, device, timeout).execute()
            } else {
                // Every device answered, so nothing is left and the caller's loop ends.
                emptyList()
            }
        }

    /**
     * Reads each address's occupancy configuration by Unicast, one after another in list order,
     * and returns the addresses whose configuration is missing or wrong. A device passes only when
     * messageType is 1 and messageAddress, read as a little-endian integer, equals the given
     * value, or Timeouts2.defaultDuration when the value is null. A messageType of 2, for example,
     * fails whatever the address. An empty input gives an empty list after the initial pause.
     */
    private fun readZgpOccupancyConfiguration(
        devicesSerialNumbers: List<MacAddress>,
        device: BluetoothDevice2,
        timeout: Ticks?
    ) = callOn {
        // Waits timeoutRetry before the first read is sent.
        sleep(Timeouts2.ConnectionTimeouts.timeoutRetry)

        // Each read is bounded by timeoutFastPoll, and onErrorReturnNull turns a failed or
        // timed-out read into null. One unreachable device is then reported as unconfigured
        // instead of failing the whole call.
        devicesSerialNumbers.map { address ->
            calls.readZgpOccupancyConfiguration(
                device,
                createOperations(Destination.Unicast(address))
            )
                .withTimeout(Timeouts2.ProtocolTimeouts.timeoutFastPoll)
                .onErrorReturnNull()
                .execute()
                .let { (it to address) as Pair<ZgpOccupancyConfiguration?, MacAddress> }
        }.mapNotNull { (zgpOccupancyConfiguration, address)  ->
            // Keep only devices whose configuration doesn't show the expected message type and address
            address.takeIf {
                // True only for a configuration showing both the expected type and the expected
                // address. A null configuration always gives false.
                val response =
                    zgpOccupancyConfiguration != null &&
                            zgpOccupancyConfiguration.messageType == 1 &&
                            zgpOccupancyConfiguration.messageAddress.parseHexInt(ByteOrder.LITTLE_ENDIAN) ==
                            (timeout?.unbox_impl() ?: Timeouts2.defaultDuration).toInt()

                // Inverted so that configured devices are dropped by takeIf and only the rest are
                // returned.
                response.not()
            }
        }
    }

    /**
     * A non-null value is unboxed and sent with the type-and-group-address request. A null value
     * sends the type-and-address request with no value, and readZgpOccupancyConfiguration later
     * checks the result against Timeouts2.defaultDuration. Both requests target endpoint 64.
     */
    private fun setOccupancyMessageAddress(
        device: BluetoothDevice2,
        destination: Destination,
        timeout: Ticks?
    ) =
        timeout?.unbox_impl()?.let { defaultOccupancyMessageAddress ->
            calls.setOccupancyMessageTypeAndGroupAddress(
                device,
                createOperations(destination),
                defaultOccupancyMessageAddress,
                Endpoint.ENDPOINT_64
            )
        } ?: calls.setOccupancyMessageTypeAndAddress(
            device,
            createOperations(destination),
            Endpoint.ENDPOINT_64
        )

    /**
     * Used only by assignToGroupEndpointDelayed. Its Unicast-only parameter is the sole difference
     * from createOperations.
     */
    private fun createGroupOperations(destination: Destination.Unicast) =
        CallMetadata(destination, DeviceVersion.NON_SSKU)

    /**
     * Not an override. fetchNetworkParameters calls it as its first step.
     */
    fun readDeviceInfo(device: BluetoothDevice2): Call<*> =
        defaultOperations.fetchDeviceState(device)

    override fun setNetworkKey(device: BluetoothDevice2, networkKey: String): Call<*> =
        defaultOperations.setNetworkKey(device, networkKey)

    override fun startOtaUpgradeCall(device: BluetoothDevice2): Call<*> =
        defaultOperations.startOtaUpgradeCall(device)

    override fun sendRawPacket(device: BluetoothDevice2, value: ByteArray) =
        defaultOperations.sendRawPacket(device, value)

    override fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        defaultOperations.readDeviceCommissioningInfo(device)

    override fun readModel(device: BluetoothDevice2): Call<*> =
        defaultOperations.readModel(device)

    override fun turnOn(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.turnOn(device, destination)

    override fun createRequest(device: BluetoothDevice2): Call<*> =
        defaultOperations.createRequest(device)

    override fun uploadFirmware(
        device: BluetoothDevice2,
        updateFile: File,
        progress: (Int) -> Unit
    ): Call<*> =
        defaultOperations.uploadFirmware(device, updateFile, progress)

    /**
     * Runs strictly in order: fetch the device state, wait timeoutLong, wait up to
     * timeoutLongSession for an advertisement from this device's MAC address, wait timeoutScan,
     * then return OtaParseState.ParsedState. None of the values read along the way are returned.
     */
    override fun fetchNetworkParameters(device: BluetoothDevice2): Call<*> = callOn {
        readDeviceInfo(device).execute()

        sleep(Timeouts2.ConnectionTimeouts.timeoutLong)

        // Only the arrival of the advertisement within the time limit matters here; its content is
        // not used.
        bleCacheRoutine.awaitAdvertisement(
            TalsaNiaController.discoveryRequest,
            device.macAddress.toMacAddress()
        )
            .wrapBleSource()
            .withTimeout(Timeouts2.ProtocolTimeouts.timeoutLongSession)
            .execute()

        sleep(Timeouts2.ConnectionTimeouts.timeoutScan)
        OtaParseState.ParsedState
    }

    override fun createSecureRequest(device: BluetoothDevice2): Call<*> =
        defaultOperations.createSecureRequest(device)

    override fun removeAllZgpDevices(device: BluetoothDevice2): Call<*> =
        defaultOperations.removeAllZgpDevices(device)

    /**
     * Throws as soon as it is called, before any Call exists. Callers must therefore avoid
     * invoking it for these devices rather than rely on a Call failing later.
     */
    override fun delayedFactoryReset(device: BluetoothDevice2, destination: Destination.Unicast): Call<*> =
        throw UnsupportedOperationException("Tunneled factory reset is not available on IA Ready <= 1.0 devices!")

    /**
     * Connects, then sends the reset only when the connection's GATT has the characteristic the
     * provider returns for zigbee reset; otherwise it returns an empty call. The provider lookup
     * is executed synchronously inside map. The connection is cast to ConnectionState, so any
     * other connection type fails at the cast.
     */
    override fun zigbeeReset(device: BluetoothDevice2): Call<*> {
        return atombleProvider.provide(device)
            .map { it.createConnect(device).wrapBleSource() }
            .map { connection ->
                if ((connection as ConnectionState).gatt.hasCharacteristic(characteristicProvider.zigbeeReset(device).execute())) {
                    // The reset's value is replaced by Unit and its failure is mapped through an
                    // empty lambda. Completion is then delayed by TimeoutConfig.retryInterval
                    // through the same helper writeName uses.
                    calls.zigbeeReset(device)
                        .mapUnit()
                        .mapFailure { }
                        .map {
                            Mock.mockDelayedValue(
                                Unit,
                                TimeoutConfig.retryInterval
                            ).wrapBleSource()
                        }
                } else {
                    emptyCall()
                }
            }
    }

    override fun readDeviceTag(device: BluetoothDevice2) =
        defaultOperations.readDeviceTag(device)

    override fun readBleMacAddress(device: BluetoothDevice2) =
        defaultOperations.readBleMacAddress(device)

    override fun deleteEntry(device: BluetoothDevice2, destination: Destination.Unicast, index: Long): Call<*> =
        defaultOperations.deleteEntry(device, destination, index)

    override fun readRecordAt(device: BluetoothDevice2, destination: Destination.Unicast, index: Long): Call<*> =
        defaultOperations.readRecordAt(device, destination, index)

    override fun synchronizeDeviceTime(device: BluetoothDevice2, destination: Destination, time: ZigbeeInstant): Call<*> =
        throw UnsupportedOperationException("Time synchronization not available on IA Ready <= 1.0 devices!")

    override fun setNextEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ): Call<*> =
        throw UnsupportedOperationException("Setting emergency test schedule not available on IA Ready <= 1.0 devices!")

    /**
     * Throws on invocation. The device-only stopBlinking overload further down is the one that
     * actually sends requests.
     */
    override fun stopBlinking(device: BluetoothDevice2, destination: Destination): Call<*> =
        throw UnsupportedOperationException("Occupancy pass filter not available on IA Ready <= 1.0 devices!")

    override fun startEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        testType: EmergencyTestType
    ): Call<*> =
        throw UnsupportedOperationException("Clearing emergency test results not available on IA Ready <= 1.2 devices!")

    override fun startFsm(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.startFsm(device, destination)

    override fun addIlluminanceBlockingFilter(device: BluetoothDevice2, destination: Destination, timestamp: Long) =
        defaultOperations.addIlluminanceBlockingFilter(device, destination, timestamp)

    override fun gattDatabaseHashCall(device: BluetoothDevice2) =
        defaultOperations.gattDatabaseHashCall(device)

    /**
     * After connecting, the presence of the identify characteristic decides the path. With it,
     * startBlinking is sent and startBlinkingDeprecated is chained after it with flatMap, so both
     * requests are issued; without it, only the deprecated request is sent. typed<Any?> lets two
     * calls with different result types be chained.
     */
    override fun startBlinking(device: BluetoothDevice2): Call<*> {
        return atombleProvider.provide(device)
            .map { it.createConnect(device).wrapBleSource() }
            .map { connection ->
                // Newer command where the characteristic is present, older one as fallback
                if ((connection as ConnectionState).gatt.hasCharacteristic(characteristicProvider.identify(device).execute())) {
                    calls.startBlinking(device)
                        .typed<Any?>().flatMap { calls.startBlinkingDeprecated(device).typed() }
                } else {
                    calls.startBlinkingDeprecated(device)
                }
            }
    }

    override fun readGpSinkTable(device: BluetoothDevice2, delay: Long): Call<*> =
        throw UnsupportedOperationException("Sink table not available on IA Ready <= 1.0 devices!")

    override fun readEntries(device: BluetoothDevice2, destination: Destination.Unicast): Call<*> =
        defaultOperations.readEntries(device, destination)

    override fun abortOtaCall(device: BluetoothDevice2): Call<*> =
        defaultOperations.abortOtaCall(device)

    /**
     * Waits for a GP commissioning notification from the device instead of issuing a read.
     */
    override fun readDeviceUuid(device: BluetoothDevice2) =
        calls.awaitGpCommissioningNotification(device)

    override fun twMinMax(device: BluetoothDevice2, destination: Destination.Unicast): Call<*> =
        defaultOperations.twMinMax(device, destination)

    override fun saveAutoCalibration(device: BluetoothDevice2, destination: Destination, dimmingLevel: MacAddress): Call<*> =
        defaultOperations.saveAutoCalibration(device, destination, dimmingLevel)

    override fun removeOccupancySensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable): Call<*> =
        defaultOperations.removeOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)

    override fun writeAtTime(device: BluetoothDevice2, destination: Destination, time: Long, levels: Levels): Call<*> =
        defaultOperations.writeAtTime(device, destination, time, levels)

    /**
     * Sends exactly the same clear-all-ZGP-filters request on endpoint 64 as clearAllZgpFilters.
     */
    override fun clearAlarm(device: BluetoothDevice2, destination: Destination): Call<*> =
        calls.clearAllZgpFilters(
            device,
            createOperations(destination),
            Endpoint.ENDPOINT_64
        )

    override fun verifyCertificates(
        device: BluetoothDevice2,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ): Call<*> =
        defaultOperations.verifyCertificates(device, rawLightOperationalCertificate, rawSiteCertificate)

    override fun readBleAddress(device: BluetoothDevice2): Call<*> =
        defaultOperations.readBleAddress(device)

    /**
     * Sends the legacy FSM stop request to the destination.
     */
    override fun resetDevice(device: BluetoothDevice2, destination: Destination): Call<*> =
        calls.stopFsmLegacy(device, createOperations(destination))

    /**
     * Sends the legacy FSM start request. The device-only startBlinking overload above follows the
     * identify-characteristic path instead.
     */
    override fun startBlinking(device: BluetoothDevice2, destination: Destination): Call<*> =
        calls.startFsmLegacy(device, createOperations(destination))

    /**
     * Mirrors startBlinking(device). With the identify characteristic, stopBlinking is followed by
     * stopBlinkingDeprecated; without it, only the deprecated request is sent.
     */
    override fun stopBlinking(device: BluetoothDevice2): Call<*> {
        return atombleProvider.provide(device)
            .map { it.createConnect(device).wrapBleSource() }
            .map { connection ->
                // Newer command where the characteristic is present, older one as fallback
                if ((connection as ConnectionState).gatt.hasCharacteristic(characteristicProvider.identify(device).execute())) {
                    calls.stopBlinking(device)
                        .typed<Any?>().flatMap { calls.stopBlinkingDeprecated(device).typed() }
                } else {
                    calls.stopBlinkingDeprecated(device)
                }
            }
    }

    override fun removeMultiSensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable): Call<*> =
        defaultOperations.removeMultiSensorPairing(device, destination, commissioningNotification, sinkTable)

    override fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress): Call<*> =
        defaultOperations.setZigbeeGreenPowerGroupId(device, zgpGroupId)

    override fun readFirmwareRevisionString(device: BluetoothDevice2): Call<*> =
        defaultOperations.readFirmwareRevisionString(device)

    override fun readDevice12nc(device: BluetoothDevice2) =
        defaultOperations.readDevice12nc(device)

    override fun startCoordinator(device: BluetoothDevice2) =
        defaultOperations.startCoordinator(device)

    override fun stopFsm(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.stopFsm(device, destination)

    override fun startAutoCalibration(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.startAutoCalibration(device, destination)

    override fun readLightDetails(device: BluetoothDevice2, destination: Destination.Unicast) =
        defaultOperations.readLightDetails(device, destination)

    override fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast): Call<*> =
        defaultOperations.readAutoCalibrationLight(device, destination)

    override fun removeSwitchPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable): Call<*> =
        defaultOperations.removeSwitchPairing(device, destination, commissioningNotification, sinkTable)

    override fun turnOnAndMoveToLevel(device: BluetoothDevice2, destination: Destination, value: MacAddress): Call<*> =
        defaultOperations.turnOnAndMoveToLevel(device, destination, value)

    override fun writeFlags(device: BluetoothDevice2, flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean): Call<*> =
        defaultOperations.writeFlags(device, flag1, flag2, flag3, flag4)

    /**
     * Each attempt reconnects before sending, and each send is bounded by timeoutAck. The last
     * argument is errors.size + 1, so the first attempt sends 1 and an attempt after one recorded
     * failure sends 2.
     */
    override fun assignToGroupEndpointDelayed(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long,
        endpoint: Endpoint
    ): Call<*> =
        retry(2) { errors ->
            if (errors.isNotEmpty()) {
                // The pause applies only once an earlier attempt has failed, giving the device
                // timeoutInitial before reconnecting.
                sleep(Timeouts2.ConnectionTimeouts.timeoutInitial)
            }

            calls.connect(device).execute()

            // The attempt number is sent along with the request
            calls.assignToGroupEndpointDelayed(
                device,
                createGroupOperations(destination),
                index,
                endpoint,
                (errors.size + 1).toByte()
            )
                .withTimeout(Timeouts2.ProtocolTimeouts.timeoutAck)
                .execute()
        }

    override fun readZigbeeShortAddress(device: BluetoothDevice2, zigbeeMacAddress: ByteString): Call<*> =
        defaultOperations.readZigbeeShortAddress(device, zigbeeMacAddress)

    override fun addIlluminancePassFilter(device: BluetoothDevice2, destination: Destination, timeout: Long): Call<*> =
        throw UnsupportedOperationException("Illuminance pass filter not available on IA Ready <= 1.0 devices!")

    override fun reboot(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.reboot(device, destination)

    override fun readExtendedMacAddress(device: BluetoothDevice2) =
        defaultOperations.readExtendedMacAddress(device)

    /**
     * Reads nothing. It sends the request that restores the default occupancy message address on
     * endpoint 64.
     */
    override fun readConfiguration(device: BluetoothDevice2, destination: Destination): Call<*> =
        calls.restoreDefaultOccupancyMessageAddress(
            device,
            createOperations(destination),
            Endpoint.ENDPOINT_64
        )

    override fun clearAllZgpFilters(device: BluetoothDevice2, destination: Destination): Call<*> =
        calls.clearAllZgpFilters(
            device,
            createOperations(destination),
            Endpoint.ENDPOINT_64
        )

    override fun readVersionInfo(device: BluetoothDevice2, destination: Destination) =
        defaultOperations.readVersionInfo(device, destination)

    override fun readEmergencyTestNextTest(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ): Call<*> =
        throw UnsupportedOperationException("Reading emergency test next test time and schedule not available on IA Ready <= 1.0 devices!")

    override fun configure(device: BluetoothDevice2, specification: InitialConfiguration): Call<*> =
        defaultOperations.configure(device, specification)

    override fun applyInitialConfiguration(device: BluetoothDevice2, specification: InitialConfiguration): Call<*> =
        defaultOperations.applyInitialConfiguration(device, specification)

    override fun readRecord(device: BluetoothDevice2, destination: Destination.Unicast): Call<*> =
        defaultOperations.readRecord(device, destination)

    /**
     * Each attempt reconnects, then adds the ZGP pairing with a timeoutReply limit. The lambda
     * returns that add result.
     */
    override fun scheduleAt(device: BluetoothDevice2, shortAddress: MacAddress, sourceId: Long) =
        retry(3) {
            calls.connect(device).execute()

            val addResult = calls.addZigbeeGreenPowerPairing(device, shortAddress, sourceId)
                .withTimeout(Timeouts2.ProtocolTimeouts.timeoutReply).execute()

            addResult
        }

    /**
     * Follows the same pattern as scheduleAt, but sends the ZGP configuration request bounded by
     * timeoutNormal.
     */
    override fun writeTimeout(device: BluetoothDevice2, shortAddress: MacAddress, sourceId: Long) =
        retry(3) {
            calls.connect(device).execute()

            calls.configureZigbeeGreenPower(device, shortAddress, sourceId)
                .withTimeout(Timeouts2.ProtocolTimeouts.timeoutNormal).execute()
        }

    override fun validateOtaImageCall(device: BluetoothDevice2) =
        defaultOperations.validateOtaImageCall(device)

    override fun sendConfigurationCommand(device: BluetoothDevice2, destination: Destination, command: String): Call<*> =
        defaultOperations.sendConfigurationCommand(device, destination, command)

    /**
     * Sends command as a new translation table entry to the destination. The entry is written
     * before the delay starts.
     */
    override fun writeName(
        device: BluetoothDevice2,
        destination: Destination,
        command: String
    ): Call<*> = callOn {
        calls.addTranslationTableEntry(device, command, createOperations(destination)).execute()
        // After the entry is added, the Call waits TimeoutConfig.settleDelay before
        // completing, so back-to-back additions are spaced apart.
        Mock.mockDelayedValue(Unit, TimeoutConfig.settleDelay).execute()
    }

    /**
     * Passes the given endpoint explicitly. The group variant below passes no endpoint.
     */
    override fun unassignFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        tableIndex: Long,
        endpoint: Endpoint
    ): Call<*> =
        calls.removeFromGroupEndpoint(device, tableIndex, createOperations(destination), endpoint)

    override fun unassignDevicesFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.GroupDestination,
        tableIndex: Long
    ): Call<*> =
        calls.removeFromGroupEndpoint(device, tableIndex, createOperations(destination))

    override fun delayedFactoryResetGroup(device: BluetoothDevice2, destination: Destination.GroupDestination): Call<*> =
        throw UnsupportedOperationException("Tunneled factory reset is not available on IA Ready <= 1.0 devices!")

    override fun addSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> =
        defaultOperations.addSwitchPairing(device, destination, commissioningNotification, sinkTable)

    override fun dimFullUp(device: BluetoothDevice2, destination: Destination): Call<*> =
        throw UnsupportedOperationException("Switch pass filter not available on IA Ready <= 1.0 devices!")

    /**
     * Nothing is sent on these devices, so an empty call is returned.
     */
    override fun exitZigbeeGreenPowerCommissioning(device: BluetoothDevice2): Call<*> =
        emptyCall()

    override fun factoryReset(device: BluetoothDevice2): Call<*> =
        throw UnsupportedOperationException("Device commissioning info is not available on IA Ready <= 1.2 devices!")

    override fun addZgpDeviceToProxyTable(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> =
        defaultOperations.addZgpDeviceToProxyTable(device, destination, commissioningNotification, sinkTable)

    override fun writeTimeSchedule(device: BluetoothDevice2, dimmingLevel: MacAddress): Call<*> =
        defaultOperations.writeTimeSchedule(device, dimmingLevel)

    override fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, value: Int): Call<*> =
        defaultOperations.enterZigbeeGreenPowerCommissioning(device, value)

    override fun addMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> =
        defaultOperations.addMultiSensorPairing(device, destination, commissioningNotification, sinkTable)

    override fun addOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> =
        defaultOperations.addOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)

    override fun writeDeviceSettings(device: BluetoothDevice2, shortAddress: MacAddress, groupParameters: GroupParameters): Call<*> =
        defaultOperations.writeDeviceSettings(device, shortAddress, groupParameters)

    override fun assignToGroupEndpoint(device: BluetoothDevice2, destination: Destination.Broadcast, endpoint: Endpoint): Call<*> =
        defaultOperations.assignToGroupEndpoint(device, destination, endpoint)

    override fun sendCommandBytes(device: BluetoothDevice2, value: ByteArray): Call<*> =
        defaultOperations.sendCommandBytes(device, value)

    override fun uploadFile(device: BluetoothDevice2, newUpdateVersion: ByteArray, updateFile: File): Call<*> =
        defaultOperations.uploadFile(device, newUpdateVersion, updateFile)

    /**
     * Runs up to four rounds. Round one sends a single request to the whole destination; later
     * rounds send Unicast requests to each remaining address. The comparison is by list content,
     * so if a round ends with every address still unconfigured, the next round targets the whole
     * destination again. Example: with 10 addresses, round one leaves [D, F], round two unicasts
     * to D and F, both pass, and the loop stops after two rounds.
     */
    override fun writeScheduleList(
        device: BluetoothDevice2,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ): Call<*> = callOn {
        var remainingAddresses = addressesInDestination
        var attempt = 0
        // Ends early as soon as a round leaves no address. attempt counts rounds, not individual
        // requests.
        while (attempt < 4 && remainingAddresses.isNotEmpty()) {
            // A null value means no group address is written, and the read-back compares against
            // Timeouts2.defaultDuration.
            remainingAddresses = setOccupancyMessageAddressWithRetry(
                device,
                destination,
                remainingAddresses,
                null,
                remainingAddresses != addressesInDestination
            ).execute()
            attempt++
        }
        // Devices left after the last round are passed to logErrorThrowable and not thrown, so the
        // call still completes normally.
        if (remainingAddresses.isNotEmpty()) {
            logErrorThrowable(
                IllegalArgumentException(
                    "Cannot setGroupOccupancyMessageAddress on all devices.\n                   Short addresses of devices that didn't respond to command are: $remainingAddresses\n                ".trimMargin()
                )
            )
        }
    }

    /**
     * Runs the same rounds as writeScheduleList. Here zoneAddress is boxed as Ticks, written
     * through the group-address request, and used as the value each device's configuration must
     * show.
     */
    override fun writeEntries(
        device: BluetoothDevice2,
        destination: Destination,
        zoneAddress: Long,
        addressesInDestination: List<MacAddress>
    ): Call<*> = callOn {
        var remainingAddresses = addressesInDestination
        var attempt = 0
        while (attempt < 4 && remainingAddresses.isNotEmpty()) {
            remainingAddresses = setOccupancyMessageAddressWithRetry(
                device,
                destination,
                remainingAddresses,
                Ticks.box(zoneAddress),
                remainingAddresses != addressesInDestination
            ).execute()
            attempt++
        }
        if (remainingAddresses.isNotEmpty()) {
            logErrorThrowable(
                IllegalArgumentException(
                    "Cannot setZoneOccupancyMessageAddress on all devices.\n                   Short addresses of devices that didn't respond to command are: $remainingAddresses\n                ".trimMargin()
                )
            )
        }
    }

    override fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2): Call<*> =
        defaultOperations.awaitReceivedDeviceAnnounce(device)

    override fun readStatus(device: BluetoothDevice2): Call<*> =
        defaultOperations.readStatus(device)

    override fun getEnergyReport(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.getEnergyReport(device, destination)

    override fun readCertificate(device: BluetoothDevice2, destination: Destination): Call<*> =
        defaultOperations.readCertificate(device, destination)

    /**
     * Throws on invocation. The one-argument removeAllZgpDevices passes through to
     * defaultOperations instead.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination): Call<*> =
        throw UnsupportedOperationException("Zcl device removal not available on IA Ready <= 1.0 devices! Use Zgp,EraseAll instead.")
}
