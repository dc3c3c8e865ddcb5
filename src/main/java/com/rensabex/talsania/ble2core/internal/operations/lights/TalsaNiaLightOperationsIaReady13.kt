/*
 * Implements DeviceOperations for the IaReady 1.3 light. Nearly every operation is forwarded
 * unchanged to an internally built TalsaNiaLightOperationsIaReady12; only the two delayed factory
 * reset operations are handled here. Those two build their own CallMetadata from the stored
 * deviceVersion, send it through a TalsaNiaCalls instance wrapped in retry, and pass a delay byte
 * derived from how many attempts have failed. The group variant also waits for
 * Timeouts2.ConnectionTimeouts.timeoutWrite, chained with map after the whole retry loop, so the
 * wait follows the loop rather than each attempt. The AtombleProvider goes to both objects, while
 * the endpoint provider and device version given to this class reach only the TalsaNiaCalls path.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.provider.AtombleProvider
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.CallMetadata
import com.rensabex.talsania.ble2core.internal.operations.DeviceVersion
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls
import com.rensabex.talsania.ble2core.internal.operations.Timeouts2
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.utils.retry
import app.device.api.DeviceOperations
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import java.io.File
import java.security.cert.X509Certificate

/**
 * deviceVersion is kept as a property because both delayed reset methods put it into every
 * CallMetadata they build. operationUnavailableOnVersionMessage is only handed to the delegate and
 * is not stored. endpointProvider is used only to build calls, so supplying a different provider
 * changes just the two delayed reset paths, not any forwarded operation.
 */
