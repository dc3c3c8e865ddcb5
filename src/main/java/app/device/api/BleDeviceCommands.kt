/*
 * Implements DeviceOperations by handing every call to one of two helper objects that are built
 * once per instance and share the same AtombleProvider. Most calls pass their arguments unchanged
 * to an IaReady14LightOperations helper. The time-sync and emergency-test calls first wrap the
 * destination and the stored deviceVersion in a CallMetadata, then call TalsaNiaCalls. Neither
 * helper is replaced after construction, so every call on one facade instance goes through the
 * same two objects. This class does not check, convert or reorder any argument, and it requires no
 * call order among its own methods.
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
import com.rensabex.talsania.ble2core.internal.operations.CallMetadata
import com.rensabex.talsania.ble2core.internal.operations.DeviceVersion
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls
import com.rensabex.talsania.ble2core.internal.operations.lights.CharacteristicProviderIaReady14
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import java.io.File
import java.security.cert.X509Certificate

/**
 * Facade over two back ends. Almost every DeviceOperations member forwards unchanged to
 * providerCommands. Only synchronizeDeviceTime, readEmergencyTestNextTest, startEmergencyTest and
 * setNextEmergencyTest go through talsaNiaCalls. Moving an operation from one helper to the
 * other changes whether deviceVersion reaches the device call, because only the talsaNiaCalls
 * path receives it.
 */
