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
 * Implements DeviceOperations for IaReady 1.4 devices by forwarding almost every call to the
 * IaReady 1.3 light operations. Nothing here checks, retries or wraps a result, so errors, empty
 * results and out-of-range arguments reach the caller exactly as the delegate produces them.
 * Parameter types, including the narrowed Destination subtypes, come from the interface. A Kotlin
 * override cannot change them, so a narrower or wider destination has to be changed in
 * DeviceOperations first.
 */
class IaReady14LightOperations(
    endpointProvider: CharacteristicProviderIaReady14,
    atombleProvider: AtombleProvider,
    operationUnavailableOnVersionMessage: String
) : DeviceOperations {
    /**
     * The 1.3 operations get the provider and the version text but not the endpoint provider, so
     * the 1.4 characteristics are reached only through calls. The text is passed on so that any
     * message the delegate builds from it names the version given to this class.
     */
    private val lightOperations = TalsaNiaLightOperationsIaReady13(
        atombleProvider = atombleProvider,
        operationUnavailableOnVersionMessage = operationUnavailableOnVersionMessage
    )
    /**
     * Built on the same provider instance as lightOperations, so both paths share one provider.
     */
    private val calls = TalsaNiaCalls(endpointProvider, atombleProvider)

    /**
     * Used by callers that do not supply their own endpoint provider. Each instance built this way
     * gets a new CharacteristicProviderIaReady14, and the version text defaults to "IaReady 1.4".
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
     * TalsaNiaLightOperationsIaReady13 changes it here too. It must still fit the
     * DeviceOperations signature or this class stops compiling.
     */
    override fun createRequest(device: BluetoothDevice2) =
        lightOperations.createRequest(device)

    override fun startPairing(
        device: BluetoothDevice2,
        destination: Destination
    ) =
        lightOperations.startPairing(device, destination)

    override fun setNetworkKey(
        device: BluetoothDevice2,
        networkKey: String
    ) = lightOperations.setNetworkKey(device, networkKey)

    override fun readLabel(
        device: BluetoothDevice2,
        destination: Destination,
    ) = lightOperations.readLabel(device, destination)

    override fun setTimeoutValue(
        device: BluetoothDevice2,
        destination: Destination,
        timeout: Long
    ) = lightOperations.setTimeoutValue(device, destination, timeout)

    override fun readTimeout(
        device: BluetoothDevice2,
        destination: Destination,
    ) = lightOperations.readTimeout(device, destination)

    override fun setDelay(
        device: BluetoothDevice2,
        delay: Long
    ) = lightOperations.setDelay(device, delay)

    override fun reboot(device: BluetoothDevice2) =
        lightOperations.reboot(device)

    override fun readUptime(device: BluetoothDevice2) = lightOperations.readUptime(device)

    override fun readStatusFlags(device: BluetoothDevice2) =
        lightOperations.readStatusFlags(device)

    override fun clearFaults(device: BluetoothDevice2) =
        lightOperations.clearFaults(device)

    override fun readTotalUptime(device: BluetoothDevice2) =
        lightOperations.readTotalUptime(device)

    override fun readDeviceMode(device: BluetoothDevice2) =
        lightOperations.readDeviceMode(device)

    override fun readBootInfo(device: BluetoothDevice2) =
        lightOperations.readBootInfo(device)

    override fun readVersionInfo(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readVersionInfo(device, destination)

    /**
     * readEndpointAt and readAtEndpoint take the same arguments but forward to different delegate
     * methods. Keep each one mapped to its own name.
     */
    override fun readEndpointAt(device: BluetoothDevice2, destination: Destination.Unicast, index: Long, endpoint: Endpoint) =
        lightOperations.readEndpointAt(device, destination, index, endpoint)

    /**
     * Only a broadcast destination is accepted, unlike the unicast-only reads around it. The type
     * keeps a single-device destination from reaching this call at compile time.
     */
    override fun connectEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Broadcast,
        endpoint: Endpoint
    ) = lightOperations.connectEndpoint(device, destination, endpoint)

    override fun readAtEndpoint(device: BluetoothDevice2, destination: Destination.Unicast, index: Long, endpoint: Endpoint) =
        lightOperations.readAtEndpoint(device, destination, index, endpoint)

    override fun readTestStatus(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readTestStatus(device, destination)

    override fun readEmergencyTestResult(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readEmergencyTestResult(device, destination)

    override fun readLightLevel(device: BluetoothDevice2) =
        lightOperations.readLightLevel(device)

    /**
     * The level is forwarded without a range check.
     */
    override fun setBrightnessLevel(device: BluetoothDevice2, brightnessLevel: Int) =
        lightOperations.setBrightnessLevel(device, brightnessLevel)

    override fun writeDimmingLevel(device: BluetoothDevice2, dimmingLevel: ByteString) =
        lightOperations.writeDimmingLevel(device, dimmingLevel)

    override fun readLightInfo(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readLightInfo(device, destination)
    override fun writeAtTime(device: BluetoothDevice2, destination: Destination, time: Long, levels: Levels)
    = lightOperations.writeAtTime(device, destination, time, levels)

    override fun readPowerState(device: BluetoothDevice2) =
        lightOperations.readPowerState(device)

    override fun readTemperature(device: BluetoothDevice2) =
        lightOperations.readTemperature(device)

    override fun readSerialNumber(device: BluetoothDevice2) =
        lightOperations.readSerialNumber(device)

    override fun writeTimeSchedule(device: BluetoothDevice2, value: ByteArray) =
        lightOperations.writeTimeSchedule(device, value)

    override fun readSchedule(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readSchedule(device, destination)

    override fun writeScheduleList(device: BluetoothDevice2, destination: Destination, addressesInDestination: List<ByteArray>) =
        lightOperations.writeScheduleList(device, destination, addressesInDestination)

    override fun scheduleEmergencyTest(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ) =
        lightOperations.scheduleEmergencyTest(device, light, emergencyTestType, emergencyTestScheduleComponentType)

    override fun writeEmergencyTestSchedule(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) =
        lightOperations.writeEmergencyTestSchedule(device, destination, emergencyTestType, emergencyTestScheduleComponent)

    override fun writeSchedule(
        device: BluetoothDevice2,
        destination: Destination,
        dimmingLevel: ByteString
    ) =
        lightOperations.writeSchedule(device, destination, dimmingLevel)

    override fun startEmergencyTest(device: BluetoothDevice2, destination: Destination, testType: EmergencyTestType) =
        lightOperations.startEmergencyTest(device, destination, testType)

    override fun clearFailureCount(device: BluetoothDevice2, destination: Destination) =
        lightOperations.clearFailureCount(device, destination)

    override fun clearAlarm(device: BluetoothDevice2, destination: Destination) =
        lightOperations.clearAlarm(device, destination)

    /**
     * Only a group destination is accepted, so a unicast or broadcast target cannot be passed
     * here.
     */
    override fun readAlarm(device: BluetoothDevice2, destination: Destination.GroupDestination) =
        lightOperations.readAlarm(device, destination)

    override fun startTime(device: BluetoothDevice2, destination: Destination) =
        lightOperations.startTime(device, destination)

    override fun uploadFirmware(
        device: BluetoothDevice2,
        updateFile: File,
        progress: (Float) -> Unit
    ) =
        lightOperations.uploadFirmware(device, updateFile, progress)

    override fun resetDevice(device: BluetoothDevice2, destination: Destination) =
        lightOperations.resetDevice(device, destination)

    override fun statusDetails(device: BluetoothDevice2, destination: Destination) =
        lightOperations.statusDetails(device, destination)

    override fun writeCertificateChain(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeCertificateChain(device, destination, commissioningNotification, sinkTable)

    override fun readGroup(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readGroup(device, destination)

    override fun readFirmwareInfo(device: BluetoothDevice2) =
        lightOperations.readFirmwareInfo(device)

    override fun writeAuthKey(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeAuthKey(device, destination, commissioningNotification, sinkTable)

    override fun writeEmergencyTestConfig(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeEmergencyTestConfig(device, destination, commissioningNotification, sinkTable)


    override fun writeSecureKey(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeSecureKey(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun applyInitialConfiguration(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) =
        lightOperations.applyInitialConfiguration(device, specification)

    override fun writeInitialConfiguration(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) =
        lightOperations.writeInitialConfiguration(device, specification)

    override fun sendRawPacket(device: BluetoothDevice2, value: ByteArray) =
        lightOperations.sendRawPacket(device, value)

    override fun sendCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        lightOperations.sendCommand(device, destination, command)

    override fun sendDebugCommand(device: BluetoothDevice2, destination: Destination, command: String) =
        lightOperations.sendDebugCommand(device, destination, command)

    override fun verifyCertificates(
        device: BluetoothDevice2,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ) =
        lightOperations.verifyCertificates(device, rawLightOperationalCertificate, rawSiteCertificate)

    override fun readConfig(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readConfig(device, destination)

    override fun readBatteryState(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readBatteryState(device, destination)

    override fun readDeviceState(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readDeviceState(device, destination)

    override fun readBootState(device: BluetoothDevice2) =
        lightOperations.readBootState(device)

    override fun readLastError(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readLastError(device, destination)

    override fun writeKeyPair(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeKeyPair(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun writeBackupKey(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeBackupKey(device, destination, commissioningNotification, sinkTable)

    override fun readFlags(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readFlags(device, destination)

    override fun writeFlags(
        device: BluetoothDevice2,
        desiredMode: Boolean,
        prohibitFallbackToFactoryDefault: Boolean,
        bootToFactoryDefault: Boolean,
        decommissionOnClearMode: Boolean
    ) =
        lightOperations.writeFlags(
            device,
            desiredMode,
            prohibitFallbackToFactoryDefault,
            bootToFactoryDefault,
            decommissionOnClearMode
        )

    override fun readIdentity(device: BluetoothDevice2, destination: Destination) =
        lightOperations.readIdentity(device, destination)

    override fun readDeviceCode(device: BluetoothDevice2) =
        lightOperations.readDeviceCode(device)

    override fun readHardwareId(device: BluetoothDevice2) =
        lightOperations.readHardwareId(device)

    // Served by the IaReady 1.4 calls instead of the 1.3 light operations.
    override fun readChecksum(device: BluetoothDevice2) = calls.readDeviceCommissioningInfo(device)

    override fun writeNetworkKey(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) =
        lightOperations.writeNetworkKey(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )

    override fun setTimestamp(
        device: BluetoothDevice2,
        destination: Destination,
        timestamp: Long
    ) =
        lightOperations.setTimestamp(device, destination, timestamp)

    override fun readNetworkInfo(device: BluetoothDevice2) =
        lightOperations.readNetworkInfo(device)

    override fun writeEntries(device: BluetoothDevice2, destination: Destination, index: Long, addressesInDestination: List<ByteArray>) =
        lightOperations.writeEntries(device, destination, index, addressesInDestination)

    override fun readRecord(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readRecord(device, destination)

    override fun readMode(device: BluetoothDevice2) = lightOperations.readMode(device)

    override fun readRecordAt(device: BluetoothDevice2, destination: Destination.Unicast, index: Long) =
        lightOperations.readRecordAt(device, destination, index)

    override fun writeLightSettings(
        device: BluetoothDevice2,
        destination: Destination,
        time: ZigbeeInstant
    ) =
        lightOperations.writeLightSettings(device, destination, time)

    /**
     * Goes through the 1.3 light operations, whereas readChecksum calls
     * readDeviceCommissioningInfo on the 1.4 calls. The two routes are separate, and changing one
     * does not change the other.
     */
    override fun readDeviceCommissioningInfo(device: BluetoothDevice2) =
        lightOperations.readDeviceCommissioningInfo(device)

    override fun setShortAddress(device: BluetoothDevice2, shortAddress: ByteString, value: Long) =
        lightOperations.setShortAddress(device, shortAddress, value)

    override fun resetShortAddress(device: BluetoothDevice2, shortAddress: ByteString, value: Long) =
        lightOperations.resetShortAddress(device, shortAddress, value)

    override fun writeGroupParameters(device: BluetoothDevice2, shortAddress: ByteString, groupParameters: GroupParameters) =
        lightOperations.writeGroupParameters(device, shortAddress, groupParameters)

    override fun setZigbeeMacAddress(device: BluetoothDevice2, zigbeeMacAddress: MacAddress) =
        lightOperations.setZigbeeMacAddress(device, zigbeeMacAddress)

    override fun setZgpGroupId(device: BluetoothDevice2, zgpGroupId: ByteString) =
        lightOperations.setZgpGroupId(device, zgpGroupId)

    override fun writeAttribute(device: BluetoothDevice2, destination: Destination, value: ByteString) =
        lightOperations.writeAttribute(device, destination, value)

    override fun readDiagnostics(device: BluetoothDevice2) =
        lightOperations.readDiagnostics(device)

    override fun readProductInfo(device: BluetoothDevice2) =
        lightOperations.readProductInfo(device)

    override fun readEnergyReport(device: BluetoothDevice2) =
        lightOperations.readEnergyReport(device)


    /**
     * Only a group destination is accepted. The page number is forwarded unchecked, so any limit
     * on it is left to the delegate.
     */
    override fun readPage(device: BluetoothDevice2, destination: Destination.GroupDestination, page: Long) =
        lightOperations.readPage(device, destination, page)

    override fun readAllEntries(device: BluetoothDevice2) =
        lightOperations.readAllEntries(device)

    override fun readLog(device: BluetoothDevice2) =
        lightOperations.readLog(device)

    override fun readEntries(device: BluetoothDevice2, destination: Destination.Unicast) =
        lightOperations.readEntries(device, destination)

    override fun deleteEntry(device: BluetoothDevice2, destination: Destination.Unicast, index: Long) =
        lightOperations.deleteEntry(device, destination, index)

    override fun uploadFile(
        device: BluetoothDevice2,
        newUpdateVersion: ByteArray,
        updateFile: File,
    ) =
        lightOperations.uploadFile(device, newUpdateVersion, updateFile)
}
