/*
 * Routes each light operation to one of six injected DeviceOperations implementations, one for
 * each IaReady firmware case. createDelegate reads a model from the BLE advertisement, requests a
 * local pipe connection from the factory, and maps the model's IaReady case to the matching
 * injected implementation. defaultDelegate always supplies the McVersion15 implementation. Every
 * DeviceOperations override passes the device and a lambda to callOnDevice, inherited from
 * TalsaNiaBleOperationDispatcher; the lambda casts its argument to DeviceOperations and calls the
 * method of the same name with the same arguments. The delegates are fixed at construction, and
 * the class adds no mutable state of its own.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.Advertisement
import app.ble.device.BluetoothDevice2
import app.connection.factory.DiscoveryClient
import com.rensabex.talsania.ble2core.bridge.readLightVersion
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaBleOperationDispatcher
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.onErrorReturnNull
import app.device.api.DeviceOperations
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import app.talsania.bridge.TalsaNiaFactory
import app.ble.util.LightBleUtils
import java.io.File
import java.security.cert.X509Certificate

/**
 * bleCacheRoutine is not kept as a field and only reaches the superclass constructor, while
 * localPipeUpdater is read only in createDelegate. Each of the six DeviceOperations parameters
 * answers exactly one IaReady case in createDelegate. The types allow the same instance to be
 * passed for two versions, which would make those versions behave identically.
 */
