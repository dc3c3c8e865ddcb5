/*
 * Presents one facade over device, gateway and discovery collaborators. Most methods forward their
 * arguments straight to alvoBex and return its call unrun. A few delegate to routine objects built
 * once at construction. The rest compose several calls inside callOn, eventsFrom or
 * Mock.successCall(...).mapCall blocks, where each inner call is run with execute(), so the steps
 * happen one after another in list order. Discovery methods start from the companion's shared
 * discoveryRequest or scanSettings and add advertisement filters. The light certificate read keeps
 * its result on the connection's attributes, so a later read on that connection skips the device
 * round trip.
 */
package com.rensabex.talsania.ble2core.internal

import app.ble.device.Advertisement
import app.ble.device.BluetoothDevice2
import app.ble.device.GattProfile
import app.ble.response.CertificateChain
import app.ble.response.CertificateChainMapper.toCertificateBundle
import app.ble.response.CertificateChainMapper.toCertificateChain
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.atomble.mapCall
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.routines.DefaultCalibrationRoutine
import com.rensabex.talsania.ble2core.internal.routines.DefaultEmergencyTestSchedulingRoutine
import com.rensabex.talsania.ble2core.internal.routines.DefaultLightCommissioningRoutine
import com.rensabex.talsania.ble2core.internal.routines.DefaultSensorCommissioningRoutine
import com.rensabex.talsania.ble2core.internal.routines.DefaultSwitchCommissioningRoutine
import com.rensabex.talsania.ble2core.internal.routines.OtaUpdateRoutine
import com.rensabex.talsania.ble2core.internal.routines.awaitAdvertisement
import com.rensabex.talsania.core.DiscoveryConfig
import com.rensabex.talsania.core.McDevice
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.typed
import app.ble.device.ConnectionState
import app.ble.util.LightBleUtils.toGroupId
import com.rensabex.talsania.core.Call
import kotlin.time.Duration.Companion.milliseconds
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.collectEvents
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.obdazo.ConnectionConfig
import com.rensabex.talsania.obdazo.DiscoveryRequest
import app.core.model.AutoCalibrationData
import app.core.model.CertificateBundle
import app.core.model.CertificateBundle2
import app.core.model.CommandSpecification
import app.core.model.DeviceInfoData
import app.core.model.GpCommissioningNotification
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.MacTarget
import app.core.model.Security
import commissioning.ShortAddressResult
import app.core.model.SinkTable
import app.gateway2.GatewayOperations
import app.device.api.DeviceOperations
import app.logging.logDebug
import app.logging.logErrorThrowable
import app.connection.factory.BatchConnectionFactory
import app.connection.factory.ConnectionCreator as CalibrationRoutine
import app.connection.factory.ConnectionProvider
import app.connection.factory.ConnectionWrapperFactory
import app.connection.factory.DiscoveryClient
import app.connection.factory.FileConnectionFactory
import app.connection.factory.MultiConnectionFactory
import app.config.BleUuids
import app.model3.ByteString
import app.model3.EmergencyTestSchedule
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import app.model3.toMacAddress
import app.model3.singleByte
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * discoverableDevices is a plain constructor parameter, not a property, so after construction it
 * is reachable only through the OTA routine built from it.
 */
