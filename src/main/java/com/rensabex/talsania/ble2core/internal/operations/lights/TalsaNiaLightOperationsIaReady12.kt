package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.provider.AtombleProvider
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.callOn
import device.BleDevice
import java.io.File
import java.security.cert.X509Certificate
import model.ByteValue
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import operations.LightOperations
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable

/**
 * Operations for IaReady 1.2 devices.
 * Delegates to [TalsaNiaDefaultLightOperations], but throws an
 * [UnsupportedOperationException] when calling operations the devices don't support.
 */
@Suppress("detekt:TooManyFunctions")
internal class TalsaNiaLightOperationsIaReady12 private constructor(
    characteristicProvider: CharacteristicProviderIaReady12,
    atombleProvider: AtombleProvider,
    private val versionName: String
) : LightOperations {
    /**
     * Public entry point, and it always pairs the instance with a fresh
     * CharacteristicProviderIaReady12. The string given here is stored as versionName and is used
     * only inside the UnsupportedOperationException messages. With the default, a message reads
     * "... not available on IaReady 1.2 devices!", so pass a device family name rather than a full
     * sentence.
     */
    constructor(
        atombleProvider: AtombleProvider,
        operationUnavailableOnVersionMessage: String = "IaReady 1.2"
    ) : this(
        CharacteristicProviderIaReady12(),
        atombleProvider,
        operationUnavailableOnVersionMessage
    )

    /**
     * Built once per instance with this family's characteristic provider. Every delegated call
     * below reuses the default request logic but goes through the IaReady 1.2 characteristics.
     */
    private val defaultOperations =
        TalsaNiaDefaultLightOperations(
            characteristicProvider,
            atombleProvider
        )

    @Suppress("detekt:LongMethod")
    override fun startPairing(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.startPairing(device, destination)

    /**
     * Delegating overrides infer their return types from TalsaNiaDefaultLightOperations, so a
     * signature change there carries through here without an edit.
     */
    override fun writeDimming(
        device: BleDevice,
        destination: Destination,
        dimmingLevel: ByteValue
    ) = defaultOperations.writeDimming(
        device,
        destination,
        dimmingLevel
    )

    override fun createSecureRequest(device: BleDevice) =
        defaultOperations.createSecureRequest(device)

    override fun readStatusFlags(device: BleDevice) =
        defaultOperations.readStatusFlags(device)

    override fun readVersion(device: BleDevice) =
        defaultOperations.readVersion(device)

    override fun clearFaults(device: BleDevice) =
        defaultOperations.clearFaults(device)

    override fun writeAuthKey(
        device: BleDevice,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeAuthKey(device, destination, commissioningNotification, sinkTable)

    /**
     * Unsupported on this family. The exception is thrown when this method is invoked, not when a
     * returned Call is executed, so callers must guard the invocation itself. The explicit
     * Call<Unit> keeps the declared type in line with the interface.
     */
    override fun readEmergencyTestResult(
        device: BleDevice,
        destination: Destination.Unicast
    ): Call<Unit> = throw UnsupportedOperationException("Tunneled factory reset is not available on $versionName devices!")

    override fun clearEmergencyTest(device: BleDevice, destination: Destination) =
        defaultOperations.clearEmergencyTest(device, destination)

    override fun writeSinkTableToLight(
        device: BleDevice,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeSinkTableToLight(device, destination, commissioningNotification, sinkTable)

    override fun clearAlarm(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.clearAlarm(device, destination)

    override fun writeNetworkKey(
        device: BleDevice,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeNetworkKey(device, destination, commissioningNotification, sinkTable)

    override fun setDimmingLevel(device: BleDevice, dimmingLevel: ByteValue) =
        defaultOperations.setDimmingLevel(device, dimmingLevel)

    override fun setConstantLightOutput(device: BleDevice, targetLightOutput: Int) =
        defaultOperations.setConstantLightOutput(device, targetLightOutput)

    override fun writeKeyPair(
        device: BleDevice,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeKeyPair(device, destination, commissioningNotification, sinkTable)

    override fun readSettings(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readSettings(device, destination)

    override fun configure(
        device: BleDevice,
        specification: InitialConfiguration
    ) = defaultOperations.configure(device, specification)

    override fun readChecksum(
        device: BleDevice
    ) = defaultOperations.readChecksum(device)

    override fun identify(device: BleDevice) =
        defaultOperations.identify(device)

    override fun writeShortAddressValue(
        device: BleDevice,
        shortAddress: ByteValue,
        value: Long
    ) = defaultOperations.writeShortAddressValue(device, shortAddress, value)

    override fun readHardwareId(device: BleDevice) =
        defaultOperations.readHardwareId(device)

    override fun readLight(device: BleDevice, destination: Destination.Unicast) =
        defaultOperations.readLight(device, destination)

    override fun readTemperature(device: BleDevice) =
        defaultOperations.readTemperature(device)

    override fun writeGroup(
        device: BleDevice,
        zigbeeMacAddress: MacAddress
    ) = defaultOperations.writeGroup(device, zigbeeMacAddress)

    override fun readEntries(
        device: BleDevice,
        destination: Destination.Unicast
    ) = defaultOperations.readEntries(device, destination)

    override fun reboot(device: BleDevice) =
        defaultOperations.reboot(device)

    /**
     * Unsupported on this family, and it throws immediately on invocation. With an expression body
     * the inferred return type is Nothing, which still satisfies the override.
     */
    override fun setTimestamp(device: BleDevice, destination: Destination, timestamp: Long) =
        throw UnsupportedOperationException("Illuminance blocking filter not available on $versionName devices! Use illuminance pass filter instead.")

    override fun readNetworkInfo(device: BleDevice) =
        defaultOperations.readNetworkInfo(device)

    /**
     * Unsupported for every testType. The exception is thrown before any Call exists.
     */
    override fun clearEmergencyTestResults(
        device: BleDevice,
        destination: Destination,
        testType: EmergencyTestType
    ) = throw UnsupportedOperationException("Clearing emergency test results not available on $versionName devices!")

    /**
     * Unsupported for every combination of test type and schedule component. It throws on
     * invocation.
     */
    override fun readEmergencyTestNextTime(
        device: BleDevice,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ) = throw UnsupportedOperationException("Reading emergency test next test time and schedule not available on $versionName devices!")

    override fun readSchedule(
        device: BleDevice,
        destination: Destination.Unicast
    ) = defaultOperations.readSchedule(device, destination)

    /**
     * Unsupported, and it throws immediately, so no read is attempted on the device.
     */
    override fun readSerialNumber(device: BleDevice) =
        throw UnsupportedOperationException("Zgp EraseAll not available on $versionName devices! Use Zcl removal instead.")

    override fun readDeviceCode(device: BleDevice) =
        defaultOperations.readDeviceCode(device)

    /**
     * Unsupported for every test type and parameter. It throws on invocation rather than from a
     * Call.
     */
    override fun startTestWithMode(
        device: BleDevice,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) = throw UnsupportedOperationException("Setting emergency test schedule not available on $versionName devices!")

    override fun readLightLevel(
        device: BleDevice
    ) = defaultOperations.readLightLevel(device)

    /**
     * Unsupported, so time is never written. The exception is thrown before any Call is created.
     */
    override fun writeTime(
        device: BleDevice,
        destination: Destination,
        time: ZigbeeInstant
    ) = throw UnsupportedOperationException("Time synchronization not available on $versionName devices!")

    override fun readEntry(
        device: BleDevice,
        destination: Destination.Unicast,
        timeSlot: Long
    ) = defaultOperations.readEntry(device, destination, timeSlot)

    override fun readIdentity(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readIdentity(device, destination)

    override fun writeDeviceSettings(
        device: BleDevice,
        shortAddress: ByteValue,
        groupParameters: GroupParameters
    ) = defaultOperations.writeDeviceSettings(
        device,
        shortAddress,
        groupParameters
    )

    override fun readShortAddressValue(
        device: BleDevice,
        shortAddress: ByteValue,
        value: Long
    ) = defaultOperations.readShortAddressValue(device, shortAddress, value)

    override fun readTestStatus(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readTestStatus(device, destination)

    override fun writeBackupKey(
        device: BleDevice,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeBackupKey(device, destination, commissioningNotification, sinkTable)

    override fun readUptime(
        device: BleDevice
    ) = defaultOperations.readUptime(device)

    override fun connectEndpoint(
        device: BleDevice,
        destination: Destination.Broadcast,
        endpoint: Endpoint
    ) = defaultOperations.connectEndpoint(device, destination, endpoint)

    /**
     * Not delegated. The block is empty and does not use device, so no reset request is built here
     * and the returned Call yields Unit.
     */
    override fun zigbeeReset(device: BleDevice) = callOn { }

    /**
     * Unsupported, and it throws on invocation.
     */
    override fun readDeviceCommissioningInfo(device: BleDevice) =
        throw UnsupportedOperationException("Device commissioning info is not available on $versionName devices!")

    /**
     * The bytes are forwarded as given. This class adds no framing, length check or validation.
     */
    override fun sendRawPacket(
        device: BleDevice,
        value: ByteArray
    ) = defaultOperations.sendRawPacket(device, value)

    override fun readBleAddress(device: BleDevice) =
        defaultOperations.readBleAddress(device)

    override fun writeSecureKey(
        device: BleDevice,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeSecureKey(device, destination, commissioningNotification, sinkTable)

    /**
     * Unsupported for group destinations. Like readEmergencyTestResult, it throws on invocation
     * and declares Call<Unit> explicitly.
     */
    override fun readAlarm(
        device: BleDevice,
        destination: Destination.GroupDestination
    ): Call<Unit> = throw UnsupportedOperationException("Tunneled factory reset is not available on $versionName devices!")

    override fun readProfile(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readProfile(device, destination)

    /**
     * The bytes are forwarded as given, with no checks in this class.
     */
    override fun sendCommandBytes(
        device: BleDevice,
        value: ByteArray
    ) = defaultOperations.sendCommandBytes(device, value)

    override fun readFirmwareInfo(device: BleDevice) =
        defaultOperations.readFirmwareInfo(device)

    override fun readRecordTimeSlot(
        device: BleDevice,
        destination: Destination.Unicast
    ) = defaultOperations.readRecordTimeSlot(device, destination)

    override fun writeAddresses(
        device: BleDevice,
        destination: Destination,
        addressesInDestination: List<ByteValue>
    ) = defaultOperations.writeAddresses(
        device,
        destination,
        addressesInDestination
    )

    override fun readCounters(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readCounters(device, destination)

    override fun createRequest(device: BleDevice) =
        defaultOperations.createRequest(device)

    // These devices have no green power group id, so nothing is written.
    override fun setZigbeeGreenPowerGroupId(device: BleDevice, zgpGroupId: ByteValue) = callOn { ByteArray(0) }

    override fun writeSinkTable(
        device: BleDevice,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.writeSinkTable(device, destination, commissioningNotification, sinkTable)

    override fun readFlags(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readFlags(device, destination)

    override fun readEndpoints(
        device: BleDevice,
        destination: Destination.Unicast
    ) = defaultOperations.readEndpoints(device, destination)

    override fun deleteEntry(
        device: BleDevice,
        destination: Destination.Unicast,
        timeSlot: Long
    ) = defaultOperations.deleteEntry(device, destination, timeSlot)

    override fun readLog(
        device: BleDevice
    ) = defaultOperations.readLog(device)

    /**
     * networkKey is not checked here and is forwarded unchanged.
     */
    override fun setNetworkKey(device: BleDevice, networkKey: String) =
        defaultOperations.setNetworkKey(device, networkKey)

    override fun readPage(
        device: BleDevice,
        destination: Destination.GroupDestination,
        page: Long
    ) = defaultOperations.readPage(device, destination, page)

    /**
     * newUpdateVersion and updateFile go through as given. This class neither opens nor checks the
     * file.
     */
    override fun uploadFile(
        device: BleDevice,
        newUpdateVersion: ByteArray,
        updateFile: File
    ) = defaultOperations.uploadFile(
        device,
        newUpdateVersion,
        updateFile
    )

    override fun sendCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ) = defaultOperations.sendCommand(device, destination, command)

    override fun readLastError(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readLastError(device, destination)

    override fun readBootState(
        device: BleDevice
    ) = defaultOperations.readBootState(device)

    override fun setDelayValue(device: BleDevice, delay: Long) =
        defaultOperations.setDelayValue(device, delay)

    override fun writeConfiguration(
        device: BleDevice,
        destination: Destination,
        value: ByteValue
    ) = defaultOperations.writeConfiguration(
        device,
        destination,
        value
    )

    override fun readEndpointAt(
        device: BleDevice,
        destination: Destination.Unicast,
        record: Long,
        endpoint: Endpoint
    ) = defaultOperations.readEndpointAt(device, destination, record, endpoint)

    override fun readVersionInfo(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readVersionInfo(device, destination)

    override fun readCertificate(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readCertificate(device, destination)

    override fun readSerial(
        device: BleDevice
    ) = defaultOperations.readSerial(device)

    override fun readPowerState(
        device: BleDevice
    ) = defaultOperations.readPowerState(device)

    override fun resetDevice(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.resetDevice(device, destination)

    override fun deleteAllEntries(device: BleDevice) =
        defaultOperations.deleteAllEntries(device)

    override fun setTimeoutValue(
        device: BleDevice,
        destination: Destination,
        timeout: Long
    ) = defaultOperations.setTimeoutValue(
        device,
        destination,
        timeout
    )

    override fun readBatteryState(
        device: BleDevice,
        destination: Destination
    ) = defaultOperations.readBatteryState(device, destination)

    override fun readEndpointRecord(
        device: BleDevice,
        destination: Destination.Unicast,
        record: Long,
        endpoint: Endpoint
    ) = defaultOperations.readEndpointRecord(device, destination, record, endpoint)

    override fun executeCommand(
        device: BleDevice,
        destination: Destination,
        command: String
    ) = defaultOperations.executeCommand(
        device,
        destination,
        command
    )

    override fun writeTimedAddresses(
        device: BleDevice,
        destination: Destination,
        value: Long,
        addressesInDestination: List<ByteValue>
    ) = defaultOperations.writeTimedAddresses(device, destination, value, addressesInDestination)

    override fun readStatus(
        device: BleDevice
    ) = defaultOperations.readStatus(device)

    /**
     * Both certificates are forwarded as given, and this class does no verification of its own.
     */
    override fun verifyCertificates(
        device: BleDevice,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ) = defaultOperations.verifyCertificates(
        device,
        rawLightOperationalCertificate,
        rawSiteCertificate
    )

    override fun startQuickTest(device: BleDevice, destination: Destination) =
        defaultOperations.startQuickTest(device, destination)

    override fun applyInitialConfiguration(
        device: BleDevice,
        specification: InitialConfiguration
    ) = defaultOperations.applyInitialConfiguration(
        device,
        specification
    )

    override fun writeFlags(
        device: BleDevice,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean
    ) = defaultOperations.writeFlags(device, firstFlag, secondFlag, thirdFlag, fourthFlag)

    /**
     * progress is forwarded untouched, and this class adds no progress reporting of its own.
     */
    override fun uploadFirmware(
        device: BleDevice,
        updateFile: File,
        progress: (Float) -> Unit
    ) = defaultOperations.uploadFirmware(
        device,
        updateFile,
        progress
    )

    override fun writeLevels(
        device: BleDevice,
        destination: Destination,
        value: Long,
        levels: Levels
    ) = defaultOperations.writeLevels(device, destination, value, levels)

    override fun startBleQuickTest(device: BleDevice, destination: Destination) =
        defaultOperations.startBleQuickTest(device, destination)
}
