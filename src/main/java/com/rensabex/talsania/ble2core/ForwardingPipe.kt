/*
 * Adapts an AtomblePipe to the commissioning and device BLE APIs by forwarding each call to one of
 * two objects taken from that pipe. startCommissioning converts the BleLight with asBleDevice and
 * passes it to the object returned by AtomblePipe.controllerOf. Every other operation goes to the
 * one object from AtomblePipe.sensorOperationsOf, which is fetched once when the instance is
 * built. Arguments pass through in the same order, with no checks or conversion. The delegate's
 * Call, Task, CancellableTask or API object is returned unchanged, and this class keeps no state
 * beyond the pipe and that delegate.
 */
package com.rensabex.talsania.ble2core

import app.core.model.AutoCalibrationData
import app.core.model.BleDevice
import app.core.model.BleGateway
import app.core.model.BleLight
import app.core.model.CertificateBundle2
import app.core.model.DeviceInfoData
import app.core.model.EnabledState
import app.core.model.GpCommissioningNotification
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.ScanInterval
import app.core.model.Security
import app.core.model.SinkTable
import app.core.model.Task
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.ble2core.ext.asBleDevice
import java.io.File

/**
 * The pipe is kept because startCommissioning asks AtomblePipe.controllerOf for its target on
 * every call instead of using the cached delegate. The delegate is built in a property
 * initializer, so a failure in sensorOperationsOf surfaces from the constructor. Nothing here
 * catches exceptions, so errors from either target reach the caller.
 */
