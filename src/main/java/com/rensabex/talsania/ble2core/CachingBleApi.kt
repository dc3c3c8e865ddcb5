/*
 * Exposes one object that satisfies both the emergency-test and commissioning BLE interfaces on
 * top of an AtomblePipe. Five members (commissionWithKey, commissionWithKeyAndConfig,
 * commissionKey, writeKey and readEmergencyTestNextTestTime) convert their arguments into the
 * controller's types where needed. They then call whatever pipe.controllerOf() returns at that
 * moment. Every other member forwards its arguments unchanged to a delegate fetched once from
 * pipe.cacheOperationsOf() during construction, and returns whatever the delegate returns. No
 * state is kept besides the pipe and that delegate, and nothing here checks arguments, so nulls,
 * empty lists and odd numbers reach the lower layer as given.
 */
package com.rensabex.talsania.ble2core

import app.core.model.AutoCalibrationData
import app.core.model.BleDevice
import app.core.model.BleGateway
import app.core.model.BleLight
import app.core.model.CertificateBundle2
import app.core.model.CommandSpecification
import app.core.model.DeviceInfoData
import app.core.model.EnabledState
import app.core.model.GpCommissioningNotification
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.ScanInterval
import app.core.model.Security
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import com.rensabex.talsania.ble2core.bridge.toInternalBleMessage
import com.rensabex.talsania.ble2core.bridge.toInternalResponseEvent
import com.rensabex.talsania.ble2core.ext.toBleDevice
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.toEmergencyTestType
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.mapSuccess
import java.io.File