class TalsaNiaLightBleOperationsDispatcher(
    bleCacheRoutine: DiscoveryClient,
    private val localPipeUpdater: TalsaNiaFactory,
    private val iaReady10: DeviceOperations,
    private val iaReady12: DeviceOperations,
    private val iaReady13: DeviceOperations,
    private val iaReady14: DeviceOperations,
    private val mcReady15: DeviceOperations,
    private val mcReady16: DeviceOperations,
) : TalsaNiaBleOperationDispatcher(bleCacheRoutine), DeviceOperations {

    /**
     * Returns the same instance that createDelegate picks for IaReady.Default.McVersion15, so
     * falling back here gives exactly the behaviour of a light that reports that version.
     */
    override fun defaultDelegate(): DeviceOperations = mcReady15

    /**
     * The choice rests on the advertisement only. readLightVersion extracts a model,
     * LightBleUtils.bleFromModel turns it into an IaReady case, and the when returns the injected
     * implementation for that case. For example, a model that maps to IaReady.Default.Version13
     * yields iaReady13.
     */
    override fun createDelegate(advertisement: Advertisement): DeviceOperations {
        // This model is the only input to the version mapping below, so a wrong or unexpected
        // model value changes which implementation handles every forwarded call for that device.
        val model = readLightVersion(advertisement)
        // The local pipe is refreshed first; a failure there does not stop the delegate selection.
        val client = localPipeUpdater.createConnection(advertisement).doOnError {
        }.onErrorReturnNull().execute()
        // The when has no else branch but is used as the return value, so Kotlin requires it to
        // cover every case bleFromModel can return. Adding a new IaReady case therefore fails to
        // compile here until it is mapped to an implementation.
        return when (LightBleUtils.bleFromModel(model)) {
            // Version10 is the only branch taken from IaReady itself; every other version is an
            // IaReady.Default subtype.
            IaReady.Version10 -> iaReady10
            IaReady.Default.Version12 -> iaReady12
            IaReady.Default.Version13 -> iaReady13
            IaReady.Default.Version14 -> iaReady14
            IaReady.Default.McVersion15 -> mcReady15
            // McVersion16 has its own implementation and does not share the default; only
            // McVersion15 coincides with defaultDelegate.
            IaReady.Default.McVersion16 -> mcReady16
        }
    }

    /**
     * Every override below has this shape. The device goes to callOnDevice and again into the
     * delegate call. The lambda's argument is cast with as, which throws ClassCastException if
     * callOnDevice passes anything that is not DeviceOperations. The return type is inferred from
     * callOnDevice and must match what DeviceOperations declares for this method, or the override
     * does not compile.
     */
    override fun turnOn(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).turnOn(device, destination) }

    /**
     * dimmingLevel is typed MacAddress and passed through unchanged; no conversion or range check
     * happens at this layer.
     */
    override fun turnOnAndMoveToLevel(device: BluetoothDevice2, destination: Destination, dimmingLevel: MacAddress) =
        callOnDevice(device) { (it as DeviceOperations).turnOnAndMoveToLevel(device, destination, dimmingLevel) }

    override fun createSecureRequest(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).createSecureRequest(device) }

    override fun abortOtaCall(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).abortOtaCall(device) }

    override fun fetchNetworkParameters(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).fetchNetworkParameters(device) }

    override fun zigbeeReset(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).zigbeeReset(device) }

    /**
     * This is the overload without a destination; the overload at the end of the class takes a
     * Destination. Kotlin picks between them by argument list, and each forwards to the delegate
     * overload with the same parameters.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).removeAllZgpDevices(device) }

    override fun addMultiSensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).addMultiSensorPairing(device, destination, commissioningNotification, sinkTable) }

    /**
     * Destination.Unicast narrows the target at compile time, so a broadcast or group destination
     * cannot reach this method; the narrowed value goes to the delegate as is.
     */
    override fun delayedFactoryReset(device: BluetoothDevice2, destination: Destination.Unicast) =
        callOnDevice(device) { (it as DeviceOperations).delayedFactoryReset(device, destination) }

    override fun resetDevice(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).resetDevice(device, destination) }

    /**
     * The commissioning notification and sink table are forwarded as the same objects, with no
     * merge or validation here.
     */
    override fun addZgpDeviceToProxyTable(device: BluetoothDevice2, destination: Destination.Unicast, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).addZgpDeviceToProxyTable(device, destination, commissioningNotification, sinkTable) }

    override fun dimFullUp(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).dimFullUp(device, destination) }

    override fun addSwitchPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).addSwitchPairing(device, destination, commissioningNotification, sinkTable) }

    override fun writeTimeSchedule(device: BluetoothDevice2, dimmingLevel: MacAddress) =
        callOnDevice(device) { (it as DeviceOperations).writeTimeSchedule(device, dimmingLevel) }

    /**
     * timeoutSeconds goes through without a range check, so zero or negative values reach the
     * delegate unchanged.
     */
    override fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, timeoutSeconds: Int) =
        callOnDevice(device) { (it as DeviceOperations).enterZigbeeGreenPowerCommissioning(device, timeoutSeconds) }

    override fun addOccupancySensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).addOccupancySensorPairing(device, destination, commissioningNotification, sinkTable) }

    override fun readConfiguration(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).readConfiguration(device, destination) }

    /**
     * The Long timestamp is passed untouched; any unit or epoch interpretation is left to the
     * delegate method.
     */
    override fun addIlluminanceBlockingFilter(device: BluetoothDevice2, destination: Destination, timestamp: Long) =
        callOnDevice(device) { (it as DeviceOperations).addIlluminanceBlockingFilter(device, destination, timestamp) }

    /**
     * applyInitialConfiguration and configure both take an InitialConfiguration, but each forwards
     * to its own delegate method, so this class does not make the two equivalent.
     */
    override fun applyInitialConfiguration(device: BluetoothDevice2, specification: InitialConfiguration) =
        callOnDevice(device) { (it as DeviceOperations).applyInitialConfiguration(device, specification) }

    override fun validateOtaImageCall(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).validateOtaImageCall(device) }

    override fun readModel(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readModel(device) }

    override fun scheduleAt(device: BluetoothDevice2, shortAddress: MacAddress, timestamp: Long) =
        callOnDevice(device) { (it as DeviceOperations).scheduleAt(device, shortAddress, timestamp) }

    override fun readFirmwareRevisionString(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readFirmwareRevisionString(device) }

    /**
     * readEntries accepts only a unicast destination, while writeEntries further down accepts any
     * Destination plus an index.
     */
    override fun readEntries(device: BluetoothDevice2, destination: Destination.Unicast) =
        callOnDevice(device) { (it as DeviceOperations).readEntries(device, destination) }

    override fun synchronizeDeviceTime(device: BluetoothDevice2, destination: Destination, time: ZigbeeInstant) =
        callOnDevice(device) { (it as DeviceOperations).synchronizeDeviceTime(device, destination, time) }

    override fun startOtaUpgradeCall(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).startOtaUpgradeCall(device) }

    /**
     * zigbeeMacAddress is a ByteString forwarded as given; its length is not checked here.
     */
    override fun readZigbeeShortAddress(device: BluetoothDevice2, zigbeeMacAddress: ByteString) =
        callOnDevice(device) { (it as DeviceOperations).readZigbeeShortAddress(device, zigbeeMacAddress) }

    override fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast) =
        callOnDevice(device) { (it as DeviceOperations).readAutoCalibrationLight(device, destination) }

    override fun readDeviceUuid(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readDeviceUuid(device) }

    override fun gattDatabaseHashCall(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).gattDatabaseHashCall(device) }

    /**
     * The parameter named light is forwarded in the destination position, followed by the test
     * type and schedule component in their declared order.
     */
    override fun readEmergencyTestNextTest(device: BluetoothDevice2, light: Destination.Unicast, emergencyTestType: EmergencyTestType, emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType) =
        callOnDevice(device) { (it as DeviceOperations).readEmergencyTestNextTest(device, light, emergencyTestType, emergencyTestScheduleComponentType) }

    override fun readLightDetails(device: BluetoothDevice2, destination: Destination.Unicast) =
        callOnDevice(device) { (it as DeviceOperations).readLightDetails(device, destination) }

    override fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readDeviceCommissioningInfo(device) }

    override fun readExtendedMacAddress(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readExtendedMacAddress(device) }

    /**
     * index is a Long passed without bounds checking, so negative or out-of-range values reach the
     * delegate unchanged.
     */
    override fun deleteEntry(device: BluetoothDevice2, destination: Destination.Unicast, index: Long) =
        callOnDevice(device) { (it as DeviceOperations).deleteEntry(device, destination, index) }

    /**
     * This startBlinking targets a Destination; the single-argument overload further down targets
     * only the device itself.
     */
    override fun startBlinking(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).startBlinking(device, destination) }

    override fun writeDeviceSettings(device: BluetoothDevice2, shortAddress: MacAddress, groupParameters: GroupParameters) =
        callOnDevice(device) { (it as DeviceOperations).writeDeviceSettings(device, shortAddress, groupParameters) }

    override fun writeTimeout(device: BluetoothDevice2, shortAddress: MacAddress, timeout: Long) =
        callOnDevice(device) { (it as DeviceOperations).writeTimeout(device, shortAddress, timeout) }

    override fun clearAllZgpFilters(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).clearAllZgpFilters(device, destination) }

    override fun removeSwitchPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).removeSwitchPairing(device, destination, commissioningNotification, sinkTable) }

    override fun createRequest(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).createRequest(device) }

    /**
     * Only Destination.Broadcast is accepted here, unlike assignToGroupEndpointDelayed and
     * unassignFromGroupEndpoint, which require unicast targets with an index.
     */
    override fun assignToGroupEndpoint(device: BluetoothDevice2, destination: Destination.Broadcast, endpoint: Endpoint) =
        callOnDevice(device) { (it as DeviceOperations).assignToGroupEndpoint(device, destination, endpoint) }

    /**
     * This overload takes no destination and forwards to the delegate's one-argument
     * startBlinking.
     */
    override fun startBlinking(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).startBlinking(device) }

    override fun startEmergencyTest(device: BluetoothDevice2, destination: Destination, testType: EmergencyTestType) =
        callOnDevice(device) { (it as DeviceOperations).startEmergencyTest(device, destination, testType) }

    override fun exitZigbeeGreenPowerCommissioning(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).exitZigbeeGreenPowerCommissioning(device) }

    /**
     * The ByteArray reference is passed on without copying at this layer, so the delegate sees the
     * caller's array object.
     */
    override fun sendRawPacket(device: BluetoothDevice2, value: ByteArray) =
        callOnDevice(device) { (it as DeviceOperations).sendRawPacket(device, value) }

    override fun readDeviceTag(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readDeviceTag(device) }

    override fun removeMultiSensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).removeMultiSensorPairing(device, destination, commissioningNotification, sinkTable) }

    /**
     * Group resets use Destination.GroupDestination, while delayedFactoryReset above takes only
     * unicast targets.
     */
    override fun delayedFactoryResetGroup(device: BluetoothDevice2, destination: Destination.GroupDestination) =
        callOnDevice(device) { (it as DeviceOperations).delayedFactoryResetGroup(device, destination) }

    override fun clearAlarm(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).clearAlarm(device, destination) }

    /**
     * Like sendRawPacket, this passes the same array reference without copying; an empty array is
     * not special-cased here.
     */
    override fun sendCommandBytes(device: BluetoothDevice2, value: ByteArray) =
        callOnDevice(device) { (it as DeviceOperations).sendCommandBytes(device, value) }

    override fun factoryReset(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).factoryReset(device) }

    override fun twMinMax(device: BluetoothDevice2, destination: Destination.Unicast) =
        callOnDevice(device) { (it as DeviceOperations).twMinMax(device, destination) }

    /**
     * The list is forwarded as the same reference; an empty list is not handled differently by
     * this class.
     */
    override fun writeScheduleList(device: BluetoothDevice2, destination: Destination, addressesInDestination: List<MacAddress>) =
        callOnDevice(device) { (it as DeviceOperations).writeScheduleList(device, destination, addressesInDestination) }

    override fun stopBlinking(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).stopBlinking(device, destination) }

    override fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).awaitReceivedDeviceAnnounce(device) }

    override fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress) =
        callOnDevice(device) { (it as DeviceOperations).setZigbeeGreenPowerGroupId(device, zgpGroupId) }

    override fun removeOccupancySensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        callOnDevice(device) { (it as DeviceOperations).removeOccupancySensorPairing(device, destination, commissioningNotification, sinkTable) }

    override fun reboot(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).reboot(device, destination) }

    /**
     * readRecord and readRecordAt both take unicast destinations; readRecordAt adds a Long index
     * that is passed on unchecked.
     */
    override fun readRecord(device: BluetoothDevice2, destination: Destination.Unicast) =
        callOnDevice(device) { (it as DeviceOperations).readRecord(device, destination) }

    override fun readRecordAt(device: BluetoothDevice2, destination: Destination.Unicast, index: Long) =
        callOnDevice(device) { (it as DeviceOperations).readRecordAt(device, destination, index) }

    override fun readStatus(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readStatus(device) }

    /**
     * networkKey is forwarded as the same String, with no formatting, validation or logging at
     * this layer.
     */
    override fun setNetworkKey(device: BluetoothDevice2, networkKey: String) =
        callOnDevice(device) { (it as DeviceOperations).setNetworkKey(device, networkKey) }

    /**
     * page is a Long forwarded as is; the group destination type excludes unicast and broadcast
     * targets here.
     */
    override fun unassignDevicesFromGroupEndpoint(device: BluetoothDevice2, destination: Destination.GroupDestination, page: Long) =
        callOnDevice(device) { (it as DeviceOperations).unassignDevicesFromGroupEndpoint(device, destination, page) }

    /**
     * Neither the version bytes nor the file are opened or checked here; both go straight to the
     * delegate.
     */
    override fun uploadFile(device: BluetoothDevice2, newUpdateVersion: ByteArray, updateFile: File) =
        callOnDevice(device) { (it as DeviceOperations).uploadFile(device, newUpdateVersion, updateFile) }

    override fun writeName(device: BluetoothDevice2, destination: Destination, command: String) =
        callOnDevice(device) { (it as DeviceOperations).writeName(device, destination, command) }

    override fun startAutoCalibration(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).startAutoCalibration(device, destination) }

    override fun readDevice12nc(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readDevice12nc(device) }

    /**
     * delay is forwarded unchanged, so any waiting it implies happens in the delegate and not in
     * this class.
     */
    override fun readGpSinkTable(device: BluetoothDevice2, delay: Long) =
        callOnDevice(device) { (it as DeviceOperations).readGpSinkTable(device, delay) }

    override fun saveAutoCalibration(device: BluetoothDevice2, destination: Destination, value: MacAddress) =
        callOnDevice(device) { (it as DeviceOperations).saveAutoCalibration(device, destination, value) }

    /**
     * The index and endpoint follow the unicast destination in the same order the delegate
     * declares them.
     */
    override fun unassignFromGroupEndpoint(device: BluetoothDevice2, destination: Destination.Unicast, index: Long, endpoint: Endpoint) =
        callOnDevice(device) { (it as DeviceOperations).unassignFromGroupEndpoint(device, destination, index, endpoint) }

    override fun readVersionInfo(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).readVersionInfo(device, destination) }

    /**
     * The EmergencyTestParameter is passed as the schedule component argument after the test type.
     */
    override fun setNextEmergencyTest(device: BluetoothDevice2, destination: Destination, emergencyTestType: EmergencyTestType, emergencyTestScheduleComponent: EmergencyTestParameter) =
        callOnDevice(device) { (it as DeviceOperations).setNextEmergencyTest(device, destination, emergencyTestType, emergencyTestScheduleComponent) }

    override fun startFsm(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).startFsm(device, destination) }

    override fun readBleAddress(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readBleAddress(device) }

    override fun startCoordinator(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).startCoordinator(device) }

    override fun stopFsm(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).stopFsm(device, destination) }

    override fun readBleMacAddress(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).readBleMacAddress(device) }

    override fun addIlluminancePassFilter(device: BluetoothDevice2, destination: Destination, timeout: Long) =
        callOnDevice(device) { (it as DeviceOperations).addIlluminancePassFilter(device, destination, timeout) }

    override fun getEnergyReport(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).getEnergyReport(device, destination) }

    /**
     * The parameters are the same as for unassignFromGroupEndpoint, but the call goes to the
     * delegate's delayed assignment method.
     */
    override fun assignToGroupEndpointDelayed(device: BluetoothDevice2, destination: Destination.Unicast, index: Long, endpoint: Endpoint) =
        callOnDevice(device) { (it as DeviceOperations).assignToGroupEndpointDelayed(device, destination, index, endpoint) }

    /**
     * The command string is forwarded verbatim; writeName takes the same parameter shape but calls
     * a different delegate method.
     */
    override fun sendConfigurationCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        callOnDevice(device) { (it as DeviceOperations).sendConfigurationCommand(device, destination, command) }

    override fun writeEntries(device: BluetoothDevice2, destination: Destination, index: Long, addressesInDestination: List<MacAddress>) =
        callOnDevice(device) { (it as DeviceOperations).writeEntries(device, destination, index, addressesInDestination) }

    /**
     * This is the no-destination overload, pairing with the single-argument startBlinking above.
     */
    override fun stopBlinking(device: BluetoothDevice2) =
        callOnDevice(device) { (it as DeviceOperations).stopBlinking(device) }

    /**
     * Both certificates are forwarded as given; this class does no certificate checking of its
     * own.
     */
    override fun verifyCertificates(device: BluetoothDevice2, rawLightOperationalCertificate: X509Certificate, rawSiteCertificate: X509Certificate) =
        callOnDevice(device) { (it as DeviceOperations).verifyCertificates(device, rawLightOperationalCertificate, rawSiteCertificate) }

    override fun readCertificate(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).readCertificate(device, destination) }

    override fun configure(device: BluetoothDevice2, specification: InitialConfiguration) =
        callOnDevice(device) { (it as DeviceOperations).configure(device, specification) }

    /**
     * The four flags are passed in the same positional order, so swapping arguments here would
     * silently change which flag the delegate receives.
     */
    override fun writeFlags(device: BluetoothDevice2, flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean) =
        callOnDevice(device) { (it as DeviceOperations).writeFlags(device, flag1, flag2, flag3, flag4) }

    /**
     * The progress callback is only captured in the forwarding lambda; this class never invokes it
     * itself.
     */
    override fun uploadFirmware(device: BluetoothDevice2, updateFile: File, progress: (Int) -> Unit) =
        callOnDevice(device) { (it as DeviceOperations).uploadFirmware(device, updateFile, progress) }

    /**
     * timestamp and levels go through unchanged after the destination, in the order the delegate
     * declares them.
     */
    override fun writeAtTime(device: BluetoothDevice2, destination: Destination, timestamp: Long, levels: Levels) =
        callOnDevice(device) { (it as DeviceOperations).writeAtTime(device, destination, timestamp, levels) }

    /**
     * This overload adds a Destination to removeAllZgpDevices; the device-only version appears
     * earlier, and both dispatch through callOnDevice the same way.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination) =
        callOnDevice(device) { (it as DeviceOperations).removeAllZgpDevices(device, destination) }
}