class TalsaNiaLightOperationsIaReady13(
    endpointProvider: CharacteristicProviderIaReady12,
    atombleProvider: AtombleProvider,
    private val deviceVersion: DeviceVersion = DeviceVersion.SSKU,
    operationUnavailableOnVersionMessage: String = "IaReady 1.3"
) : DeviceOperations {
    /**
     * Receives every operation except delayedFactoryReset and delayedFactoryResetGroup. It is
     * built from the AtombleProvider and the message alone, so neither the endpointProvider nor
     * the deviceVersion passed to this class reaches it through this constructor call.
     */
    private val iaReady12Operations = TalsaNiaLightOperationsIaReady12(
        atombleProvider = atombleProvider,
        operationUnavailableOnVersionMessage = operationUnavailableOnVersionMessage
    )
    /**
     * Created here and not passed to the delegate; only the two delayed reset methods use it. Each
     * wraps its call in retry(times = 2) and sends delay = errors.size.inc().toByte(). An empty
     * error list therefore sends 1, and a list holding two failures sends 3. mapUnit is applied
     * before execute, so each retry attempt works on the mapped call. In the group variant, the
     * later delay(...) is the imported core function, while delay = inside the call is only that
     * call's parameter name.
     */
    private val calls = TalsaNiaCalls(endpointProvider, atombleProvider)

    /**
     * Internal shortcut that creates a fresh CharacteristicProviderIaReady12 for each instance and
     * does not pass deviceVersion. Objects built this way therefore always tag their delayed reset
     * calls with DeviceVersion.SSKU.
     */
    internal constructor(
        atombleProvider: AtombleProvider,
        operationUnavailableOnVersionMessage: String = "IaReady 1.3"
    ) : this(
        endpointProvider = CharacteristicProviderIaReady12(),
        atombleProvider = atombleProvider,
        operationUnavailableOnVersionMessage = operationUnavailableOnVersionMessage
    )

    /**
     * Each forwarding override has an expression body and no declared type, so its return type is
     * inferred from the matching TalsaNiaLightOperationsIaReady12 method. Changing that method's
     * return type changes this one as well, and the result must still fit the DeviceOperations
     * signature.
     */
    override fun turnOn(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.turnOn(device, destination)

    /**
     * dimmingLevel is typed MacAddress and goes to the delegate untouched; this layer does no
     * conversion or range check.
     */
    override fun turnOnAndMoveToLevel(
        device: BluetoothDevice2,
        destination: Destination,
        dimmingLevel: MacAddress
    ) =
        iaReady12Operations.turnOnAndMoveToLevel(device, destination, dimmingLevel)

    override fun createSecureRequest(device: BluetoothDevice2) =
        iaReady12Operations.createSecureRequest(device)

    override fun abortOtaCall(device: BluetoothDevice2) =
        iaReady12Operations.abortOtaCall(device)

    override fun fetchNetworkParameters(device: BluetoothDevice2) =
        iaReady12Operations.fetchNetworkParameters(device)

    override fun zigbeeReset(device: BluetoothDevice2) =
        iaReady12Operations.zigbeeReset(device)

    override fun removeAllZgpDevices(device: BluetoothDevice2) =
        iaReady12Operations.removeAllZgpDevices(device)

    /**
     * Arguments are forwarded positionally, so this parameter order must keep matching the
     * delegate's addMultiSensorPairing signature.
     */
    override fun addMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.addMultiSensorPairing(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    // Up to two retries; the attempt number sent to the device grows with each failure
    override fun delayedFactoryReset(device: BluetoothDevice2, destination: Destination.Unicast) =
        retry(times = 2) { errors ->
            calls.delayedFactoryResetDevice(
                device = device,
                metadata = CallMetadata(
                    destination = destination,
                    deviceVersion = deviceVersion
                ),
                delay = errors.size.inc().toByte()
            ).mapUnit().execute()
        }

    /**
     * Unlike the delayed reset methods, this one gets no retry, no CallMetadata and no added wait
     * at this layer.
     */
    override fun resetDevice(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.resetDevice(device, destination)

    /**
     * Kotlin overrides must repeat the interface's parameter types exactly, so the
     * Destination.Unicast restriction comes from DeviceOperations, not from this class. The
     * narrowed value is passed through as is.
     */
    override fun addZgpDeviceToProxyTable(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.addZgpDeviceToProxyTable(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun dimFullUp(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.dimFullUp(device, destination)

    override fun addSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.addSwitchPairing(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun writeTimeSchedule(device: BluetoothDevice2, dimmingLevel: MacAddress) =
        iaReady12Operations.writeTimeSchedule(device, dimmingLevel)

    /**
     * level is a plain Int passed on unchanged; no bounds are checked here.
     */
    override fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, level: Int) =
        iaReady12Operations.enterZigbeeGreenPowerCommissioning(device, level)

    override fun addOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.addOccupancySensorPairing(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun readConfiguration(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.readConfiguration(device, destination)

    override fun addIlluminanceBlockingFilter(device: BluetoothDevice2, destination: Destination, timestamp: Long) =
        iaReady12Operations.addIlluminanceBlockingFilter(device, destination, timestamp)

    /**
     * Shares its InitialConfiguration argument type with configure further down. This class adds
     * nothing to either method and forwards each to the delegate method of the same name.
     */
    override fun applyInitialConfiguration(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) =
        iaReady12Operations.applyInitialConfiguration(device, specification)

    override fun validateOtaImageCall(device: BluetoothDevice2) =
        iaReady12Operations.validateOtaImageCall(device)

    override fun readModel(device: BluetoothDevice2) =
        iaReady12Operations.readModel(device)

    override fun scheduleAt(device: BluetoothDevice2, shortAddress: MacAddress, time: Long) =
        iaReady12Operations.scheduleAt(device, shortAddress, time)

    override fun readFirmwareRevisionString(device: BluetoothDevice2) =
        iaReady12Operations.readFirmwareRevisionString(device)

    override fun readEntries(
        device: BluetoothDevice2,
        destination: Destination.Unicast
    ) =
        iaReady12Operations.readEntries(device, destination)

    override fun synchronizeDeviceTime(device: BluetoothDevice2, destination: Destination, time: ZigbeeInstant) =
        iaReady12Operations.synchronizeDeviceTime(device, destination, time)

    override fun startOtaUpgradeCall(device: BluetoothDevice2) =
        iaReady12Operations.startOtaUpgradeCall(device)

    override fun readZigbeeShortAddress(device: BluetoothDevice2, zigbeeMacAddress: ByteString) =
        iaReady12Operations.readZigbeeShortAddress(device, zigbeeMacAddress)

    override fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast) =
        iaReady12Operations.readAutoCalibrationLight(device, destination)

    override fun readDeviceUuid(device: BluetoothDevice2) =
        iaReady12Operations.readDeviceUuid(device)

    override fun gattDatabaseHashCall(device: BluetoothDevice2) =
        iaReady12Operations.gattDatabaseHashCall(device)

    override fun readEmergencyTestNextTest(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ) =
        iaReady12Operations.readEmergencyTestNextTest(
            device,
            light,
            emergencyTestType,
            emergencyTestScheduleComponentType
        )

    override fun readLightDetails(device: BluetoothDevice2, destination: Destination.Unicast) =
        iaReady12Operations.readLightDetails(device, destination)

    override fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        iaReady12Operations.readDeviceCommissioningInfo(device)

    override fun readExtendedMacAddress(device: BluetoothDevice2) =
        iaReady12Operations.readExtendedMacAddress(device)

    override fun deleteEntry(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long
    ) =
        iaReady12Operations.deleteEntry(device, destination, index)

    /**
     * First of two startBlinking overloads. This one takes a Destination; the device-only overload
     * below forwards to the delegate's device-only variant. Overload resolution picks between them
     * by argument list.
     */
    override fun startBlinking(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.startBlinking(device, destination)

    override fun writeDeviceSettings(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ) =
        iaReady12Operations.writeDeviceSettings(device, shortAddress, groupParameters)

    override fun writeTimeout(device: BluetoothDevice2, shortAddress: MacAddress, timeout: Long) =
        iaReady12Operations.writeTimeout(device, shortAddress, timeout)

    override fun clearAllZgpFilters(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.clearAllZgpFilters(device, destination)

    override fun removeSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.removeSwitchPairing(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun createRequest(device: BluetoothDevice2) =
        iaReady12Operations.createRequest(device)

    /**
     * Only method here that takes Destination.Broadcast. It is forwarded unchanged, with the
     * endpoint object passed through as is.
     */
    override fun assignToGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Broadcast,
        endpoint: Endpoint
    ) =
        iaReady12Operations.assignToGroupEndpoint(device, destination, endpoint)

    /**
     * Device-only startBlinking overload; no Destination is involved, so it reaches the delegate's
     * single-argument variant.
     */
    override fun startBlinking(device: BluetoothDevice2) =
        iaReady12Operations.startBlinking(device)

    override fun startEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        testType: EmergencyTestType
    ) = iaReady12Operations.startEmergencyTest(device, destination, testType)

    override fun exitZigbeeGreenPowerCommissioning(device: BluetoothDevice2) =
        iaReady12Operations.exitZigbeeGreenPowerCommissioning(device)

    /**
     * The ByteArray reference is handed on without a copy here, so the delegate sees any change
     * the caller makes to the array afterwards.
     */
    override fun sendRawPacket(device: BluetoothDevice2, value: ByteArray) =
        iaReady12Operations.sendRawPacket(device, value)

    override fun readDeviceTag(device: BluetoothDevice2) =
        iaReady12Operations.readDeviceTag(device)

    /**
     * Named arguments are used, so this forwarding keeps working if the delegate's parameters are
     * reordered, as long as their names stay the same.
     */
    override fun removeMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.removeMultiSensorPairing(
            device = device,
            destination = destination,
            commissioningNotification = commissioningNotification,
            sinkTable = sinkTable
        )

    // Up to two retries, then waits for the write timeout before completing
    override fun delayedFactoryResetGroup(device: BluetoothDevice2, destination: Destination.GroupDestination) =
        retry(times = 2) { errors ->
            calls.delayedFactoryResetGroup(
                device = device,
                metadata = CallMetadata(
                    destination = destination,
                    deviceVersion = deviceVersion
                ),
                delay = errors.size.inc().toByte()
            ).mapUnit().execute()
        }.map { delay(Timeouts2.ConnectionTimeouts.timeoutWrite) }

    override fun clearAlarm(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.clearAlarm(device, destination)

    /**
     * Like sendRawPacket, the array is passed by reference without copying at this layer.
     */
    override fun sendCommandBytes(device: BluetoothDevice2, value: ByteArray) =
        iaReady12Operations.sendCommandBytes(device, value)

    /**
     * Plain factoryReset is forwarded directly; it uses neither the retry loop, the stored
     * deviceVersion nor the write-timeout wait that the delayed variants add.
     */
    override fun factoryReset(device: BluetoothDevice2) =
        iaReady12Operations.factoryReset(device)

    /**
     * Accepts only Destination.Unicast and forwards it unchanged to the delegate's twMinMax.
     */
    override fun twMinMax(device: BluetoothDevice2, destination: Destination.Unicast) =
        iaReady12Operations.twMinMax(device, destination)

    override fun writeScheduleList(
        device: BluetoothDevice2,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ) =
        iaReady12Operations.writeScheduleList(device, destination, addressesInDestination)

    /**
     * Destination-taking stopBlinking overload; its device-only counterpart appears further down
     * and forwards separately.
     */
    override fun stopBlinking(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.stopBlinking(device, destination)

    override fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2) =
        iaReady12Operations.awaitReceivedDeviceAnnounce(device)

    override fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress) =
        iaReady12Operations.setZigbeeGreenPowerGroupId(device, zgpGroupId)

    /**
     * Forwarded with named arguments, like removeMultiSensorPairing, so the match with the
     * delegate depends on parameter names rather than order.
     */
    override fun removeOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        iaReady12Operations.removeOccupancySensorPairing(
            device = device,
            destination = destination,
            commissioningNotification = commissioningNotification,
            sinkTable = sinkTable
        )

    override fun reboot(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.reboot(device, destination)

    override fun readRecord(device: BluetoothDevice2, destination: Destination.Unicast) =
        iaReady12Operations.readRecord(device, destination)

    override fun readRecordAt(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long
    ) =
        iaReady12Operations.readRecordAt(device, destination, index)

    override fun readStatus(device: BluetoothDevice2) =
        iaReady12Operations.readStatus(device)

    override fun setNetworkKey(device: BluetoothDevice2, networkKey: String) =
        iaReady12Operations.setNetworkKey(device, networkKey)

    /**
     * Takes Destination.GroupDestination, the same narrowed type as delayedFactoryResetGroup. This
     * path has no retry or added wait.
     */
    override fun unassignDevicesFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.GroupDestination,
        page: Long
    ) =
        iaReady12Operations.unassignDevicesFromGroupEndpoint(device, destination, page)

    /**
     * newUpdateVersion is forwarded by reference, and updateFile is passed as a File object
     * without being opened or checked here.
     */
    override fun uploadFile(
        device: BluetoothDevice2,
        newUpdateVersion: ByteArray,
        updateFile: File
    ) =
        iaReady12Operations.uploadFile(device, newUpdateVersion, updateFile)

    override fun writeName(device: BluetoothDevice2, destination: Destination, command: String) =
        iaReady12Operations.writeName(device, destination, command)

    override fun startAutoCalibration(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.startAutoCalibration(device, destination)

    override fun readDevice12nc(device: BluetoothDevice2) =
        iaReady12Operations.readDevice12nc(device)

    /**
     * The delay parameter is a Long that goes straight to the delegate. Inside this method the
     * name shadows the imported core delay function, which this body does not call.
     */
    override fun readGpSinkTable(device: BluetoothDevice2, delay: Long) =
        iaReady12Operations.readGpSinkTable(device, delay)

    override fun saveAutoCalibration(device: BluetoothDevice2, destination: Destination, value: MacAddress) =
        iaReady12Operations.saveAutoCalibration(device, destination, value)

    override fun unassignFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long,
        endpoint: Endpoint
    ) =
        iaReady12Operations.unassignFromGroupEndpoint(device, destination, index, endpoint)

    /**
     * Forwarded as is; the deviceVersion stored in this class is not consulted or compared with
     * what the device reports.
     */
    override fun readVersionInfo(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.readVersionInfo(device, destination)

    override fun setNextEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) =
        iaReady12Operations.setNextEmergencyTest(
            device,
            destination,
            emergencyTestType,
            emergencyTestScheduleComponent
        )

    /**
     * startFsm and stopFsm are forwarded separately with the same destination handling. Nothing
     * here tracks whether a start has been sent before a stop.
     */
    override fun startFsm(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.startFsm(device, destination)

    override fun readBleAddress(device: BluetoothDevice2) =
        iaReady12Operations.readBleAddress(device)

    override fun startCoordinator(device: BluetoothDevice2) =
        iaReady12Operations.startCoordinator(device)

    override fun stopFsm(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.stopFsm(device, destination)

    override fun readBleMacAddress(device: BluetoothDevice2) =
        iaReady12Operations.readBleMacAddress(device)

    override fun addIlluminancePassFilter(device: BluetoothDevice2, destination: Destination, timeout: Long) =
        iaReady12Operations.addIlluminancePassFilter(device, destination, timeout)

    override fun getEnergyReport(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.getEnergyReport(device, destination)

    /**
     * index and endpoint are forwarded positionally in this order, so they must match the
     * delegate's assignToGroupEndpointDelayed parameters.
     */
    override fun assignToGroupEndpointDelayed(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long,
        endpoint: Endpoint
    ) =
        iaReady12Operations.assignToGroupEndpointDelayed(device, destination, index, endpoint)

    override fun sendConfigurationCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        iaReady12Operations.sendConfigurationCommand(device, destination, command)

    override fun writeEntries(
        device: BluetoothDevice2,
        destination: Destination,
        index: Long,
        addressesInDestination: List<MacAddress>
    ) =
        iaReady12Operations.writeEntries(device, destination, index, addressesInDestination)

    /**
     * Device-only stopBlinking overload, paired with the destination-taking one above; both simply
     * forward.
     */
    override fun stopBlinking(device: BluetoothDevice2) =
        iaReady12Operations.stopBlinking(device)

    /**
     * Both X509Certificate objects are passed through by name. No verification of any kind happens
     * in this class.
     */
    override fun verifyCertificates(
        device: BluetoothDevice2,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ) =
        iaReady12Operations.verifyCertificates(
            device = device,
            rawLightOperationalCertificate = rawLightOperationalCertificate,
            rawSiteCertificate = rawSiteCertificate
        )

    override fun readCertificate(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.readCertificate(device, destination)

    override fun configure(device: BluetoothDevice2, specification: InitialConfiguration) =
        iaReady12Operations.configure(device, specification)

    /**
     * The four Boolean flags are forwarded positionally. Swapping two of them would still compile
     * but would send the values in the wrong positions, so their order here must mirror the
     * delegate's.
     */
    override fun writeFlags(
        device: BluetoothDevice2,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        flag4: Boolean
    ) =
        iaReady12Operations.writeFlags(device, flag1, flag2, flag3, flag4)

    /**
     * The progress callback is passed straight through. This class neither invokes it nor changes
     * which thread it runs on.
     */
    override fun uploadFirmware(
        device: BluetoothDevice2,
        updateFile: File,
        progress: (Int) -> Unit
    ) =
        iaReady12Operations.uploadFirmware(device, updateFile, progress)

    /**
     * time and levels are forwarded unchanged; this layer does no scheduling or conversion of
     * either.
     */
    override fun writeAtTime(
        device: BluetoothDevice2,
        destination: Destination,
        time: Long,
        levels: Levels
    ) =
        iaReady12Operations.writeAtTime(device, destination, time, levels)

    /**
     * Second removeAllZgpDevices overload. The one near the top takes only a device, while this
     * one also takes a Destination; each reaches the delegate's overload with the same arguments.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination) =
        iaReady12Operations.removeAllZgpDevices(device, destination)
}
