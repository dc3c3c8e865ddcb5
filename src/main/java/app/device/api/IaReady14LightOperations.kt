/*
 * Implements DeviceOperations for IaReady 1.4 lights by forwarding each call to one of two
 * delegates built in the constructor. A TalsaNiaLightOperationsIaReady13 instance handles every
 * operation except readDeviceCommissioningInfo, which goes to a TalsaNiaCalls instance built from
 * the characteristic provider. Both delegates get the same AtombleProvider object. The class keeps
 * no state beyond these two references and adds no checks or ordering of its own. Arguments and
 * results pass through unchanged, so any call order a device needs is set by the caller and the
 * delegates.
 */
package app.device.api

import app.ble.device.BluetoothDevice2
import app.ble.provider.AtombleProvider
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.lights.CharacteristicProviderIaReady14
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightOperationsIaReady13
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import java.io.File
import java.security.cert.X509Certificate

/**
 * The endpoint provider reaches only the TalsaNiaCalls delegate, and the unavailable-on-version
 * message reaches only the light-operations delegate. Changing either constructor argument
 * therefore affects just one path: the commissioning info read, or everything else.
 */
class IaReady14LightOperations(
    endpointProvider: CharacteristicProviderIaReady14,
    atombleProvider: AtombleProvider,
    operationUnavailableOnVersionMessage: String
) : DeviceOperations {
    /**
     * Built once per instance from constructor parameters, so every forwarded operation on this
     * object uses the same delegate. It is not given the endpoint provider, which means operations
     * routed here do not see a CharacteristicProviderIaReady14 passed to this class.
     */
    private val lightOperations = TalsaNiaLightOperationsIaReady13(
        atombleProvider = atombleProvider,
        operationUnavailableOnVersionMessage = operationUnavailableOnVersionMessage
    )
    /**
     * Receives both the IaReady 1.4 characteristic provider and the shared AtombleProvider. In
     * this class it serves only readDeviceCommissioningInfo, so adding another override that uses
     * it is how a further operation would switch to the 1.4 characteristic set.
     */
    private val calls = TalsaNiaCalls(endpointProvider, atombleProvider)

    /**
     * Convenience constructor that creates a new CharacteristicProviderIaReady14 for each instance
     * and then runs the primary constructor, so both property initializers above see it. For
     * example, IaReady14LightOperations(provider) ends up with the message "IaReady 1.4" and a
     * fresh endpoint provider, while passing a second argument replaces only the message.
     */
    constructor(
        atombleProvider: AtombleProvider,
        operationUnavailableOnVersionMessage: String = "IaReady 1.4"
    ) : this(
        endpointProvider = CharacteristicProviderIaReady14(),
        atombleProvider = atombleProvider,
        operationUnavailableOnVersionMessage = operationUnavailableOnVersionMessage
    )

    /**
     * Expression bodies take their return type from the delegate, so changing a return type in
     * TalsaNiaLightOperationsIaReady13 changes it here too. Only the commissioning info read goes
     * through calls, since IaReady 1.4 devices expose that characteristic.
     */
    override fun turnOn(device: BluetoothDevice2, destination: Destination) =
        lightOperations.turnOn(device, destination)

    /**
     * The dimming level is typed MacAddress in the interface and is handed on as received. Any
     * range or encoding rules for it are applied by the delegate, not here.
     */
    override fun turnOnAndMoveToLevel(device: BluetoothDevice2, destination: Destination, dimmingLevel: MacAddress) =
        lightOperations.turnOnAndMoveToLevel(device, destination, dimmingLevel)

    /**
     * The request is created solely through the light-operations delegate. Its result type,
     * including any wrapping it uses, is exactly what that delegate declares.
     */
    override fun createSecureRequest(device: BluetoothDevice2) =
        lightOperations.createSecureRequest(device)

    override fun abortOtaCall(device: BluetoothDevice2) =
        lightOperations.abortOtaCall(device)

    override fun fetchNetworkParameters(device: BluetoothDevice2) =
        lightOperations.fetchNetworkParameters(device)

    override fun zigbeeReset(device: BluetoothDevice2) =
        lightOperations.zigbeeReset(device)

    override fun removeAllZgpDevices(device: BluetoothDevice2) =
        lightOperations.removeAllZgpDevices(device)

    /**
     * Add and remove pairing methods for switches, occupancy sensors and multi-sensors all take
     * the same commissioning notification and sink table pair. Each one passes both values through
     * unchanged and in the same order.
     */
    override fun addMultiSensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.addMultiSensorPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Takes Destination.Unicast rather than Destination, so the compiler stops a group or
     * broadcast target from reaching this reset. delayedFactoryResetGroup further down is the
     * group-typed counterpart.
     */
    override fun delayedFactoryReset(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.delayedFactoryReset(device, destination)

    override fun resetDevice(device: BluetoothDevice2, destination: Destination) =
        lightOperations.resetDevice(device, destination)

    override fun addZgpDeviceToProxyTable(device: BluetoothDevice2, destination: Destination.Unicast, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.addZgpDeviceToProxyTable(device, destination, commissioningNotification, sinkTable)

    override fun dimFullUp(device: BluetoothDevice2, destination: Destination) =
        lightOperations.dimFullUp(device, destination)

    override fun addSwitchPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.addSwitchPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Unlike most scheduling calls here, this one takes no destination. Only the device and the
     * level reach the delegate.
     */
    override fun writeTimeSchedule(device: BluetoothDevice2, dimmingLevel: MacAddress) =
        lightOperations.writeTimeSchedule(device, dimmingLevel)

    /**
     * The timeout in seconds is forwarded without bounds checking. A zero or negative value
     * reaches the delegate as is.
     */
    override fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, timeoutSeconds: Int) =
        lightOperations.enterZigbeeGreenPowerCommissioning(device, timeoutSeconds)

    override fun addOccupancySensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.addOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)

    override fun readConfiguration(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readConfiguration(device, destination)

    override fun addIlluminanceBlockingFilter(device: BluetoothDevice2, destination: Destination, timestamp: Long) =
        lightOperations.addIlluminanceBlockingFilter(device, destination, timestamp)

    /**
     * applyInitialConfiguration and configure, further down, both accept an InitialConfiguration
     * and forward it to same-named delegate methods. Any difference between the two lies entirely
     * in the delegate.
     */
    override fun applyInitialConfiguration(device: BluetoothDevice2, specification: InitialConfiguration) =
        lightOperations.applyInitialConfiguration(device, specification)

    override fun validateOtaImageCall(device: BluetoothDevice2) =
        lightOperations.validateOtaImageCall(device)

    override fun readModel(device: BluetoothDevice2) =
        lightOperations.readModel(device)

    /**
     * The timestamp is a raw Long and is not converted here. Callers must supply it in whatever
     * unit the delegate expects.
     */
    override fun scheduleAt(device: BluetoothDevice2, shortAddress: MacAddress, timestamp: Long) =
        lightOperations.scheduleAt(device, shortAddress, timestamp)

    override fun readFirmwareRevisionString(device: BluetoothDevice2) =
        lightOperations.readFirmwareRevisionString(device)

    /**
     * The entry reads and writes in this class (readEntries, deleteEntry, writeEntries) take a
     * Long index and pass it on untouched. Negative or out-of-range values are left for the
     * delegate or the device to reject.
     */
    override fun readEntries(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readEntries(device, destination)

    override fun synchronizeDeviceTime(device: BluetoothDevice2, destination: Destination, time: ZigbeeInstant) =
        lightOperations.synchronizeDeviceTime(device, destination, time)

    override fun startOtaUpgradeCall(device: BluetoothDevice2) =
        lightOperations.startOtaUpgradeCall(device)

    override fun readZigbeeShortAddress(device: BluetoothDevice2, zigbeeMacAddress: ByteString) =
        lightOperations.readZigbeeShortAddress(device, zigbeeMacAddress)

    override fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readAutoCalibrationLight(device, destination)

    override fun readDeviceUuid(device: BluetoothDevice2) =
        lightOperations.readDeviceUuid(device)

    override fun gattDatabaseHashCall(device: BluetoothDevice2) =
        lightOperations.gattDatabaseHashCall(device)

    override fun readEmergencyTestNextTest(device: BluetoothDevice2, light: Destination.Unicast, emergencyTestType: EmergencyTestType, emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType) =
        lightOperations.readEmergencyTestNextTest(device, light, emergencyTestType, emergencyTestScheduleComponentType)

    override fun readLightDetails(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readLightDetails(device, destination)

    /**
     * This is the one override backed by calls instead of lightOperations. Its return type
     * therefore follows TalsaNiaCalls.readDeviceCommissioningInfo, and the read goes through the
     * endpoint provider given to this class.
     */
    override fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        calls.readDeviceCommissioningInfo(device)

    override fun readExtendedMacAddress(device: BluetoothDevice2) =
        lightOperations.readExtendedMacAddress(device)

    override fun deleteEntry(device: BluetoothDevice2, destination: Destination.Unicast, index: Long) =
        lightOperations.deleteEntry(device, destination, index)

    /**
     * One of two startBlinking overloads. This one carries a destination, while the one taking
     * only a device is declared further down, and Kotlin picks between them by the argument list.
     */
    override fun startBlinking(device: BluetoothDevice2, destination: Destination) =
        lightOperations.startBlinking(device, destination)

    override fun writeDeviceSettings(device: BluetoothDevice2, shortAddress: MacAddress, groupParameters: GroupParameters) =
        lightOperations.writeDeviceSettings(device, shortAddress, groupParameters)

    override fun writeTimeout(device: BluetoothDevice2, shortAddress: MacAddress, timeout: Long) =
        lightOperations.writeTimeout(device, shortAddress, timeout)

    override fun clearAllZgpFilters(device: BluetoothDevice2, destination: Destination) =
        lightOperations.clearAllZgpFilters(device, destination)

    override fun removeSwitchPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.removeSwitchPairing(device, destination, commissioningNotification, sinkTable)

    override fun createRequest(device: BluetoothDevice2) =
        lightOperations.createRequest(device)

    /**
     * Requires Destination.Broadcast, whereas unassignFromGroupEndpoint and
     * assignToGroupEndpointDelayed require Unicast and unassignDevicesFromGroupEndpoint requires
     * GroupDestination. Those subtypes limit, at compile time, which target kinds each group
     * operation accepts.
     */
    override fun assignToGroupEndpoint(device: BluetoothDevice2, destination: Destination.Broadcast, endpoint: Endpoint) =
        lightOperations.assignToGroupEndpoint(device, destination, endpoint)

    override fun startBlinking(device: BluetoothDevice2) =
        lightOperations.startBlinking(device)

    override fun startEmergencyTest(device: BluetoothDevice2, destination: Destination, testType: EmergencyTestType) =
        lightOperations.startEmergencyTest(device, destination, testType)

    override fun exitZigbeeGreenPowerCommissioning(device: BluetoothDevice2) =
        lightOperations.exitZigbeeGreenPowerCommissioning(device)

    /**
     * sendRawPacket and sendCommandBytes both forward a ByteArray unchanged to their same-named
     * delegate methods. The array reference is passed through without validation.
     */
    override fun sendRawPacket(device: BluetoothDevice2, value: ByteArray) =
        lightOperations.sendRawPacket(device, value)

    override fun readDeviceTag(device: BluetoothDevice2) =
        lightOperations.readDeviceTag(device)

    override fun removeMultiSensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.removeMultiSensorPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * GroupDestination-typed counterpart of delayedFactoryReset. It forwards to a separate
     * delegate method rather than sharing the unicast one.
     */
    override fun delayedFactoryResetGroup(device: BluetoothDevice2, destination: Destination.GroupDestination) =
        lightOperations.delayedFactoryResetGroup(device, destination)

    override fun clearAlarm(device: BluetoothDevice2, destination: Destination) =
        lightOperations.clearAlarm(device, destination)

    override fun sendCommandBytes(device: BluetoothDevice2, value: ByteArray) =
        lightOperations.sendCommandBytes(device, value)

    /**
     * This variant takes only the device, with no destination. That separates it from
     * delayedFactoryReset and resetDevice, which both need a target.
     */
    override fun factoryReset(device: BluetoothDevice2) =
        lightOperations.factoryReset(device)

    override fun twMinMax(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.twMinMax(device, destination)

    /**
     * The address list is forwarded as received. An empty list reaches the delegate unchanged, so
     * how an empty schedule list is handled is decided there.
     */
    override fun writeScheduleList(device: BluetoothDevice2, destination: Destination, addressesInDestination: List<MacAddress>) =
        lightOperations.writeScheduleList(device, destination, addressesInDestination)

    override fun stopBlinking(device: BluetoothDevice2, destination: Destination) =
        lightOperations.stopBlinking(device, destination)

    override fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2) =
        lightOperations.awaitReceivedDeviceAnnounce(device)

    override fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress) =
        lightOperations.setZigbeeGreenPowerGroupId(device, zgpGroupId)

    override fun removeOccupancySensorPairing(device: BluetoothDevice2, destination: Destination, commissioningNotification: GpCommissioningNotification, sinkTable: SinkTable) =
        lightOperations.removeOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)

    override fun reboot(device: BluetoothDevice2, destination: Destination) =
        lightOperations.reboot(device, destination)

    override fun readRecord(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readRecord(device, destination)

    override fun readRecordAt(device: BluetoothDevice2, destination: Destination.Unicast, index: Long) =
        lightOperations.readRecordAt(device, destination, index)

    override fun readStatus(device: BluetoothDevice2) =
        lightOperations.readStatus(device)

    /**
     * The network key string is forwarded without any format or length check in this class.
     */
    override fun setNetworkKey(device: BluetoothDevice2, networkKey: String) =
        lightOperations.setNetworkKey(device, networkKey)

    override fun unassignDevicesFromGroupEndpoint(device: BluetoothDevice2, destination: Destination.GroupDestination, page: Long) =
        lightOperations.unassignDevicesFromGroupEndpoint(device, destination, page)

    /**
     * The version bytes and the file are forwarded as a pair. uploadFirmware, further down, takes
     * a file and a progress callback instead, and the two routes are separate delegate methods.
     */
    override fun uploadFile(device: BluetoothDevice2, newUpdateVersion: ByteArray, updateFile: File) =
        lightOperations.uploadFile(device, newUpdateVersion, updateFile)

    override fun writeName(device: BluetoothDevice2, destination: Destination, command: String) =
        lightOperations.writeName(device, destination, command)

    override fun startAutoCalibration(device: BluetoothDevice2, destination: Destination) =
        lightOperations.startAutoCalibration(device, destination)

    override fun readDevice12nc(device: BluetoothDevice2) =
        lightOperations.readDevice12nc(device)

    override fun readGpSinkTable(device: BluetoothDevice2, delay: Long) =
        lightOperations.readGpSinkTable(device, delay)

    override fun saveAutoCalibration(device: BluetoothDevice2, destination: Destination, value: MacAddress) =
        lightOperations.saveAutoCalibration(device, destination, value)

    override fun unassignFromGroupEndpoint(device: BluetoothDevice2, destination: Destination.Unicast, index: Long, endpoint: Endpoint) =
        lightOperations.unassignFromGroupEndpoint(device, destination, index, endpoint)

    override fun readVersionInfo(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readVersionInfo(device, destination)

    /**
     * Pairs with readEmergencyTestNextTest. The read takes a schedule component type and a Unicast
     * light, while this write takes an EmergencyTestParameter and any Destination.
     */
    override fun setNextEmergencyTest(device: BluetoothDevice2, destination: Destination, emergencyTestType: EmergencyTestType, emergencyTestScheduleComponent: EmergencyTestParameter) =
        lightOperations.setNextEmergencyTest(device, destination, emergencyTestType, emergencyTestScheduleComponent)

    override fun startFsm(device: BluetoothDevice2, destination: Destination) =
        lightOperations.startFsm(device, destination)

    override fun readBleAddress(device: BluetoothDevice2) =
        lightOperations.readBleAddress(device)

    override fun startCoordinator(device: BluetoothDevice2) =
        lightOperations.startCoordinator(device)

    override fun stopFsm(device: BluetoothDevice2, destination: Destination) =
        lightOperations.stopFsm(device, destination)

    override fun readBleMacAddress(device: BluetoothDevice2) =
        lightOperations.readBleMacAddress(device)

    override fun addIlluminancePassFilter(device: BluetoothDevice2, destination: Destination, timeout: Long) =
        lightOperations.addIlluminancePassFilter(device, destination, timeout)

    override fun getEnergyReport(device: BluetoothDevice2, destination: Destination) =
        lightOperations.getEnergyReport(device, destination)

    override fun assignToGroupEndpointDelayed(device: BluetoothDevice2, destination: Destination.Unicast, index: Long, endpoint: Endpoint) =
        lightOperations.assignToGroupEndpointDelayed(device, destination, index, endpoint)

    override fun sendConfigurationCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        lightOperations.sendConfigurationCommand(device, destination, command)

    override fun writeEntries(device: BluetoothDevice2, destination: Destination, index: Long, addressesInDestination: List<MacAddress>) =
        lightOperations.writeEntries(device, destination, index, addressesInDestination)

    /**
     * Device-only overload of stopBlinking, the mirror of startBlinking(device) above. The
     * destination overload is a separate delegate method.
     */
    override fun stopBlinking(device: BluetoothDevice2) =
        lightOperations.stopBlinking(device)

    /**
     * The argument order is light operational certificate first, then site certificate. The
     * delegate receives them in that order, so swapping the call arguments would swap their roles.
     */
    override fun verifyCertificates(device: BluetoothDevice2, rawLightOperationalCertificate: X509Certificate, rawSiteCertificate: X509Certificate) =
        lightOperations.verifyCertificates(device, rawLightOperationalCertificate, rawSiteCertificate)

    override fun readCertificate(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readCertificate(device, destination)

    override fun configure(device: BluetoothDevice2, specification: InitialConfiguration) =
        lightOperations.configure(device, specification)

    /**
     * The four flags are positional and forwarded in the same order. Reordering the arguments at a
     * call site silently changes which flag each value sets.
     */
    override fun writeFlags(device: BluetoothDevice2, flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean) =
        lightOperations.writeFlags(device, flag1, flag2, flag3, flag4)

    /**
     * The progress lambda is handed to the delegate as is. How often it is called, and with what
     * Int range, is decided there.
     */
    override fun uploadFirmware(device: BluetoothDevice2, updateFile: File, progress: (Int) -> Unit) =
        lightOperations.uploadFirmware(device, updateFile, progress)

    override fun writeAtTime(device: BluetoothDevice2, destination: Destination, timestamp: Long, levels: Levels) =
        lightOperations.writeAtTime(device, destination, timestamp, levels)

    /**
     * Overload of removeAllZgpDevices that adds a destination, beside the device-only version
     * above. Both forward to same-named delegate overloads.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination) =
        lightOperations.removeAllZgpDevices(device, destination)
}