// Emergency test and time operations go through the pipe's controller; everything else is delegated.
@Suppress("TooManyFunctions")
class CachingBleApi(private val pipe: AtomblePipe) :
    BleApi.EmergencyTestApi, BleApi.CommissioningBleApi {
    /**
     * Resolved a single time when the instance is built, so the pipe must be able to supply its
     * cached operations at construction. Every delegated call below goes to this same object for
     * the instance's lifetime, whereas the emergency-test members call pipe.controllerOf() afresh
     * on each invocation.
     */
    private val delegate: BleApi.CommissioningBleApi = pipe.cacheOperationsOf()
    /**
     * Pure pass-through; with an expression body the return type is inferred from the delegate
     * call, so it must stay compatible with the interface declaration if the delegate's signature
     * changes.
     */
    override fun connectWithSettings(device: BleLight) = delegate.connectWithSettings(device)
    /**
     * Goes to the controller's startEmergencyTest rather than the delegate. The light becomes a
     * BleDevice, the destination an internal BLE message and the EmergencyTestType2 the
     * controller's emergency test type, and the controller's result is returned directly.
     */
    override fun commissionWithKey(
        device: BleLight,
        destination: Destination,
        testType: EmergencyTestType2
    ) = pipe.controllerOf().startEmergencyTest(
        device.toBleDevice(),
        destination.toInternalBleMessage(),
        testType.toEmergencyTestType()
    )

    /**
     * All five arguments, including the nullable groupParameters and deviceInfo, are passed
     * through unchanged; a null here is handled or rejected by the delegate alone.
     */
    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfo: DeviceInfoData?
    ) = delegate.connectWithTimeout(
        device,
        groupParameters,
        options,
        lightCommissioningData,
        deviceInfo
    )

    override fun createScanner() = delegate.createScanner()
    /**
     * The address list is handed over as the same list reference with no emptiness check, so an
     * empty list reaches the delegate as is.
     */
    override fun writeAttributes(
        device: BleLight,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ) = delegate.writeAttributes(device, destination, addressesInDestination)

    /**
     * The delay is forwarded as a raw Long; its unit and any bound on it are defined by the
     * delegate, not here.
     */
    override fun sendWithDelay(
        device: BleLight,
        destination: BleConfigExtension,
        delay: Long
    ) = delegate.sendWithDelay(device, destination, delay)

    override fun readCommissioningState(address: ByteString) =
        delegate.readCommissioningState(address)

    override fun writeAttribute(device: BleLight, destination: Destination) =
        delegate.writeAttribute(device, destination)

    override fun reset() = delegate.reset()
    override fun writeAttributeList(
        device: BleLight,
        destination: Destination,
        translationTableEntries: List<CommandSpecification>
    ) = delegate.writeAttributeList(device, destination, translationTableEntries)

    /**
     * One of two stopBlinking overloads: this one takes a BleLight (named address) plus a
     * destination, while the other takes only a ByteString address. Each forwards to the delegate
     * overload with the same parameter types.
     */
    override fun stopBlinking(address: BleLight, destination: Destination) =
        delegate.stopBlinking(address, destination)

    override fun writeAttributeCluster(device: BleLight, destination: Destination.Light2) =
        delegate.writeAttributeCluster(device, destination)

    override fun readCommissioningInfo(address: ByteString) =
        delegate.readCommissioningInfo(address)

    override fun commissionGpd(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ) = delegate.commissionGpd(device, destination, commissioningNotification, sinkTable, gpdType)

    override fun setEndpoint(device: BleLight, endpoint: Endpoint) =
        delegate.setEndpoint(device, endpoint)

    override fun withCallbacks(configuration: EnabledState) =
        delegate.withCallbacks(configuration)

    override fun openScanner() = delegate.openScanner()
    /**
     * Schedules rather than starts a test. The same conversions as commissionWithKey are applied,
     * and nextStartTime is wrapped in EmergencyTestParameter.TimeParameter, the variant that
     * readEmergencyTestNextTestTime unwraps when reading the time back.
     */
    override fun commissionWithKeyAndConfig(
        device: BleLight,
        destination: Destination,
        emergencyTestType: EmergencyTestType2,
        nextStartTime: ZigbeeInstant
    ) = pipe.controllerOf()
        .scheduleEmergencyTest(
            device.toBleDevice(),
            destination.toInternalBleMessage(),
            emergencyTestType.toEmergencyTestType(),
            EmergencyTestParameter.TimeParameter(nextStartTime)
        )

    override fun writeString(device: BleLight, destination: Destination, command: String) =
        delegate.writeString(device, destination, command)

    override fun readState(address: ByteString) =
        delegate.readState(address)

    /**
     * Takes a BleDevice directly, unlike most members here, which take a BleLight; it is forwarded
     * without toBleDevice, a conversion used only on the controller paths.
     */
    override fun discover(device: BleDevice) =
        delegate.discover(device)

    override fun setInitialConfiguration(device: BleLight, specification: InitialConfiguration) =
        delegate.setInitialConfiguration(device, specification)

    override fun readFirmwareRevisionString(address: ByteString) =
        delegate.readFirmwareRevisionString(address)

    /**
     * Address-only overload of stopBlinking, matched by startBlinking(ByteString) further down.
     */
    override fun stopBlinking(address: ByteString) =
        delegate.stopBlinking(address)

    override fun removeNode(device: BleLight) =
        delegate.removeNode(device)

    override fun applyInitialConfiguration(device: BleLight, specification: InitialConfiguration) =
        delegate.applyInitialConfiguration(device, specification)

    override fun withDecorator(mcReadyVersion: IaReady) =
        delegate.withDecorator(mcReadyVersion)

    override fun startAutoCalibration(device: BleLight, destination: Destination) =
        delegate.startAutoCalibration(device, destination)

    override fun subscribeAll(device: BleLight, zigbeeMacAddresses: List<ByteString>) =
        delegate.subscribeAll(device, zigbeeMacAddresses)

    override fun writeAttributeValue(address: ByteString, destination: Destination) =
        delegate.writeAttributeValue(address, destination)

    override fun startBlinking(address: BleLight, destination: Destination) =
        delegate.startBlinking(address, destination)

    override fun writeGpdValue(device: BleLight, destination: BleConfigExtension) =
        delegate.writeGpdValue(device, destination)

    override fun commissionGpdWithCallbacks(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ) = delegate.commissionGpdWithCallbacks(
        device,
        destination,
        commissioningNotification,
        sinkTable
    )

    override fun unpair(device: BleLight) = delegate.unpair(device)
    override fun turnOff(device: BleLight, destination: Destination) =
        delegate.turnOff(device, destination)

    /**
     * Timeout and levels are forwarded unchanged alongside the address array; no size limit on the
     * array is applied here.
     */
    override fun sendMulticast(device: BleLight, timeout: Long, levels: Levels, addresses: Array<MacAddress>) =
        delegate.sendMulticast(device, timeout, levels, addresses)

    /**
     * Bypasses the delegate and writes the given ZigbeeInstant through the controller's writeTime.
     * Unlike the other controller calls it needs no destination, only the light converted to a
     * BleDevice.
     */
    override fun writeKey(device: BleLight, time: ZigbeeInstant) =
        pipe.controllerOf().writeTime(device.toBleDevice(), time)

    override fun sendZigbeeCommand(device: BleLight, destination: Destination, timeout: Long) =
        delegate.sendZigbeeCommand(device, destination, timeout)

    override fun writeClusterCommand(device: BleLight, destination: Destination.Light2) =
        delegate.writeClusterCommand(device, destination)

    override fun connectZigbee(
        device: BleLight,
        commissioningNotification: GpCommissioningNotification
    ) = delegate.connectZigbee(device, commissioningNotification)

    override fun createAdvertiser() =
        delegate.createAdvertiser()

    /**
     * Hands a whole EmergencyTestSchedule to the controller's setEmergencyTestSchedule. The
     * schedule is passed as the model object without conversion, while the light and destination
     * get the same conversions as the other emergency-test calls.
     */
    override fun commissionKey(
        device: BleLight,
        destination: Destination,
        emergencyTestSchedule: EmergencyTestSchedule
    ) = pipe.controllerOf().setEmergencyTestSchedule(
        device.toBleDevice(),
        destination.toInternalBleMessage(),
        emergencyTestSchedule
    )

    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ) = delegate.commissionGpdAsSwitch(
        device,
        destination,
        commissioningNotification,
        sinkTable,
        gpdType
    )

    override fun resetZigbee(device: BleLight, destination: Destination) =
        delegate.resetZigbee(device, destination)

    /**
     * The only member here that takes a BleGateway rather than a BleLight; all three arguments are
     * forwarded as given.
     */
    override fun openChannel(
        device: BleGateway,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ) = delegate.openChannel(device, shortAddress, groupParameters)

    override fun pairZigbee(device: BleLight, destination: Destination) =
        delegate.pairZigbee(device, destination)

    override fun startFsm(address: ByteString, destination: Destination) =
        delegate.startFsm(address, destination)

    override fun sendLongCommand(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Endpoint>
    ) = delegate.sendLongCommand(device, destination, timeout, endpoints)

    override fun createPairing() =
        delegate.createPairing()

    override fun stopFsm(address: ByteString, destination: Destination) =
        delegate.stopFsm(address, destination)

    /**
     * createBuilder accepts only IaReady.Version10 and withHandler only IaReady.Default, while
     * withDecorator takes any IaReady. Each forwards its argument without narrowing or converting
     * it.
     */
    override fun createBuilder(iaReadyVersion: IaReady.Version10) =
        delegate.createBuilder(iaReadyVersion)

    override fun sendCommandList(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Endpoint>
    ) = delegate.sendCommandList(device, destination, timeout, endpoints)

    override fun resetDevice(device: BleLight) =
        delegate.resetDevice(device)

    /**
     * Reads back one schedule component. The destination is converted with
     * toInternalResponseEvent, not toInternalBleMessage as in the write paths, and the TIME
     * component type is requested. On success the returned parameter is cast to TimeParameter and
     * only its time is exposed. This depends on the controller answering a TIME request with that
     * variant; any other variant would fail the cast.
     */
    override fun readEmergencyTestNextTestTime(
        device: BleLight,
        light: Destination.Light2,
        emergencyTestType: EmergencyTestType2
    ) = pipe.controllerOf()
        .readEmergencyTestComponent(
            device.toBleDevice(),
            light.toInternalResponseEvent(),
            emergencyTestType.toEmergencyTestType(),
            EmergencyTestScheduleComponentType.TIME
        ).mapSuccess { (it as EmergencyTestParameter.TimeParameter).time }

    override fun joinNetwork(device: BleLight, networkKey: String) =
        delegate.joinNetwork(device, networkKey)

    override fun withHandler(iaReadyVersion: IaReady.Default) =
        delegate.withHandler(iaReadyVersion)

    override fun startBlinking(address: ByteString) =
        delegate.startBlinking(address)

    override fun sendCommand(
        device: BleLight,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination
    ) = delegate.sendCommand(device, shortAddress, data, destination)

    override fun sendLongAttributes(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Endpoint>
    ) = delegate.sendLongAttributes(device, destination, timeout, endpoints)

    override fun readStatus(device: BleLight, destination: Destination) =
        delegate.readStatus(device, destination)

    /**
     * enabled is an Int rather than a Boolean and is not range-checked here; a value such as 2 or
     * -1 reaches the delegate exactly as given.
     */
    override fun setDeviceEnabled(device: BleLight, destination: Destination, enabled: Int) =
        delegate.setDeviceEnabled(device, destination, enabled)

    override fun exitZigbeeGreenPowerCommissioning(device: BleLight) =
        delegate.exitZigbeeGreenPowerCommissioning(device)

    /**
     * Both timeouts keep their order, so a call with 5000 and 10000 reaches the delegate as
     * connectTimeout 5000 and operationTimeout 10000. Swapped arguments at a call site would not
     * be caught here.
     */
    override fun setTimeouts(device: BleLight, connectTimeout: Int, operationTimeout: Int) =
        delegate.setTimeouts(device, connectTimeout, operationTimeout)

    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        addressesInDestination: List<MacAddress>
    ) = delegate.sendGroup(device, destination, timeout, addressesInDestination)

    override fun createDevice(config: ScanInterval) =
        delegate.createDevice(config)

    override fun readRegister(address: ByteString, register: Int) =
        delegate.readRegister(address, register)

    /**
     * The image File and version bytes are passed on without being read or checked here; whether
     * the file exists or the version array is empty is for the delegate to handle.
     */
    override fun uploadFirmware(
        device: BleLight,
        shortAddress: MacAddress,
        image: File,
        version: ByteArray
    ) = delegate.uploadFirmware(device, shortAddress, image, version)

    override fun readLevel(address: ByteString) =
        delegate.readLevel(address)

    override fun getEnergyReport(device: BleLight, destination: Destination.Light2) =
        delegate.getEnergyReport(device, destination)

    override fun writeEndpoint(device: BleLight, destination: Destination) =
        delegate.writeEndpoint(device, destination)

    override fun sendWithTimeout(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        levels: Levels
    ) = delegate.sendWithTimeout(device, destination, timeout, levels)

    override fun sendGroupCommand(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Endpoint>
    ) = delegate.sendGroupCommand(device, destination, timeout, endpoints)

    override fun readStatusAlt(address: ByteString) =
        delegate.readStatusAlt(address)

    override fun clearAllZgpFilters(device: BleLight, destination: Destination) =
        delegate.clearAllZgpFilters(device, destination)

    override fun turnOn(device: BleLight, destination: Destination) =
        delegate.turnOn(device, destination)

    override fun commissionNode(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoint: Endpoint
    ) = delegate.commissionNode(device, destination, timeout, endpoint)

    override fun createReceiver() =
        delegate.createReceiver()

    /**
     * Parameterless disconnect; the overload taking a MacAddress near the end of the class
     * forwards separately to the delegate's address-specific disconnect.
     */
    override fun disconnect() =
        delegate.disconnect()

    override fun startCommissioning(device: BleLight) =
        delegate.startCommissioning(device)

    /**
     * readCertificates, generateCertificates and readUuid each receive the light under the name
     * light and forward it as is.
     */
    override fun readCertificates(light: BleLight) = delegate.readCertificates(light)

    override fun generateCertificates(light: BleLight) = delegate.generateCertificates(light)

    override fun readUuid(light: BleLight) = delegate.readUuid(light)

    override fun readSettings(device: BleLight) =
        delegate.readSettings(device)

    override fun createSession() =
        delegate.createSession()

    override fun writeGpd(
        device: BleLight,
        destination: BleConfigExtension,
        timeout: Long
    ) = delegate.writeGpd(device, destination, timeout)

    override fun writeDaylightSensor(light: BleLight, area: BleConfigExtension, sensorSourceId: Long) =
        delegate.writeDaylightSensor(light, area, sensorSourceId)

    /**
     * The certificate bundle and Security value are forwarded together; this class neither
     * inspects nor stores the provisioning data.
     */
    override fun commissionDevice(
        device: BleLight,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ) = delegate.commissionDevice(device, provisioningData, connectionType)

    override fun readExtendedMacAddress(device: BleLight) =
        delegate.readExtendedMacAddress(device)

    override fun disconnect(address: MacAddress) = delegate.disconnect(address)

    /**
     * The two Int arguments keep their positions, first then second, when handed to the delegate,
     * which defines their meaning and valid ranges. This is the entry counterpart of
     * exitZigbeeGreenPowerCommissioning, which takes only the light.
     */
    override fun enterZigbeeGreenPowerCommissioning(light: BleLight, first: Int, second: Int) =
        delegate.enterZigbeeGreenPowerCommissioning(light, first, second)
}