public class ForwardingPipe(private val pipe: AtomblePipe) :
    BleApi.CommissioningBleApi,
    BleApi.DeviceBleApi {
    /** Delegate pipe for forwarding the operations to a [AtomblePipe] */
    private val delegate = AtomblePipe.sensorOperationsOf(pipe)

    /** [BleApi.CommissioningBleApi] */
    override fun startCommissioning(device: BleLight): Call<*> =
        AtomblePipe.controllerOf(pipe).commission(device.asBleDevice())

    /** [BleApi.DeviceBleApi] */
    override fun stopBlinking(address: ByteString): Call<*> =
        delegate.stopBlinking(address)

    /**
     * Address-only reads like this one take a raw ByteString and no Destination, unlike the
     * BleLight-based calls, which also name a Destination.
     */
    override fun readFirmwareRevisionString(address: ByteString): Call<*> =
        delegate.readFirmwareRevisionString(address)

    /**
     * The Call handed back is the delegate's own object, so whatever the caller does with it acts
     * on the delegate's operation.
     */
    override fun readStatus(device: BleLight, destination: Destination): Call<*> =
        delegate.readStatus(device, destination)

    /**
     * Takes no device or address, so what gets reset is decided entirely by the delegate.
     */
    override fun reset(): Call<*> =
        delegate.reset()

    /**
     * This overloads the ByteString stopBlinking. Here the parameter named address is a BleLight
     * and comes with a Destination, so overload resolution picks this version by argument type.
     */
    override fun stopBlinking(address: BleLight, destination: Destination): Call<*> =
        delegate.stopBlinking(address, destination)

    override fun writeAttributeValue(address: ByteString, destination: Destination): Call<*> =
        delegate.writeAttributeValue(address, destination)

    /**
     * Mirrors the BleLight stopBlinking overload; the ByteString startBlinking further down is the
     * address-only form.
     */
    override fun startBlinking(address: BleLight, destination: Destination): Call<*> =
        delegate.startBlinking(address, destination)

    /**
     * n and the endpoint list are forwarded as given, and an empty list is passed on rather than
     * rejected. The Destination.Light2 parameter limits callers to that subtype at compile time.
     */
    override fun sendGroupCommand(
        device: BleLight,
        destination: Destination.Light2,
        n: Long,
        endpoints: List<Endpoint>
    ): Call<*> =
        delegate.sendGroupCommand(device, destination, n, endpoints)

    /**
     * Pairs with stopFsm below, which takes the same address and Destination; nothing here records
     * whether a machine was started before it is stopped.
     */
    override fun startFsm(address: ByteString, destination: Destination): Call<*> =
        delegate.startFsm(address, destination)

    override fun stopFsm(address: ByteString, destination: Destination): Call<*> =
        delegate.stopFsm(address, destination)

    override fun getEnergyReport(device: BleLight, destination: Destination.Light2): Call<*> =
        delegate.getEnergyReport(device, destination)

    override fun startBlinking(address: ByteString): Call<*> =
        delegate.startBlinking(address)

    override fun readState(address: ByteString): Call<*> =
        delegate.readState(address)

    override fun readCommissioningState(address: ByteString): Call<*> =
        delegate.readCommissioningState(address)

    override fun readLevel(address: ByteString): Call<*> =
        delegate.readLevel(address)

    /**
     * The register number is not range-checked, so negative or out-of-range values reach the
     * delegate as they are.
     */
    override fun readRegister(address: ByteString, register: Int): Call<*> =
        delegate.readRegister(address, register)

    override fun writeEndpoint(device: BleLight, destination: Destination): Call<*> =
        delegate.writeEndpoint(device, destination)

    override fun writeClusterCommand(device: BleLight, destination: Destination.Light2): Call<*> =
        delegate.writeClusterCommand(device, destination)

    /**
     * Shares its parameter list with sendGroupCommand, sendLongCommand and sendCommandList; attr
     * and the endpoints go to the delegate in that order.
     */
    override fun sendLongAttributes(
        device: BleLight,
        destination: Destination.Light2,
        attr: Long,
        endpoints: List<Endpoint>
    ): Call<*> =
        delegate.sendLongAttributes(device, destination, attr, endpoints)

    /**
     * to1 and to2 are both Int, so swapping them would still compile; keep them in the order the
     * delegate takes them.
     */
    override fun setTimeouts(device: BleLight, to1: Int, to2: Int): Call<*> =
        delegate.setTimeouts(device, to1, to2)

    /**
     * Returns the delegate's ZigbeeBleApi directly, so calls made on the result do not pass
     * through this forwarder.
     */
    override fun withHandler(iaReadyVersion: IaReady.Default): BleApi.ZigbeeBleApi =
        delegate.withHandler(iaReadyVersion)

    /**
     * Factory calls like this one return the delegate's Task as is; this class neither keeps nor
     * tracks the Task it hands back.
     */
    override fun createScanner(): Task =
        delegate.createScanner()

    /**
     * The firmware File and version bytes are forwarded without being opened or checked here, and
     * the CancellableTask returned is the delegate's own.
     */
    override fun uploadFirmware(
        device: BleLight,
        shortAddress: MacAddress,
        image: File,
        version: ByteArray
    ): CancellableTask =
        delegate.uploadFirmware(device, shortAddress, image, version)

    override fun removeNode(device: BleLight): Call<*> =
        delegate.removeNode(device)

    /**
     * isEnabled is an Int rather than a Boolean and is passed unchanged, so the meaning of each
     * value is set by the delegate.
     */
    override fun setDeviceEnabled(device: BleLight, destination: Destination, isEnabled: Int): Call<*> =
        delegate.setDeviceEnabled(device, destination, isEnabled)

    /**
     * networkKey is handed on exactly as given, with no validation in this class.
     */
    override fun joinNetwork(device: BleLight, networkKey: String): Call<*> =
        delegate.joinNetwork(device, networkKey)

    override fun createPairing(): Task =
        delegate.createPairing()

    override fun openScanner(): Task =
        delegate.openScanner()

    override fun writeAttributes(
        device: BleLight,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ): Call<*> =
        delegate.writeAttributes(device, destination, addressesInDestination)

    override fun setInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> =
        delegate.setInitialConfiguration(device, specification)

    /**
     * translationTableEntries is a List<*>, so element types are not checked at compile time on
     * this path.
     */
    override fun writeAttributeList(
        device: BleLight,
        destination: Destination,
        translationTableEntries: List<*>
    ): Call<*> =
        delegate.writeAttributeList(device, destination, translationTableEntries)

    /**
     * timeout and levels are forwarded untouched; the unit of timeout is whatever the delegate
     * expects.
     */
    override fun sendWithTimeout(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        levels: Levels
    ): Call<*> =
        delegate.sendWithTimeout(device, destination, timeout, levels)

    /**
     * The three commissionGpd methods differ in two ways. This one takes Destination.Light2 and no
     * GpdType, commissionGpdAsSwitch takes any Destination plus a GpdType, and
     * commissionGpdForLight takes Light2 plus a GpdType.
     */
    override fun commissionGpdWithCallbacks(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> =
        delegate.commissionGpdWithCallbacks(device, destination, commissioningNotification, sinkTable)

    override fun createDevice(config: ScanInterval): Task =
        delegate.createDevice(config)

    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> =
        delegate.commissionGpdAsSwitch(device, destination, commissioningNotification, sinkTable, gpdType)

    override fun commissionGpdForLight(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> =
        delegate.commissionGpdForLight(device, destination, commissioningNotification, sinkTable, gpdType)

    /**
     * Returns a CancellableTask rather than a Call; the MAC address list goes through unchanged,
     * including when it is empty.
     */
    override fun subscribeAll(
        device: BleLight,
        zigbeeMacAddresses: List<MacAddress>
    ): CancellableTask =
        delegate.subscribeAll(device, zigbeeMacAddresses)

    /**
     * The parameter named destination is a BleConfigExtension, not a Destination; writeGpd and
     * sendWithDelay take the same type.
     */
    override fun writeGpdValue(device: BleLight, destination: BleConfigExtension): Call<*> =
        delegate.writeGpdValue(device, destination)

    override fun readCommissioningInfo(address: ByteString): Call<*> =
        delegate.readCommissioningInfo(address)

    override fun sendLongCommand(
        device: BleLight,
        destination: Destination.Light2,
        attr: Long,
        endpoints: List<Endpoint>
    ): Call<*> =
        delegate.sendLongCommand(device, destination, attr, endpoints)

    override fun sendCommandList(
        device: BleLight,
        destination: Destination.Light2,
        attr: Long,
        endpoints: List<Endpoint>
    ): Call<*> =
        delegate.sendCommandList(device, destination, attr, endpoints)

    override fun turnOff(device: BleLight, destination: Destination): Call<*> =
        delegate.turnOff(device, destination)

    override fun readSettings(device: BleLight): Call<*> =
        delegate.readSettings(device)

    override fun createAdvertiser(): Task =
        delegate.createAdvertiser()

    override fun sendZigbeeCommand(device: BleLight, destination: Destination, n: Long): Call<*> =
        delegate.sendZigbeeCommand(device, destination, n)

    override fun writeAttribute(device: BleLight, destination: Destination): Call<*> =
        delegate.writeAttribute(device, destination)

    override fun commissionDevice(
        device: BleLight,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ): Call<*> =
        delegate.commissionDevice(device, provisioningData, connectionType)

    override fun discover(device: BleDevice): Call<*> =
        delegate.discover(device)

    /**
     * The BleApi returned is the delegate's, not a new ForwardingPipe, so later calls on it bypass
     * this class.
     */
    override fun withDecorator(mcReadyVersion: IaReady): BleApi =
        delegate.withDecorator(mcReadyVersion)

    override fun readAttributeCluster(device: BleLight, destination: Destination): Call<*> =
        delegate.readAttributeCluster(device, destination)

    /**
     * Like reset, takes no target and leaves the choice of what to disconnect to the delegate.
     */
    override fun disconnect(): Call<*> =
        delegate.disconnect()

    override fun writeAttributeCluster(device: BleLight, destination: Destination.Light2): Call<*> =
        delegate.writeAttributeCluster(device, destination)

    override fun unpair(device: BleLight): Call<*> =
        delegate.unpair(device)

    override fun readExtendedMacAddress(device: BleLight): Call<*> =
        delegate.readExtendedMacAddress(device)

    override fun readClusterAttributesAsync(device: BleLight, destination: Destination): Call<*> =
        delegate.readClusterAttributesAsync(device, destination)

    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        n: Long,
        addressesInDestination: List<MacAddress>
    ): Call<*> =
        delegate.sendGroup(device, destination, n, addressesInDestination)

    /**
     * This is the only send that takes an Array instead of a List. The array reference is passed
     * on, so later changes to it are seen by both sides.
     */
    override fun sendMulticast(
        device: BleLight,
        n: Long,
        levels: Levels,
        addresses: Array<MacAddress>
    ): Call<*> =
        delegate.sendMulticast(device, n, levels, addresses)

    override fun pairZigbee(device: BleLight, destination: Destination): Call<*> =
        delegate.pairZigbee(device, destination)

    override fun writeGpd(device: BleLight, destination: BleConfigExtension, n: Long): Call<*> =
        delegate.writeGpd(device, destination, n)

    override fun resetDevice(device: BleLight): Call<*> =
        delegate.resetDevice(device)

    override fun setEndpoint(device: BleLight, endpoint: Endpoint): Call<*> =
        delegate.setEndpoint(device, endpoint)

    override fun connectWithSettings(device: BleLight): Call<*> =
        delegate.connectWithSettings(device)

    override fun clearAllZgpFilters(device: BleLight, destination: Destination)

            : Call<*> =
        delegate.clearAllZgpFilters(device, destination)

    override fun writeString(device: BleLight, destination: Destination, command: String): Call<*> =
        delegate.writeString(device, destination, command)

    override fun connectZigbee(device: BleLight, commissioningNotification: GpCommissioningNotification): Call<*> =
        delegate.connectZigbee(device, commissioningNotification)

    override fun applyInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> =
        delegate.applyInitialConfiguration(device, specification)

    override fun readStatusAlt(address: ByteString): Call<*> =
        delegate.readStatusAlt(address)

    /**
     * Argument order differs from the other sends: shortAddress and the calibration data come
     * before destination, matching the delegate call here.
     */
    override fun sendCommand(
        device: BleLight,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination
    ): Call<*> =
        delegate.sendCommand(device, shortAddress, data, destination)

    override fun commissionNode(
        device: BleLight,
        destination: Destination.Light2,
        n: Long,
        endpoint: Endpoint
    ): Call<*> =
        delegate.commissionNode(device, destination, n, endpoint)

    override fun createSession(): Task =
        delegate.createSession()

    /**
     * groupParameters and settings are nullable and null is forwarded as is, while options and
     * lightCommissioningData are always required.
     */
    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        settings: DeviceInfoData?
    ): Call<*> =
        delegate.connectWithTimeout(device, groupParameters, options, lightCommissioningData, settings)

    override fun createReceiver(): Task =
        delegate.createReceiver()

    /**
     * Takes the IaReady.Version10 subtype, while withHandler takes IaReady.Default and
     * withDecorator takes any IaReady. Each returns a different API type from the delegate.
     */
    override fun createBuilder(iaReadyVersion: IaReady.Version10): BleApi.GpdBleApi =
        delegate.createBuilder(iaReadyVersion)

    override fun withCallbacks(configuration: EnabledState): BleApi =
        delegate.withCallbacks(configuration)

    override fun sendWithDelay(device: BleLight, destination: BleConfigExtension, delay: Long): Call<*> =
        delegate.sendWithDelay(device, destination, delay)

    override fun turnOn(device: BleLight, destination: Destination): Call<*> =
        delegate.turnOn(device, destination)

    /**
     * This is the only method that takes a BleGateway instead of a BleLight; the delegate's
     * CancellableTask is returned unchanged.
     */
    override fun openChannel(
        device: BleGateway,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ): CancellableTask =
        delegate.openChannel(device, shortAddress, groupParameters)

    /**
     * Takes just the light, with no Destination, and returns the delegate's Call unchanged.
     */
    override fun exitZigbeeGreenPowerCommissioning(device: BleLight): Call<*> =
        delegate.exitZigbeeGreenPowerCommissioning(device)
}