class TalsaNiaController(
    private val alvoBex: DeviceOperations,
    private val gatewayCalls: GatewayOperations,
    private val bleCacheRoutine: DiscoveryClient,
    private val discoveryAtomble: BleCallFactory,
    discoverableDevices: List<McDevice>
) {

    /**
     * Shared by every controller instance; gatewayDiscovery reuses scanSettings but builds its own
     * request instead of deriving from discoveryRequest.
     */
    companion object {
        /**
         * Two connection attempts; this single settings object backs both discoveryRequest and the
         * gateway request.
         */
        private val scanSettings = ConnectionConfig.Builder()
            .setAttempts(2)
            .build()

        /**
         * Base request scanning for BleUuids.firstUuid. torchDiscovery and nearbyDiscovery call
         * toBuilder() on it before adding filters, and refreshBleCache passes it as is.
         */
        val discoveryRequest: DiscoveryRequest = DiscoveryRequest.Builder()
            .addScanFilter(
                GattProfile.Builder()
                    .setServiceUuid(BleUuids.firstUuid)
                    .build()
            )
            .withSettings(scanSettings)
            .build()
    }

    /**
     * All routines are built once per controller and share the same alvoBex. Only the OTA
     * routine also receives the cache client and the discoverable devices.
     */
    private val calibrationRoutine: CalibrationRoutine = DefaultCalibrationRoutine(alvoBex)
    /**
     * Each routine field is declared by its interface type, so the controller reaches it only
     * through that interface's method, here createBatch.
     */
    private val switchCommissioningRoutine: BatchConnectionFactory =
        DefaultSwitchCommissioningRoutine(alvoBex)
    private val sensorCommissioningRoutine: MultiConnectionFactory =
        DefaultSensorCommissioningRoutine(alvoBex)
    private val lightCommissioningRoutine: ConnectionProvider =
        DefaultLightCommissioningRoutine(alvoBex)
    private val emergencyTestSchedulingRoutine: ConnectionWrapperFactory =
        DefaultEmergencyTestSchedulingRoutine(alvoBex)
    private val otaUpdateRoutine: FileConnectionFactory =
        OtaUpdateRoutine(alvoBex, bleCacheRoutine, discoverableDevices)

    /**
     * Returns alvoBex.createRequest without running it; readShortAddresses executes it before its
     * reads, and readLightOperationalCertificates types its result as ConnectionState.
     */
    fun readDeviceConnection(device: BluetoothDevice2) =
        alvoBex.createRequest(device)

    fun fetchNetworkParameters(device: BluetoothDevice2) =
        alvoBex.fetchNetworkParameters(device)

    /**
     * Forwards the four booleans in order to alvoBex.writeFlags. readAllSettings passes all true;
     * readLightOperationalCertificates passes false, true, true, true and casts the executed
     * result to CertificateBundle.
     */
    fun readCertificates(
        device: BluetoothDevice2,
        flags: Boolean,
        enabledChannels: Boolean,
        autoOnTimeout: Boolean,
        addressMapping: Boolean,
    ) =
        alvoBex.writeFlags(device, flags, enabledChannels, autoOnTimeout, addressMapping)

    fun readAllSettings(device: BluetoothDevice2) =
        readCertificates(device, true, true, true, true)

    fun stopFsm(
        device: BluetoothDevice2,
        destination: Destination,
    ) = alvoBex.stopFsm(device, destination)

    fun sendDestinationCommand(
        device: BluetoothDevice2,
        destination: Destination,
    ) = alvoBex.clearAlarm(device, destination)

    fun turnOn(
        device: BluetoothDevice2,
        destination: Destination,
    ) =
        alvoBex.turnOn(device, destination)

    fun getEnergyReport(
        device: BluetoothDevice2,
        destination: Destination
    ) = alvoBex.getEnergyReport(device, destination)

    fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        alvoBex.readDeviceCommissioningInfo(device)

    /**
     * groupId goes through toGroupId before reaching writeTimeSchedule.
     */
    fun queryDeviceStatus(
        device: BluetoothDevice2,
        groupId: Int
    ) =
        alvoBex.writeTimeSchedule(device, toGroupId(groupId))

    fun readExtendedMacAddress(device: BluetoothDevice2) = alvoBex.readBleAddress(device)

    /**
     * The level value passes through the same toGroupId helper as queryDeviceStatus before
     * turnOnAndMoveToLevel receives it.
     */
    fun setLightLevel(
        device: BluetoothDevice2,
        destination: Destination,
        value: Int
    ) =
        alvoBex.turnOnAndMoveToLevel(device, destination, toGroupId(value))

    fun stopBlinking(
        device: BluetoothDevice2,
        destination: Destination
    ) =
        alvoBex.stopBlinking(device, destination)

    /**
     * Accepts only a group destination; timeout is forwarded unchanged to
     * unassignDevicesFromGroupEndpoint.
     */
    fun sendTimedCommand(
        device: BluetoothDevice2,
        destination: Destination.GroupDestination,
        timeout: Long
    ) =
        alvoBex.unassignDevicesFromGroupEndpoint(device, destination, timeout)

    fun delayedFactoryResetGroup(
        device: BluetoothDevice2,
        destination: Destination.GroupDestination
    ) =
        alvoBex.delayedFactoryResetGroup(device, destination)

    fun clearDestination(
        device: BluetoothDevice2,
        destination: Destination
    ) =
        alvoBex.readConfiguration(device, destination)

    /**
     * Delegates to the calibration routine's create, keeping the argument order.
     */
    fun sendLightData(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination
    ) = calibrationRoutine.create(
        device,
        shortAddress,
        data,
        destination
    )

    /**
     * Inside callOn, one sendEndpointCommand per endpoint is executed in list order; an empty list
     * sends nothing.
     */
    fun assignDeviceToGroupEndpoints(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        timeout: Long,
        endpoints: List<Endpoint>
    ) = callOn {
        // Each command is built and executed before the next endpoint's command is made, so the
        // device sees them in list order.
        endpoints.forEach { endpoint ->
            sendEndpointCommand(device, destination, timeout, endpoint).execute()
        }
    }

    fun sendEndpointCommand(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        timeout: Long,
        endpoint: Endpoint
    ) =
        alvoBex.assignToGroupEndpointDelayed(device, destination, timeout, endpoint)

    /**
     * Always targets Destination.Broadcast, unlike sendEndpointCommand, which takes a Unicast
     * destination and a timeout.
     */
    fun assignEndpoint(
        device: BluetoothDevice2,
        endpoint: Endpoint
    ) =
        alvoBex.assignToGroupEndpoint(device, Destination.Broadcast, endpoint)

    /**
     * Emits one MacTarget per address while the map is built, so listeners see per-address
     * progress before the final ShortAddressResult.
     */
    fun readShortAddresses(
        device: BluetoothDevice2,
        zigbeeMacAddresses: List<ByteString>
    ) =
        eventsFrom { emitter ->
            // only connect if we actually have addresses as input
            if (zigbeeMacAddresses.isNotEmpty()) {
                // The connection call's result is not used; it runs only to set up the link before
                // the reads, and only when there is at least one address.
                alvoBex.createRequest(device).execute()
            }
            // Addresses are read one at a time, each bounded by
            // DiscoveryConfig.discoveryRetryDelay. A failure or timeout is logged and, through
            // onErrorReturnNull, turned into a null response, so the loop goes on to the next
            // address.
            val result = zigbeeMacAddresses.map { zigbeeMacAddress ->
                val response = alvoBex.readZigbeeShortAddress(device, zigbeeMacAddress)
                    .withTimeout(DiscoveryConfig.discoveryRetryDelay)
                    .doOnError {
                        logErrorThrowable(it)
                    }
                    .onErrorReturnNull()
                    .execute()

                // A non-null response yields PrimaryMacTarget and null yields SecondaryMacTarget.
                // For example, inputs A (answered) and B (timed out) emit Primary(A), then
                // Secondary(B).
                emitter.accept(
                    if (response != null) MacTarget.PrimaryMacTarget(zigbeeMacAddress)
                    else MacTarget.SecondaryMacTarget(zigbeeMacAddress)
                )
                // The pairs feed toMap, so a duplicated address keeps only its last response while
                // still having been emitted twice.
                zigbeeMacAddress to response
            }.toMap()

            // Unanswered addresses stay as keys with null values, so callers can tell them apart
            // from addresses never asked.
            ShortAddressResult(result)
        }

    /**
     * Same sequential pattern as assignDeviceToGroupEndpoints, but it calls
     * alvoBex.unassignFromGroupEndpoint directly for each endpoint.
     */
    fun unassignDeviceFromGroupEndpoints(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        timeout: Long,
        endpoints: List<Endpoint>
    ) = callOn {
        endpoints.forEach { endpoint ->
            alvoBex.unassignFromGroupEndpoint(device, destination, timeout, endpoint).execute()
        }
    }

    /**
     * The destination and timeout are passed to writeAtTime unchanged.
     */
    fun sendSceneConfiguration(
        device: BluetoothDevice2,
        destination: Destination,
        timeout: Long,
        levels: Levels
    ) =
        alvoBex.writeAtTime(device, destination, timeout, levels).map {
            // The writeAtTime result is mapped to a delayed Unit value built by Mock with
            // TimeoutConfig.pollDelay and wrapped by wrapBleSource.
            Mock.mockDelayedValue(Unit, TimeoutConfig.pollDelay).wrapBleSource()
        }

    /**
     * Starts from a successful Unit call and does the work inside mapCall. The result is wrapped
     * with wrapBleSource and declared as Call<Any?>.
     */
    fun sendSceneConfigurations(
        device: BluetoothDevice2,
        timeout: Long,
        levels: Levels,
        shortAddresses: Array<MacAddress>
    ): Call<Any?> =
        Mock.successCall(Unit).mapCall {
            // configure each short address in turn, pausing after each one
            shortAddresses.forEach { shortAddress ->
                sendSceneConfiguration(device, Destination.Unicast(shortAddress), timeout, levels)
                    .execute()
                // An extra pollDelay pause follows each address, on top of the one inside
                // sendSceneConfiguration. For three addresses that makes three extra pauses,
                // including one after the last.
                Mock.mockDelayedValue(Unit, TimeoutConfig.pollDelay).execute()
            }
        }.wrapBleSource()

    fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2) =
        alvoBex.awaitReceivedDeviceAnnounce(device)

    fun readDeviceUuid(device: BluetoothDevice2) =
        alvoBex.readDeviceUuid(device)

    /**
     * address is cut to its low byte by toByte() before singleByte, so 300 becomes 44.
     */
    fun enterZigbeeGreenPowerCommissioning(
        device: BluetoothDevice2,
        address: Int,
        level: Int
    ) =
        alvoBex.setZigbeeGreenPowerGroupId(device, address.toByte().singleByte()).map {
            // The commissioning call is built in map over the group-id write's call and receives
            // level unchanged.
            alvoBex.enterZigbeeGreenPowerCommissioning(device, level)
        }

    /**
     * The readDevice12nc value is ignored; factoryReset is built in map over that call.
     */
    fun zigbeeAndFactoryReset(device: BluetoothDevice2) =
        alvoBex.readDevice12nc(device).map {
            alvoBex.factoryReset(device)
        }

    fun startBlinking(device: BluetoothDevice2) =
        alvoBex.startBlinking(device)

    fun setDeviceTime(
        device: BluetoothDevice2,
        time: ZigbeeInstant
    ) =
        alvoBex.synchronizeDeviceTime(device, Destination.Broadcast, time)

    fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination) =
        alvoBex.removeAllZgpDevices(device, destination)

    fun startAutoCalibration(
        device: BluetoothDevice2,
        destination: Destination
    ) = alvoBex.startAutoCalibration(device, destination)

    fun delayedFactoryReset(device: BluetoothDevice2, destination: Destination.Unicast) =
        alvoBex.delayedFactoryReset(device, destination)

    /**
     * Relays every event from the gateway command's stream, unchanged, to this call's own
     * publisher.
     */
    fun addGatewayToGroup(
        gatewayDevice: BluetoothDevice2,
        gatewayShortAddress: MacAddress,
        groupParameters: GroupParameters
    ) =
        eventsFrom { publisher ->
            gatewayCalls.sendGatewayCommand(
                gatewayDevice,
                gatewayShortAddress,
                groupParameters
            ).collectEvents<Any?> {
                // Events are typed as Any? when collected, so no event is filtered out by type.
                publisher.accept(it)
            }
        }

    fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast) =
        alvoBex.readAutoCalibrationLight(device, destination)

    fun clearAllZgpFilters(device: BluetoothDevice2, destination: Destination) =
        alvoBex.clearAllZgpFilters(device, destination)

    fun twMinMax(device: BluetoothDevice2, destination: Destination.Unicast) =
        alvoBex.twMinMax(device, destination)

    fun addIlluminanceBlockingFilter(device: BluetoothDevice2, areaDestination: Destination, timeout: Long) =
        alvoBex.addIlluminanceBlockingFilter(device, areaDestination, timeout)

    fun dimFullUp(device: BluetoothDevice2, destination: Destination) =
        alvoBex.dimFullUp(device, destination)

    fun addIlluminancePassFilter(device: BluetoothDevice2, areaDestination: Destination, timeout: Long) =
        alvoBex.addIlluminancePassFilter(device, areaDestination, timeout)

    /**
     * Forwards to applyInitialConfiguration, while checkInitialConfiguration below forwards the
     * same specification to alvoBex.configure.
     */
    fun commissionDevice(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) = alvoBex.applyInitialConfiguration(device, specification)

    fun checkInitialConfiguration(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) = alvoBex.configure(device, specification)

    fun scheduleEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) = alvoBex.setNextEmergencyTest(
            device, destination, emergencyTestType, emergencyTestScheduleComponent
        )

    fun readEmergencyTestNextTest(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ) = alvoBex.readEmergencyTestNextTest(
            device, light, emergencyTestType, emergencyTestScheduleComponentType
        )

    fun startEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        testType: EmergencyTestType
    ) = alvoBex.startEmergencyTest(device, destination, testType)

    fun readFirmwareRevisionString(device: BluetoothDevice2) = alvoBex.readFirmwareRevisionString(device)

    /**
     * Forwards to alvoBex.resetDevice with the given destination.
     */
    fun turnOff(device: BluetoothDevice2, destination: Destination) =
        alvoBex.resetDevice(device, destination)

    /**
     * Overload with a destination; the one-argument startBlinking calls alvoBex without one, as
     * does the one-argument stopBlinking.
     */
    fun startBlinking(device: BluetoothDevice2, destination: Destination) =
        alvoBex.startBlinking(device, destination)

    fun removeAllZgpDevices(device: BluetoothDevice2) = alvoBex.removeAllZgpDevices(device)

    /**
     * Forwards to alvoBex.readCertificate for the given destination.
     */
    fun readDestinationState(device: BluetoothDevice2, destination: Destination) =
        alvoBex.readCertificate(device, destination)

    fun stopBlinking(device: BluetoothDevice2) =
        alvoBex.stopBlinking(device)

    fun sendCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        alvoBex.sendConfigurationCommand(device, destination, command)

    /**
     * Hands the whole update to the OTA routine's createFromFile, with the arguments in the same
     * order.
     */
    fun updateFirmware(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        newUpdateVersion: ByteArray,
        updateFile: File
    ) = otaUpdateRoutine.createFromFile(device, shortAddress, newUpdateVersion, updateFile)

    fun zigbeeReset(device: BluetoothDevice2) =
        alvoBex.zigbeeReset(device)

    /**
     * The Security value is passed through to createWithFilter alongside the bundle.
     */
    fun provisionLight(
        device: BluetoothDevice2,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ) = lightCommissioningRoutine.createWithFilter(device, provisioningData, connectionType)

    fun readLightOperationalCertificates(device: BluetoothDevice2) =
        readDeviceConnection(device).typed<ConnectionState>()
            // chain the call to get the certificateChain from the cache if it exists
            // if it doesn't it will be created and put in the cache
            .mapSuccess { connection ->
                logDebug("Connected to cached call")
                // The chain is stored under CertificateChain's fully qualified class name; a
                // missing value or one of another type becomes null through as?.
                val cachedCertificateChain =
                    connection.attributes.getAttribute(CertificateChain::class.java.name) as? CertificateChain
                if (cachedCertificateChain != null)
                    cachedCertificateChain
                else {
                    // On a miss, readCertificates runs at once with flags false and the other
                    // three true. Its result is cast to CertificateBundle, and a result of any
                    // other type throws ClassCastException.
                    toCertificateChain(
                        readCertificates(
                            device,
                            false,
                            true,
                            true,
                            true,
                        ).execute() as CertificateBundle
                    )
                        .also {
                            // Storing the chain on the connection lets the next call on the same
                            // connection return it without reading the device. also hands the
                            // chain on unchanged.
                            connection.attributes.putAttribute(CertificateChain::class.java.name, it)
                        }
                }
            }
            .mapSuccess { certificateChain ->
                toCertificateBundle(certificateChain)
            }

    /**
     * An empty filter list passes every advertisement, because all() on an empty list is true.
     * This request sets withScanDuration(0L), while nearbyDiscovery sets a report delay instead.
     */
    fun torchDiscovery(filters: List<(Advertisement) -> Boolean>) = discoveryAtomble.startDiscovery(
        discoveryRequest
            .toBuilder()
            // an advertisement passes only when every filter accepts it
            .addAdvertisementFilter { adv -> filters.all { filter -> filter(adv) } }
            .withScanDuration(0L)
            .build()
    )

    /**
     * Delegates the schedule write to the emergency-test scheduling routine's create.
     */
    fun setEmergencyTestSchedule(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestSchedule: EmergencyTestSchedule
    ) =
        emergencyTestSchedulingRoutine.create(device, destination, emergencyTestSchedule)

    /**
     * The report delay is TimeUnit.SECONDS.toNanos(1L), which is 1,000,000,000 nanoseconds.
     */
    fun nearbyDiscovery(filters: List<(Advertisement) -> Boolean>) =
        discoveryAtomble.startDiscovery(
            discoveryRequest
                .toBuilder()
                .addAdvertisementFilter { adv -> filters.all { filter -> filter(adv) } }
                .withReportDelay(TimeUnit.SECONDS.toNanos(1L))
                .build()
        )

    /**
     * Built from a fresh builder, so it has only the gateway's service UUID filter and
     * scanSettings, not BleUuids.firstUuid.
     */
    fun gatewayDiscovery(
        filters: List<(Advertisement) -> Boolean>,
        gatewaySpecificationService: GatewaySpecificationService
    ) = discoveryAtomble.startDiscovery(
        DiscoveryRequest.Builder()
            .addAdvertisementFilter { adv -> filters.all { filter -> filter(adv) } }
            .addScanFilter(
                GattProfile.Builder()
                    .setServiceUuid(gatewaySpecificationService.serviceUuid)
                    .build()
            )
            .withSettings(scanSettings)
            .build()
    )

    /**
     * These three getters expose bleCacheRoutine's results, errors and discovery state without
     * transforming them.
     */
    fun getDiscoveredDevices() = bleCacheRoutine.scanResult

    fun getCacheEvents() = bleCacheRoutine.observeErrors()

    fun getCacheState() = bleCacheRoutine.discoveryState

    /**
     * Waits for this device's advertisement under discoveryRequest, matching on the device's MAC
     * address converted with toMacAddress.
     */
    fun refreshBleCache(device: BluetoothDevice2) =
        bleCacheRoutine.awaitAdvertisement(discoveryRequest, device.macAddress.toMacAddress()).wrapBleSource()

    /**
     * The when is used as an expression with no else branch, so every GpdType value must have a
     * branch or the code does not compile.
     */
    fun removeGpdPairing(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        params: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ) = when (gpdType) {
        GpdType.SWITCH -> alvoBex.removeSwitchPairing(
            device, destination, params, sinkTable
        )
        GpdType.OCCUPANCY_SENSOR -> alvoBex.removeOccupancySensorPairing(
            device, destination, params, sinkTable
        )
        GpdType.MULTI_SENSOR -> alvoBex.removeMultiSensorPairing(
            device, destination, params, sinkTable
        )
    }

    /**
     * Mirrors removeGpdPairing with the add calls, but accepts any Destination rather than only
     * Unicast.
     */
    fun commissionGpdDeviceWithNotification(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ) = when (gpdType) {
        GpdType.SWITCH -> alvoBex.addSwitchPairing(
            device, destination, commissioningNotification, sinkTable
        )
        GpdType.OCCUPANCY_SENSOR -> alvoBex.addOccupancySensorPairing(
            device, destination, commissioningNotification, sinkTable
        )
        GpdType.MULTI_SENSOR -> alvoBex.addMultiSensorPairing(
            device, destination, commissioningNotification, sinkTable
        )
    }

    /**
     * Only params.gpdSourceId is used, as the key for reading the GP sink table.
     */
    fun applySettings(
        device: BluetoothDevice2,
        params: GpCommissioningNotification
    ) = alvoBex.readGpSinkTable(device, params.gpdSourceId)

    fun factoryReset(device: BluetoothDevice2) = alvoBex.factoryReset(device)

    /**
     * timeoutOffset and the address list go to writeEntries unchanged.
     */
    fun updateAllGroupMembers(
        device: BluetoothDevice2,
        destination: Destination,
        timeoutOffset: Long,
        addressesInDestination: List<MacAddress>
    ) = alvoBex.writeEntries(device, destination, timeoutOffset, addressesInDestination)

    /**
     * Only each entry's command string is written, through writeName, one entry at a time in list
     * order inside callOn.
     */
    fun addTranslationTable(
        device: BluetoothDevice2,
        destination: Destination,
        translationTableEntries: List<CommandSpecification>
    ) =
        callOn {
            translationTableEntries.forEach { entry ->
                alvoBex.writeName(device, destination, entry.command).execute()
            }
        }

    /**
     * Passes the destination's address list to writeScheduleList.
     */
    fun clearAllGroupMembers(
        device: BluetoothDevice2,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ) = alvoBex.writeScheduleList(device, destination, addressesInDestination)

    fun reboot(device: BluetoothDevice2, destination: Destination) =
        alvoBex.reboot(device, destination)

    /**
     * Accepts only a Unicast destination and forwards all four arguments unchanged.
     */
    fun addZgpDeviceToProxyTable(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = alvoBex.addZgpDeviceToProxyTable(
            device, destination, commissioningNotification, sinkTable
        )

    /**
     * createMulti takes the address array before the notification, the reverse of this method's
     * parameter order.
     */
    fun commissionSensors(
        device: BluetoothDevice2,
        commissioningNotification: GpCommissioningNotification,
        shortAddresses: Array<MacAddress>
    ) =
        sensorCommissioningRoutine.createMulti(
            device, shortAddresses, commissioningNotification
        )

    /**
     * Same order swap as commissionSensors, using the switch routine's createBatch.
     */
    fun commissionSwitches(
        device: BluetoothDevice2,
        commissioningNotification: GpCommissioningNotification,
        shortAddresses: Array<MacAddress>
    ) =
        switchCommissioningRoutine.createBatch(
            device, shortAddresses, commissioningNotification
        )

    /**
     * groupParameters and deviceInfoData may be null and are passed on to createFull as they are.
     */
    fun commissionLightWithData(
        device: BluetoothDevice2,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfoData: DeviceInfoData?
    ) =
        lightCommissioningRoutine.createFull(
            device, groupParameters, options, lightCommissioningData, deviceInfoData
        )

    /**
     * Calls the light routine's createSimple with only the device.
     */
    fun resetLightCommissioning(device: BluetoothDevice2) =
        lightCommissioningRoutine.createSimple(device)

    /** The facades' name for [readEmergencyTestNextTest]: reads one component of the test schedule. */
    fun readEmergencyTestComponent(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ) = readEmergencyTestNextTest(device, light, emergencyTestType, emergencyTestScheduleComponentType)

    /** The facades' name for [setDeviceTime]. */
    fun writeTime(device: BluetoothDevice2, time: ZigbeeInstant) = setDeviceTime(device, time)
}
