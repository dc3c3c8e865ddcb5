/*
 * Adapts the generic device-operations interface to one device version. Most overrides forward
 * their arguments unchanged to a single TalsaNiaDefaultLightOperations, built from a
 * CharacteristicProviderIaReady12 and the caller's AtombleProvider. A fixed set of overrides
 * instead throws UnsupportedOperationException as soon as it is called, so no Call object is ever
 * produced for them. setZigbeeGreenPowerGroupId is the one override that neither forwards nor
 * throws. The only state is that delegate and the version text used in the exception messages,
 * both fixed at construction, so calls need no particular order at this level.
 */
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
import app.ble.device.BluetoothDevice2
import java.io.File
import java.security.cert.X509Certificate
import app.model3.MacAddress
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.ZigbeeInstant
import app.device.api.DeviceOperations as LightOperations
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable

/**
 * Operations for IaReady 1.2 devices.
 * Delegates to [TalsaNiaDefaultLightOperations], but throws an
 * [UnsupportedOperationException] when calling operations the devices don't support.
 */
@Suppress("detekt:TooManyFunctions")
class TalsaNiaLightOperationsIaReady12 private constructor(
    characteristicProvider: CharacteristicProviderIaReady12,
    atombleProvider: AtombleProvider,
    private val versionName: String
) : LightOperations {
    /**
     * Public entry point. The primary constructor is private, so each instance gets its own fresh
     * CharacteristicProviderIaReady12 and callers cannot supply a different provider. The second
     * argument is stored as versionName and interpolated into every UnsupportedOperationException
     * message. With the default, synchronizeDeviceTime fails with "Time synchronization not
     * available on IaReady 1.2 devices!".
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
     * Built once, during construction, from the primary constructor's parameters. Every forwarding
     * override below shares this one instance, so whatever state it keeps is shared across all
     * calls made through this object.
     */
    private val defaultOperations =
        TalsaNiaDefaultLightOperations(
            characteristicProvider,
            atombleProvider
        )

    /**
     * Passes both arguments through untouched. Its return type is inferred from the delegate, like
     * the other expression-bodied forwarders.
     */
    @Suppress("detekt:LongMethod")
    override fun turnOn(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.turnOn(device, destination)

    /**
     * Delegating overrides infer their return types from TalsaNiaDefaultLightOperations, so a
     * signature change there carries through here without an edit.
     */
    override fun turnOnAndMoveToLevel(
        device: BluetoothDevice2,
        destination: Destination,
        dimmingLevel: MacAddress
    ) = defaultOperations.turnOnAndMoveToLevel(
        device,
        destination,
        dimmingLevel
    )

    /**
     * Forwards to the delegate. The plain createRequest variant further down goes to the same
     * delegate instance.
     */
    override fun createSecureRequest(device: BluetoothDevice2) =
        defaultOperations.createSecureRequest(device)

    /**
     * Forwarded like the other OTA calls (startOtaUpgradeCall, validateOtaImageCall, uploadFile,
     * uploadFirmware). This class adds no checks on the order in which they are called.
     */
    override fun abortOtaCall(device: BluetoothDevice2) =
        defaultOperations.abortOtaCall(device)

    /**
     * Forwarded as is; only the device is needed, no destination.
     */
    override fun fetchNetworkParameters(device: BluetoothDevice2) =
        defaultOperations.fetchNetworkParameters(device)

    /**
     * Takes only the device, unlike resetDevice and reboot, which also take a Destination. All
     * three are forwarded.
     */
    override fun zigbeeReset(device: BluetoothDevice2) =
        defaultOperations.zigbeeReset(device)

    /**
     * The notification and sink table reach the delegate unmodified. The same holds for every
     * add/remove pairing override in this class (switch, occupancy sensor, multi-sensor).
     */
    override fun removeSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.removeSwitchPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Fails for every unicast destination before any Call exists. The explicit Call<Unit> keeps
     * the declared type, since an expression body made only of a throw would otherwise be inferred
     * as Nothing.
     */
    override fun delayedFactoryReset(
        device: BluetoothDevice2,
        destination: Destination.Unicast
    ): Call<Unit> = throw UnsupportedOperationException("Tunneled factory reset is not available on $versionName devices!")

    /**
     * Accepts any Destination kind and lets the delegate handle it.
     */
    override fun readConfiguration(device: BluetoothDevice2, destination: Destination) =
        defaultOperations.readConfiguration(device, destination)

    /**
     * The Destination.Unicast parameter type means group and broadcast targets are rejected at
     * compile time rather than at run time.
     */
    override fun addZgpDeviceToProxyTable(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.addZgpDeviceToProxyTable(device, destination, commissioningNotification, sinkTable)

    /**
     * Forwarded with the destination unchanged.
     */
    override fun clearAlarm(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.clearAlarm(device, destination)

    /**
     * Forwarded; see the pairing note on removeSwitchPairing.
     */
    override fun addOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.addOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * The value is handed on as received; this class does not interpret it.
     */
    override fun writeTimeSchedule(device: BluetoothDevice2, dimmingLevel: MacAddress) =
        defaultOperations.writeTimeSchedule(device, dimmingLevel)

    /**
     * The Int output index is passed through without range checks.
     */
    override fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, targetLightOutput: Int) =
        defaultOperations.enterZigbeeGreenPowerCommissioning(device, targetLightOutput)

    /**
     * Forwarded unchanged. Its counterpart removeSwitchPairing also forwards, so adding and
     * removing behave alike here.
     */
    override fun addSwitchPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.addSwitchPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Destination overload; the device-only startBlinking further down also forwards.
     */
    override fun startBlinking(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.startBlinking(device, destination)

    /**
     * Forwarded. applyInitialConfiguration takes the same argument types and is forwarded
     * separately.
     */
    override fun configure(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) = defaultOperations.configure(device, specification)

    /**
     * Takes only the device; it mirrors enterZigbeeGreenPowerCommissioning, which additionally
     * takes an output index.
     */
    override fun exitZigbeeGreenPowerCommissioning(
        device: BluetoothDevice2
    ) = defaultOperations.exitZigbeeGreenPowerCommissioning(device)

    /**
     * Forwarded read with no destination.
     */
    override fun readModel(device: BluetoothDevice2) =
        defaultOperations.readModel(device)

    /**
     * Both the address and the Long value go to the delegate unchanged.
     */
    override fun scheduleAt(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        value: Long
    ) = defaultOperations.scheduleAt(device, shortAddress, value)

    /**
     * Forwarded device-level read.
     */
    override fun readExtendedMacAddress(device: BluetoothDevice2) =
        defaultOperations.readExtendedMacAddress(device)

    /**
     * Restricted to unicast destinations by its parameter type.
     */
    override fun readAutoCalibrationLight(device: BluetoothDevice2, destination: Destination.Unicast) =
        defaultOperations.readAutoCalibrationLight(device, destination)

    /**
     * Forwarded device-level read.
     */
    override fun readDeviceUuid(device: BluetoothDevice2) =
        defaultOperations.readDeviceUuid(device)

    /**
     * The ByteString argument is passed on as received.
     */
    override fun readZigbeeShortAddress(
        device: BluetoothDevice2,
        zigbeeMacAddress: ByteString
    ) = defaultOperations.readZigbeeShortAddress(device, zigbeeMacAddress)

    /**
     * Unicast-only read, forwarded.
     */
    override fun readEntries(
        device: BluetoothDevice2,
        destination: Destination.Unicast
    ) = defaultOperations.readEntries(device, destination)

    /**
     * Forwarded. Any state between starting, uploading and validating is kept by the delegate, not
     * here.
     */
    override fun startOtaUpgradeCall(device: BluetoothDevice2) =
        defaultOperations.startOtaUpgradeCall(device)

    /**
     * Throws for every destination and timestamp. The message points callers to
     * addIlluminancePassFilter, which this class forwards.
     */
    override fun addIlluminanceBlockingFilter(device: BluetoothDevice2, destination: Destination, timestamp: Long): Call<*> =
        throw UnsupportedOperationException("Illuminance blocking filter not available on $versionName devices! Use illuminance pass filter instead.")

    /**
     * Forwarded; it takes only the device.
     */
    override fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2) =
        defaultOperations.awaitReceivedDeviceAnnounce(device)

    /**
     * Throws before inspecting testType, so no emergency test kind can be started on these
     * devices.
     */
    override fun startEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        testType: EmergencyTestType
    ): Call<*> = throw UnsupportedOperationException("Clearing emergency test results not available on $versionName devices!")

    /**
     * Throws for every test type and schedule component combination.
     */
    override fun readEmergencyTestNextTest(
        device: BluetoothDevice2,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ): Call<*> = throw UnsupportedOperationException("Reading emergency test next test time and schedule not available on $versionName devices!")

    /**
     * Unicast-only, forwarded.
     */
    override fun twMinMax(
        device: BluetoothDevice2,
        destination: Destination.Unicast
    ) = defaultOperations.twMinMax(device, destination)

    /**
     * Only this device-only overload throws. removeAllZgpDevices(device, destination) at the end
     * of the class forwards, and the message points to removal by another route.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2): Call<*> =
        throw UnsupportedOperationException("Zgp EraseAll not available on $versionName devices! Use Zcl removal instead.")

    /**
     * Forwarded device-level read.
     */
    override fun readDevice12nc(device: BluetoothDevice2) =
        defaultOperations.readDevice12nc(device)

    /**
     * Throws whatever schedule parameter is given, so schedules cannot be set on these devices.
     */
    override fun setNextEmergencyTest(
        device: BluetoothDevice2,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ): Call<*> = throw UnsupportedOperationException("Setting emergency test schedule not available on $versionName devices!")

    /**
     * Forwarded device-level read.
     */
    override fun readDeviceTag(
        device: BluetoothDevice2
    ) = defaultOperations.readDeviceTag(device)

    /**
     * Throws for any time value; together with the emergency-test overrides it marks the
     * time-based features these devices lack.
     */
    override fun synchronizeDeviceTime(
        device: BluetoothDevice2,
        destination: Destination,
        time: ZigbeeInstant
    ): Call<*> = throw UnsupportedOperationException("Time synchronization not available on $versionName devices!")

    /**
     * The time slot goes through unchanged; deleteEntry takes the same kind of slot.
     */
    override fun readRecordAt(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        timeSlot: Long
    ) = defaultOperations.readRecordAt(device, destination, timeSlot)

    /**
     * Forwarded. saveAutoCalibration and readAutoCalibrationLight also go to the same delegate.
     */
    override fun startAutoCalibration(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.startAutoCalibration(device, destination)

    /**
     * Address and group parameters are passed in the same order as received.
     */
    override fun writeDeviceSettings(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ) = defaultOperations.writeDeviceSettings(
        device,
        shortAddress,
        groupParameters
    )

    /**
     * Forwarded with the Long value as given.
     */
    override fun writeTimeout(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        value: Long
    ) = defaultOperations.writeTimeout(device, shortAddress, value)

    /**
     * Forwarded; stopFsm is its forwarded counterpart.
     */
    override fun startFsm(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.startFsm(device, destination)

    /**
     * Forwarded; see the pairing note on removeSwitchPairing.
     */
    override fun removeOccupancySensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.removeOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Forwarded device-level call.
     */
    override fun gattDatabaseHashCall(
        device: BluetoothDevice2
    ) = defaultOperations.gattDatabaseHashCall(device)

    /**
     * Only broadcast destinations are accepted here. The delayed variant takes a unicast
     * destination plus a record.
     */
    override fun assignToGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Broadcast,
        endpoint: Endpoint
    ) = defaultOperations.assignToGroupEndpoint(device, destination, endpoint)

    /**
     * Device-only overload; the destination overload is forwarded too.
     */
    override fun stopBlinking(device: BluetoothDevice2) =
        defaultOperations.stopBlinking(device)

    /**
     * Throws on every call, so callers need another source for commissioning details on these
     * devices.
     */
    override fun readDeviceCommissioningInfo(device: BluetoothDevice2): Call<*> =
        throw UnsupportedOperationException("Device commissioning info is not available on $versionName devices!")

    /**
     * The byte array is handed over as is, neither copied nor checked here.
     */
    override fun sendRawPacket(
        device: BluetoothDevice2,
        value: ByteArray
    ) = defaultOperations.sendRawPacket(device, value)

    /**
     * Forwarded; readBleMacAddress is a separate forwarded read.
     */
    override fun readBleAddress(device: BluetoothDevice2) =
        defaultOperations.readBleAddress(device)

    /**
     * Forwarded; see the pairing note on removeSwitchPairing.
     */
    override fun removeMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.removeMultiSensorPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Unsupported for group destinations. Like delayedFactoryReset, it throws on invocation
     * and declares Call<Unit> explicitly.
     */
    override fun delayedFactoryResetGroup(
        device: BluetoothDevice2,
        destination: Destination.GroupDestination
    ): Call<Unit> = throw UnsupportedOperationException("Tunneled factory reset is not available on $versionName devices!")

    /**
     * Forwarded with any Destination kind.
     */
    override fun reboot(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.reboot(device, destination)

    /**
     * The byte array goes to the delegate without checks.
     */
    override fun sendCommandBytes(
        device: BluetoothDevice2,
        value: ByteArray
    ) = defaultOperations.sendCommandBytes(device, value)

    /**
     * Forwarded; see the OTA note on abortOtaCall.
     */
    override fun validateOtaImageCall(device: BluetoothDevice2) =
        defaultOperations.validateOtaImageCall(device)

    /**
     * Unicast-only read, forwarded.
     */
    override fun readLightDetails(
        device: BluetoothDevice2,
        destination: Destination.Unicast
    ) = defaultOperations.readLightDetails(device, destination)

    /**
     * The address list is forwarded as received; an empty list is not treated specially here.
     */
    override fun writeScheduleList(
        device: BluetoothDevice2,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ) = defaultOperations.writeScheduleList(
        device,
        destination,
        addressesInDestination
    )

    /**
     * Forwarded with the destination unchanged.
     */
    override fun clearAllZgpFilters(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.clearAllZgpFilters(device, destination)

    /**
     * Forwarded; see createSecureRequest.
     */
    override fun createRequest(device: BluetoothDevice2) =
        defaultOperations.createRequest(device)

    // These devices have no green power group id, so nothing is written.
    override fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress) = callOn { ByteArray(0) }

    /**
     * Forwarded; see the pairing note on removeSwitchPairing.
     */
    override fun addMultiSensorPairing(
        device: BluetoothDevice2,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = defaultOperations.addMultiSensorPairing(device, destination, commissioningNotification, sinkTable)

    /**
     * Forwarded with any Destination kind.
     */
    override fun getEnergyReport(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.getEnergyReport(device, destination)

    /**
     * Unicast-only; readRecordAt adds a time slot.
     */
    override fun readRecord(
        device: BluetoothDevice2,
        destination: Destination.Unicast
    ) = defaultOperations.readRecord(device, destination)

    /**
     * The time slot is passed through unchanged.
     */
    override fun deleteEntry(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        timeSlot: Long
    ) = defaultOperations.deleteEntry(device, destination, timeSlot)

    /**
     * Forwarded device-level read.
     */
    override fun readFirmwareRevisionString(
        device: BluetoothDevice2
    ) = defaultOperations.readFirmwareRevisionString(device)

    /**
     * The key string is handed over unvalidated by this class.
     */
    override fun setNetworkKey(device: BluetoothDevice2, networkKey: String) =
        defaultOperations.setNetworkKey(device, networkKey)

    /**
     * The page number goes through unchanged with a group destination.
     */
    override fun unassignDevicesFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.GroupDestination,
        page: Long
    ) = defaultOperations.unassignDevicesFromGroupEndpoint(device, destination, page)

    /**
     * Version bytes and file are passed in the order received.
     */
    override fun uploadFile(
        device: BluetoothDevice2,
        newUpdateVersion: ByteArray,
        updateFile: File
    ) = defaultOperations.uploadFile(
        device,
        newUpdateVersion,
        updateFile
    )

    /**
     * Forwarded with the string unchanged.
     */
    override fun writeName(
        device: BluetoothDevice2,
        destination: Destination,
        command: String
    ) = defaultOperations.writeName(device, destination, command)

    /**
     * Forwarded; see startFsm.
     */
    override fun stopFsm(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.stopFsm(device, destination)

    /**
     * Forwarded device-level read.
     */
    override fun readBleMacAddress(
        device: BluetoothDevice2
    ) = defaultOperations.readBleMacAddress(device)

    /**
     * The delay value is passed on as is; any waiting it controls happens in the delegate.
     */
    override fun readGpSinkTable(device: BluetoothDevice2, delay: Long) =
        defaultOperations.readGpSinkTable(device, delay)

    /**
     * Forwarded in argument order.
     */
    override fun saveAutoCalibration(
        device: BluetoothDevice2,
        destination: Destination,
        value: MacAddress
    ) = defaultOperations.saveAutoCalibration(
        device,
        destination,
        value
    )

    /**
     * Unicast destination plus record and endpoint, forwarded in the order received.
     */
    override fun assignToGroupEndpointDelayed(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        record: Long,
        endpoint: Endpoint
    ) = defaultOperations.assignToGroupEndpointDelayed(device, destination, record, endpoint)

    /**
     * Forwarded with any Destination kind.
     */
    override fun readVersionInfo(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.readVersionInfo(device, destination)

    /**
     * Forwarded; verifyCertificates also forwards, taking parsed X509Certificate objects.
     */
    override fun readCertificate(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.readCertificate(device, destination)

    /**
     * Forwarded device-level call.
     */
    override fun startCoordinator(
        device: BluetoothDevice2
    ) = defaultOperations.startCoordinator(device)

    /**
     * Device-level reset, forwarded. The tunneled variants for unicast and group destinations
     * throw instead.
     */
    override fun factoryReset(
        device: BluetoothDevice2
    ) = defaultOperations.factoryReset(device)

    /**
     * Forwarded with a destination, unlike zigbeeReset and factoryReset.
     */
    override fun resetDevice(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.resetDevice(device, destination)

    /**
     * Device-only overload; see the destination overload of startBlinking.
     */
    override fun startBlinking(device: BluetoothDevice2) =
        defaultOperations.startBlinking(device)

    /**
     * The supported replacement that the blocking-filter exception message names. The timeout is
     * passed through unchanged.
     */
    override fun addIlluminancePassFilter(
        device: BluetoothDevice2,
        destination: Destination,
        timeout: Long
    ) = defaultOperations.addIlluminancePassFilter(
        device,
        destination,
        timeout
    )

    /**
     * Forwarded with the destination unchanged.
     */
    override fun dimFullUp(
        device: BluetoothDevice2,
        destination: Destination
    ) = defaultOperations.dimFullUp(device, destination)

    /**
     * Reverse of assignToGroupEndpointDelayed, with identical parameter types.
     */
    override fun unassignFromGroupEndpoint(
        device: BluetoothDevice2,
        destination: Destination.Unicast,
        record: Long,
        endpoint: Endpoint
    ) = defaultOperations.unassignFromGroupEndpoint(device, destination, record, endpoint)

    /**
     * Forwarded in argument order.
     */
    override fun sendConfigurationCommand(
        device: BluetoothDevice2,
        destination: Destination,
        command: String
    ) = defaultOperations.sendConfigurationCommand(
        device,
        destination,
        command
    )

    /**
     * The Long value and address list are forwarded unchanged; an empty list is not special-cased
     * here.
     */
    override fun writeEntries(
        device: BluetoothDevice2,
        destination: Destination,
        value: Long,
        addressesInDestination: List<MacAddress>
    ) = defaultOperations.writeEntries(device, destination, value, addressesInDestination)

    /**
     * Forwarded device-level read.
     */
    override fun readStatus(
        device: BluetoothDevice2
    ) = defaultOperations.readStatus(device)

    /**
     * Both certificates are passed in the order received, operational first and site second.
     */
    override fun verifyCertificates(
        device: BluetoothDevice2,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ) = defaultOperations.verifyCertificates(
        device,
        rawLightOperationalCertificate,
        rawSiteCertificate
    )

    /**
     * Destination overload of stopBlinking, forwarded.
     */
    override fun stopBlinking(device: BluetoothDevice2, destination: Destination) =
        defaultOperations.stopBlinking(device, destination)

    /**
     * Forwarded; see configure.
     */
    override fun applyInitialConfiguration(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ) = defaultOperations.applyInitialConfiguration(
        device,
        specification
    )

    /**
     * The four booleans keep their order; swapping arguments at a call site would change which
     * flag is written.
     */
    override fun writeFlags(
        device: BluetoothDevice2,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean
    ) = defaultOperations.writeFlags(device, firstFlag, secondFlag, thirdFlag, fourthFlag)

    /**
     * The progress callback goes straight to the delegate, so this class adds no progress
     * reporting of its own.
     */
    override fun uploadFirmware(
        device: BluetoothDevice2,
        updateFile: File,
        progress: (Int) -> Unit
    ) = defaultOperations.uploadFirmware(
        device,
        updateFile,
        progress
    )

    /**
     * Forwarded with the time value and levels unchanged.
     */
    override fun writeAtTime(
        device: BluetoothDevice2,
        destination: Destination,
        value: Long,
        levels: Levels
    ) = defaultOperations.writeAtTime(device, destination, value, levels)

    /**
     * Unlike the device-only overload, this destination form forwards to the delegate instead of
     * throwing.
     */
    override fun removeAllZgpDevices(device: BluetoothDevice2, destination: Destination) =
        defaultOperations.removeAllZgpDevices(device, destination)
}