class BleDeviceCommands(
    endpointProvider: CharacteristicProviderIaReady14,
    atombleProvider: AtombleProvider,
    operationUnavailableOnVersionMessage: String = "McReady 1.5",
    private val deviceVersion: DeviceVersion = DeviceVersion.SSKU
) : DeviceOperations {

    /**
     * The operationUnavailableOnVersionMessage argument is used only here, when the helper is
     * built. This class never reads it again, so a different message needs a new facade instance.
     */
    private val providerCommands =
        IaReady14LightOperations(atombleProvider, operationUnavailableOnVersionMessage)
    /**
     * This is the only place endpointProvider is used. Both helpers receive the same
     * atombleProvider object, so calls through either path go to one provider instance.
     */
    private val talsaNiaCalls = TalsaNiaCalls(endpointProvider, atombleProvider)

    /**
     * Convenience form for callers without an endpoint provider. Each instance gets its own new
     * CharacteristicProviderIaReady14, and deviceVersion falls back to DeviceVersion.SSKU. Every
     * talsaNiaCalls request from such an instance is therefore tagged SSKU.
     */
    constructor(
        atombleProvider: AtombleProvider,
        operationUnavailableOnVersionMessage: String = "McReady 1.5",
    ) : this(
        endpointProvider = CharacteristicProviderIaReady14(),
        atombleProvider = atombleProvider,
        operationUnavailableOnVersionMessage = operationUnavailableOnVersionMessage,
    )

    /**
     * Each override has an expression body, so its return type is inferred from the helper call. A
     * change to a helper's return type must still match the DeviceOperations declaration, or this
     * class stops compiling.
     */
    override fun turnOn(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.turnOn(bluetoothDevice, destination)
    /**
     * dimmingLevel is forwarded as the MacAddress value it arrives as, and no level scaling
     * happens here. writeTimeSchedule and saveAutoCalibration pass their MacAddress values through
     * the same way.
     */
    override fun turnOnAndMoveToLevel(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        dimmingLevel: MacAddress
    ) = providerCommands.turnOnAndMoveToLevel(bluetoothDevice, destination, dimmingLevel)

    /**
     * Takes only the device and no destination. createRequest has the same shape but calls a
     * different helper method, so the two are not interchangeable.
     */
    override fun createSecureRequest(bluetoothDevice: BluetoothDevice2) =
        providerCommands.createSecureRequest(bluetoothDevice)

    /**
     * abortOtaCall, startOtaUpgradeCall, validateOtaImageCall, uploadFile and uploadFirmware are
     * each forwarded on their own. This class keeps no OTA state and does not enforce their order.
     */
    override fun abortOtaCall(bluetoothDevice: BluetoothDevice2) =
        providerCommands.abortOtaCall(bluetoothDevice)

    override fun fetchNetworkParameters(bluetoothDevice: BluetoothDevice2) =
        providerCommands.fetchNetworkParameters(bluetoothDevice)

    /**
     * Takes only the device. resetDevice, reboot, factoryReset and the delayed resets are separate
     * helper calls with their own signatures.
     */
    override fun zigbeeReset(bluetoothDevice: BluetoothDevice2) =
        providerCommands.zigbeeReset(bluetoothDevice)

    /**
     * This overload takes no destination. Another removeAllZgpDevices overload later in the class
     * also takes a Destination, and Kotlin picks between them by argument count.
     */
    override fun removeAllZgpDevices(bluetoothDevice: BluetoothDevice2) =
        providerCommands.removeAllZgpDevices(bluetoothDevice)

    /**
     * The four pairing operations for switches, occupancy sensors and multi-sensors, in both add
     * and remove forms, all take device, destination, commissioning notification and sink table.
     * Each forwards them in that order.
     */
    override fun addMultiSensorPairing(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.addMultiSensorPairing(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    /**
     * The signature allows only a Unicast destination. delayedFactoryResetGroup covers group
     * addresses, and factoryReset targets the connected device with no destination.
     */
    override fun delayedFactoryReset(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Unicast
    ) = providerCommands.delayedFactoryReset(bluetoothDevice, destination)

    /**
     * Accepts any Destination subtype, unlike delayedFactoryReset.
     */
    override fun resetDevice(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.resetDevice(bluetoothDevice, destination)

    /**
     * Requires a Unicast destination, while the pairing methods with the same argument shape
     * accept any Destination.
     */
    override fun addZgpDeviceToProxyTable(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.addZgpDeviceToProxyTable(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    override fun dimFullUp(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.dimFullUp(bluetoothDevice, destination)

    /**
     * removeSwitchPairing takes the same four arguments, so the data used to add a pairing can be
     * passed back unchanged to remove it.
     */
    override fun addSwitchPairing(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.addSwitchPairing(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    /**
     * No destination parameter, so the schedule goes to the connected device only.
     */
    override fun writeTimeSchedule(
        bluetoothDevice: BluetoothDevice2,
        dimmingLevel: MacAddress
    ) = providerCommands.writeTimeSchedule(bluetoothDevice, dimmingLevel)

    /**
     * timeoutSeconds is forwarded with no range check in this class.
     */
    override fun enterZigbeeGreenPowerCommissioning(bluetoothDevice: BluetoothDevice2, timeoutSeconds: Int) =
        providerCommands.enterZigbeeGreenPowerCommissioning(bluetoothDevice, timeoutSeconds)

    override fun addOccupancySensorPairing(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.addOccupancySensorPairing(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    override fun readConfiguration(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.readConfiguration(bluetoothDevice, destination)

    /**
     * timestamp is a plain Long forwarded without unit conversion. addIlluminancePassFilter, writeTimeout,
     * scheduleAt and readGpSinkTable pass their Long values through the same way.
     */
    override fun addIlluminanceBlockingFilter(bluetoothDevice: BluetoothDevice2, destination: Destination, timestamp: Long) =
        providerCommands.addIlluminanceBlockingFilter(bluetoothDevice, destination, timestamp)

    /**
     * applyInitialConfiguration and configure both take an InitialConfiguration but call different
     * helper methods. Choosing one over the other changes which helper path runs.
     */
    override fun applyInitialConfiguration(
        bluetoothDevice: BluetoothDevice2,
        specification: InitialConfiguration
    ) = providerCommands.applyInitialConfiguration(bluetoothDevice, specification)

    /**
     * Takes only the device. It belongs to the OTA group described at abortOtaCall.
     */
    override fun validateOtaImageCall(bluetoothDevice: BluetoothDevice2) =
        providerCommands.validateOtaImageCall(bluetoothDevice)

    override fun readModel(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readModel(bluetoothDevice)

    /**
     * Here the target is a MacAddress shortAddress rather than a Destination. writeDeviceSettings
     * and writeTimeout address their target the same way.
     */
    override fun scheduleAt(
        bluetoothDevice: BluetoothDevice2,
        shortAddress: MacAddress,
        timestamp: Long
    ) = providerCommands.scheduleAt(bluetoothDevice, shortAddress, timestamp)

    /**
     * The firmware revision string is read from the connected device. readVersionInfo, which takes
     * a Destination, is a separate call.
     */
    override fun readFirmwareRevisionString(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readFirmwareRevisionString(bluetoothDevice)

    /**
     * Together with writeEntries and deleteEntry this covers the entry table. readEntries and
     * deleteEntry accept only Unicast, while writeEntries accepts any Destination.
     */
    override fun readEntries(bluetoothDevice: BluetoothDevice2, destination: Destination.Unicast) =
        providerCommands.readEntries(bluetoothDevice, destination)

    /**
     * Goes to talsaNiaCalls.synchronizeDeviceTime, not to providerCommands. The device
     * receives only the destination, this instance's deviceVersion and the given time. A new
     * CallMetadata is built on every call, as in the other three talsaNiaCalls paths.
     */
    override fun synchronizeDeviceTime(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        time: ZigbeeInstant
    ) = talsaNiaCalls.synchronizeDeviceTime(
        bluetoothDevice,
        CallMetadata(destination, deviceVersion),
        time
    )

    override fun startOtaUpgradeCall(bluetoothDevice: BluetoothDevice2) =
        providerCommands.startOtaUpgradeCall(bluetoothDevice)

    /**
     * The address is given as a ByteString, not a MacAddress. The caller must supply it in the
     * form the helper expects, because nothing is converted here.
     */
    override fun readZigbeeShortAddress(bluetoothDevice: BluetoothDevice2, zigbeeMacAddress: ByteString) =
        providerCommands.readZigbeeShortAddress(bluetoothDevice, zigbeeMacAddress)

    /**
     * Reads back calibration state from a single Unicast light. startAutoCalibration and
     * saveAutoCalibration take any Destination.
     */
    override fun readAutoCalibrationLight(bluetoothDevice: BluetoothDevice2, destination: Destination.Unicast) =
        providerCommands.readAutoCalibrationLight(bluetoothDevice, destination)

    override fun readDeviceUuid(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readDeviceUuid(bluetoothDevice)

    override fun gattDatabaseHashCall(bluetoothDevice: BluetoothDevice2) =
        providerCommands.gattDatabaseHashCall(bluetoothDevice)

    /**
     * Goes to talsaNiaCalls.readEmergencyTestNextTest with the test type and schedule
     * component. The light becomes the CallMetadata destination, so the signature accepts only a
     * Unicast address.
     */
    override fun readEmergencyTestNextTest(
        bluetoothDevice: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ) = talsaNiaCalls.readEmergencyTestNextTest(
        bluetoothDevice,
        CallMetadata(light, deviceVersion),
        emergencyTestType,
        emergencyTestScheduleComponentType
    )

    /**
     * Limited to Unicast, like most read calls here that take a destination. readConfiguration,
     * readVersionInfo and readCertificate accept any Destination.
     */
    override fun readLightDetails(bluetoothDevice: BluetoothDevice2, destination: Destination.Unicast) =
        providerCommands.readLightDetails(bluetoothDevice, destination)

    override fun readDeviceCommissioningInfo(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readDeviceCommissioningInfo(bluetoothDevice)

    override fun readExtendedMacAddress(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readExtendedMacAddress(bluetoothDevice)

    /**
     * index is forwarded unchecked, as in readRecordAt, unassignFromGroupEndpoint and assignToGroupEndpointDelayed. Bounds
     * are enforced, if at all, below this class.
     */
    override fun deleteEntry(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long
    ) = providerCommands.deleteEntry(bluetoothDevice, destination, index)

    /**
     * This overload takes a destination. A device-only startBlinking appears later, and
     * stopBlinking has the same pair of overloads.
     */
    override fun startBlinking(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.startBlinking(bluetoothDevice, destination)

    /**
     * groupParameters is forwarded as given. Any merging with the device's current settings
     * happens in the helper, if at all.
     */
    override fun writeDeviceSettings(
        bluetoothDevice: BluetoothDevice2,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ) = providerCommands.writeDeviceSettings(bluetoothDevice, shortAddress, groupParameters)

    /**
     * timeout is a raw Long with no unit conversion, as noted at addIlluminanceBlockingFilter.
     */
    override fun writeTimeout(
        bluetoothDevice: BluetoothDevice2,
        shortAddress: MacAddress,
        timeout: Long
    ) = providerCommands.writeTimeout(bluetoothDevice, shortAddress, timeout)

    /**
     * Accepts any Destination, so it may be given a group or broadcast address. Nothing here
     * narrows the type.
     */
    override fun clearAllZgpFilters(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.clearAllZgpFilters(bluetoothDevice, destination)

    override fun removeSwitchPairing(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.removeSwitchPairing(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    /**
     * Device-only request. See createSecureRequest for its counterpart.
     */
    override fun createRequest(bluetoothDevice: BluetoothDevice2) =
        providerCommands.createRequest(bluetoothDevice)

    /**
     * Only a Broadcast destination compiles here. The assign and unassign variants elsewhere use
     * Unicast or GroupDestination instead.
     */
    override fun assignToGroupEndpoint(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Broadcast,
        endpoint: Endpoint
    ) = providerCommands.assignToGroupEndpoint(bluetoothDevice, destination, endpoint)

    /**
     * Device-only overload. Overload resolution by argument count picks this one when no
     * destination is passed.
     */
    override fun startBlinking(bluetoothDevice: BluetoothDevice2) =
        providerCommands.startBlinking(bluetoothDevice)

    /**
     * Goes to talsaNiaCalls.clearEmergencyTestResult for testType on the destination, tagged
     * with this instance's deviceVersion.
     */
    override fun startEmergencyTest(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        testType: EmergencyTestType
    ) = talsaNiaCalls.clearEmergencyTestResult(
        bluetoothDevice,
        CallMetadata(destination, deviceVersion),
        testType
    )

    /**
     * Counterpart of enterZigbeeGreenPowerCommissioning. This class keeps no commissioning state,
     * so nothing stops an exit without a prior enter.
     */
    override fun exitZigbeeGreenPowerCommissioning(bluetoothDevice: BluetoothDevice2) =
        providerCommands.exitZigbeeGreenPowerCommissioning(bluetoothDevice)

    /**
     * The ByteArray is passed on as the same reference, and this class makes no copy.
     * sendCommandBytes forwards its array the same way to a different helper method.
     */
    override fun sendRawPacket(bluetoothDevice: BluetoothDevice2, value: ByteArray) =
        providerCommands.sendRawPacket(bluetoothDevice, value)

    override fun readDeviceTag(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readDeviceTag(bluetoothDevice)

    override fun removeMultiSensorPairing(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.removeMultiSensorPairing(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    /**
     * Restricted to GroupDestination by its signature, as unassignDevicesFromGroupEndpoint is.
     */
    override fun delayedFactoryResetGroup(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.GroupDestination
    ) = providerCommands.delayedFactoryResetGroup(bluetoothDevice, destination)

    /**
     * Accepts any Destination and forwards it without narrowing.
     */
    override fun clearAlarm(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.clearAlarm(bluetoothDevice, destination)

    override fun sendCommandBytes(bluetoothDevice: BluetoothDevice2, value: ByteArray) =
        providerCommands.sendCommandBytes(bluetoothDevice, value)

    /**
     * Targets the connected device directly, with no destination argument.
     */
    override fun factoryReset(bluetoothDevice: BluetoothDevice2) =
        providerCommands.factoryReset(bluetoothDevice)

    /**
     * Unicast only. It reads from one light.
     */
    override fun twMinMax(bluetoothDevice: BluetoothDevice2, destination: Destination.Unicast) =
        providerCommands.twMinMax(bluetoothDevice, destination)

    /**
     * The address list is forwarded as given, including when it is empty. This class does not
     * check that the addresses belong to destination.
     */
    override fun writeScheduleList(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ) = providerCommands.writeScheduleList(bluetoothDevice, destination, addressesInDestination)

    override fun stopBlinking(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.stopBlinking(bluetoothDevice, destination)

    /**
     * Only the device is passed. Any waiting or timeout behaviour lies in the helper, because this
     * class adds none.
     */
    override fun awaitReceivedDeviceAnnounce(bluetoothDevice: BluetoothDevice2) =
        providerCommands.awaitReceivedDeviceAnnounce(bluetoothDevice)

    /**
     * The group id arrives as a MacAddress and is forwarded without any range check.
     */
    override fun setZigbeeGreenPowerGroupId(bluetoothDevice: BluetoothDevice2, zgpGroupId: MacAddress) =
        providerCommands.setZigbeeGreenPowerGroupId(bluetoothDevice, zgpGroupId)

    /**
     * Mirror of addOccupancySensorPairing with the same argument order.
     */
    override fun removeOccupancySensorPairing(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = providerCommands.removeOccupancySensorPairing(
        bluetoothDevice,
        destination,
        commissioningNotification,
        sinkTable
    )

    /**
     * Accepts any Destination, like resetDevice.
     */
    override fun reboot(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.reboot(bluetoothDevice, destination)

    /**
     * Reads without an index. readRecordAt is the indexed form.
     */
    override fun readRecord(bluetoothDevice: BluetoothDevice2, destination: Destination.Unicast) =
        providerCommands.readRecord(bluetoothDevice, destination)

    /**
     * index is a Long forwarded unchecked, as noted at deleteEntry.
     */
    override fun readRecordAt(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long
    ) = providerCommands.readRecordAt(bluetoothDevice, destination, index)

    override fun readStatus(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readStatus(bluetoothDevice)

    /**
     * The key is a String forwarded without any format or length check here.
     */
    override fun setNetworkKey(bluetoothDevice: BluetoothDevice2, networkKey: String) =
        providerCommands.setNetworkKey(bluetoothDevice, networkKey)

    /**
     * page is a Long passed straight through. Any paging loop is the caller's job, because this
     * method makes one helper call per invocation.
     */
    override fun unassignDevicesFromGroupEndpoint(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.GroupDestination,
        page: Long
    ) = providerCommands.unassignDevicesFromGroupEndpoint(bluetoothDevice, destination, page)

    /**
     * The file is not opened or read in this class. It is handed to the helper together with
     * newUpdateVersion.
     */
    override fun uploadFile(bluetoothDevice: BluetoothDevice2, newUpdateVersion: ByteArray, updateFile: File) =
        providerCommands.uploadFile(bluetoothDevice, newUpdateVersion,  updateFile)

    /**
     * The name travels in the parameter called command. sendConfigurationCommand has the same
     * signature but reaches a different helper method.
     */
    override fun writeName(bluetoothDevice: BluetoothDevice2, destination: Destination, command: String) =
        providerCommands.writeName(bluetoothDevice, destination, command)

    override fun startAutoCalibration(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.startAutoCalibration(bluetoothDevice, destination)

    override fun readDevice12nc(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readDevice12nc(bluetoothDevice)

    /**
     * delay is a Long forwarded unchanged.
     */
    override fun readGpSinkTable(bluetoothDevice: BluetoothDevice2, delay: Long) =
        providerCommands.readGpSinkTable(bluetoothDevice, delay)

    /**
     * value is a MacAddress forwarded unchanged. See readAutoCalibrationLight for the related
     * calls.
     */
    override fun saveAutoCalibration(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        value: MacAddress
    ) = providerCommands.saveAutoCalibration(bluetoothDevice, destination, value)

    /**
     * Unicast plus index plus endpoint, the same shape as assignToGroupEndpointDelayed. Swapping
     * the two calls still compiles, so check the method name when editing.
     */
    override fun unassignFromGroupEndpoint(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long,
        endpoint: Endpoint
    ) = providerCommands.unassignFromGroupEndpoint(bluetoothDevice, destination, index, endpoint)

    /**
     * Accepts any Destination, unlike the Unicast-only reads such as readLightDetails.
     */
    override fun readVersionInfo(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.readVersionInfo(bluetoothDevice, destination)

    /**
     * Goes to talsaNiaCalls.setNextEmergencyTest. The last argument is an
     * EmergencyTestParameter here, unlike the EmergencyTestScheduleComponentType that
     * readEmergencyTestNextTest takes, so the two are not interchangeable.
     */
    override fun setNextEmergencyTest(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) = talsaNiaCalls.setNextEmergencyTest(
        bluetoothDevice,
        CallMetadata(destination, deviceVersion),
        emergencyTestType,
        emergencyTestScheduleComponent
    )

    /**
     * startFsm and stopFsm take the same arguments. This class tracks no running state between
     * them.
     */
    override fun startFsm(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.startFsm(bluetoothDevice, destination)

    /**
     * readBleAddress and readBleMacAddress are separate helper calls. Each returns whatever its
     * own helper method produces.
     */
    override fun readBleAddress(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readBleAddress(bluetoothDevice)

    override fun startCoordinator(bluetoothDevice: BluetoothDevice2) =
        providerCommands.startCoordinator(bluetoothDevice)

    override fun stopFsm(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.stopFsm(bluetoothDevice, destination)

    override fun readBleMacAddress(bluetoothDevice: BluetoothDevice2) =
        providerCommands.readBleMacAddress(bluetoothDevice)

    /**
     * timeout is forwarded as a raw Long. The related addIlluminanceBlockingFilter calls its Long
     * a timestamp.
     */
    override fun addIlluminancePassFilter(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        timeout: Long
    ) = providerCommands.addIlluminancePassFilter(bluetoothDevice, destination, timeout)

    override fun getEnergyReport(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.getEnergyReport(bluetoothDevice, destination)

    /**
     * index is forwarded unchecked. See unassignFromGroupEndpoint for the matching removal.
     */
    override fun assignToGroupEndpointDelayed(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination.Unicast,
        index: Long,
        endpoint: Endpoint
    ) = providerCommands.assignToGroupEndpointDelayed(bluetoothDevice, destination, index, endpoint)

    override fun sendConfigurationCommand(bluetoothDevice: BluetoothDevice2, destination: Destination, command: String) =
        providerCommands.sendConfigurationCommand(bluetoothDevice, destination, command)

    /**
     * index and addressesInDestination go through unchanged, and an empty list is forwarded as is.
     */
    override fun writeEntries(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        index: Long,
        addressesInDestination: List<MacAddress>
    ) = providerCommands.writeEntries(bluetoothDevice, destination, index, addressesInDestination)

    override fun stopBlinking(bluetoothDevice: BluetoothDevice2) =
        providerCommands.stopBlinking(bluetoothDevice)

    /**
     * Both parameters are X509Certificate, so swapping the light and site certificates still
     * compiles. The order must match the helper's parameters.
     */
    override fun verifyCertificates(
        bluetoothDevice: BluetoothDevice2,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ) = providerCommands.verifyCertificates(bluetoothDevice, rawLightOperationalCertificate, rawSiteCertificate)

    override fun readCertificate(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.readCertificate(bluetoothDevice, destination)

    override fun configure(bluetoothDevice: BluetoothDevice2, specification: InitialConfiguration) =
        providerCommands.configure(bluetoothDevice, specification)

    /**
     * The four flags are positional Booleans with no names at the call site. A swapped argument
     * compiles silently, so their order must match the helper.
     */
    override fun writeFlags(
        bluetoothDevice: BluetoothDevice2,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        flag4: Boolean
    ) = providerCommands.writeFlags(bluetoothDevice, flag1, flag2, flag3, flag4)

    /**
     * The progress callback is forwarded and never called by this class. Whatever values it
     * receives come from the helper.
     */
    override fun uploadFirmware(
        bluetoothDevice: BluetoothDevice2,
        updateFile: File,
        progress: (Int) -> Unit
    ) = providerCommands.uploadFirmware(bluetoothDevice, updateFile, progress)

    /**
     * timestamp is a raw Long and levels a Levels value. Both are forwarded without conversion.
     */
    override fun writeAtTime(
        bluetoothDevice: BluetoothDevice2,
        destination: Destination,
        timestamp: Long,
        levels: Levels
    ) = providerCommands.writeAtTime(bluetoothDevice, destination, timestamp, levels)

    /**
     * Destination-taking overload of removeAllZgpDevices. See the device-only form earlier in the
     * class.
     */
    override fun removeAllZgpDevices(bluetoothDevice: BluetoothDevice2, destination: Destination) =
        providerCommands.removeAllZgpDevices(bluetoothDevice, destination)
}
