/*
 * Implements both BLE API interfaces on top of one AtomblePipe and adds no state of its own beyond
 * that reference. Most overrides pass their arguments unchanged to the pipe and return its result.
 * Five Zigbee operations (pairing, reset, timed send, plain send and connection) build their
 * request differently: they fetch the pipe's controller with AtomblePipe.controllerOf, convert the
 * BleLight with DeviceConversions.toBleDevice, and convert the Destination with
 * toInternalBleMessage where one is given. The resulting call then gets applyBleErrors. This class
 * imposes no call order; any sequencing rules belong to the pipe and its controller.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.applyBleErrors
import com.rensabex.talsania.ble2core.bridge.toInternalBleMessage
import com.rensabex.talsania.ble2core.ext.DeviceConversions
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Destination.Light2
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.mapUnit
import app.core.model.AutoCalibrationData
import app.core.model.BleDevice
import app.core.model.BleGateway
import app.core.model.BleLight
import app.model3.DeviceData
import app.core.model.DeviceInfoData
import app.core.model.EnabledState
import app.core.model.GpCommissioningNotification
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.ScanInterval
import app.core.model.Security
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import java.io.File

/**
 * Forwards every call to [AtomblePipe], except a few that go straight
 * through the pipe's controller.
 */
class AtomblePipeForwarder(
    private val pipe: AtomblePipe,
) : BleApi.ZigbeeBleApi, BleApi {
    /**
     * Same instance as pipe, held under a second name. Plain forwards go through delegate, while
     * the controller-routed overrides pass pipe to controllerOf. Pointing one of the two at a
     * different object would silently split routing between two pipes.
     */
    private val delegate = pipe

    /**
     * Expression-bodied overrides without a declared type take their return type from the pipe's
     * method. If a signature in AtomblePipe changes, this override changes with it and must still
     * satisfy the interface.
     */
    override fun joinNetwork(
        device: BleLight,
        networkKey: String,
    ) = delegate.joinNetwork(device, networkKey)

    override fun sendWithTimeout(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        levels: Levels,
    ) = delegate.sendWithTimeout(device, destination, timeout, levels)

    /**
     * The factory results (advertiser, scanner, pairing, receiver, session) come straight from the
     * pipe. This class does not wrap them.
     */
    override fun createAdvertiser() = delegate.createAdvertiser()

    override fun getEnergyReport(
        device: BleLight,
        destination: Destination.Light2,
    ) = delegate.getEnergyReport(device, destination)

    override fun writeEndpoint(
        device: BleLight,
        destination: Destination,
    ) = delegate.writeEndpoint(device, destination)

    override fun sendCommand(
        device: BleLight,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination,
    ) = delegate.sendCommand(device, shortAddress, data, destination)

    /**
     * The explicit Call<*> return type pins this signature here, so it does not follow the pipe's
     * inferred type.
     */
    override fun readCommissioningState(address: ByteString): Call<*> = delegate.readCommissioningState(address)

    override fun resetDevice(device: BleLight) = delegate.resetDevice(device)

    override fun exitZigbeeGreenPowerCommissioning(device: BleLight) = delegate.exitZigbeeGreenPowerCommissioning(device)

    override fun writeAttribute(
        address: BleLight,
        destination: Destination,
    ) = delegate.writeAttribute(address, destination)

    /**
     * Address-based reads hand the raw ByteString to the pipe. No BleLight conversion happens on
     * this path.
     */
    override fun readFirmwareRevisionString(address: ByteString) =
        delegate.readFirmwareRevisionString(address)

    override fun disconnect() = delegate.disconnect()

    override fun setTimeouts(
        device: BleLight,
        bleApiTimeout: Int,
        zigbeeTimeout: Int,
    ): Call<*> = delegate.setTimeouts(device, bleApiTimeout, zigbeeTimeout)

    /**
     * Overload keyed by ByteString. The two-argument startBlinking further down is keyed by
     * BleLight and Destination, and the two go to different pipe methods.
     */
    override fun startBlinking(address: ByteString): Call<*> = delegate.startBlinking(address)

    override fun commissionGpd(
        device: BleLight,
        destination: Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType,
    ) = delegate.commissionGpd(device, destination, commissioningNotification, sinkTable, gpdType)

    override fun writeFakeSwitchConfig(
        address: BleLight,
        destination: Destination,
    ) = delegate.writeFakeSwitchConfig(address, destination)

    override fun sendLongAttributes(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: List<Endpoint>,
    ) = delegate.sendLongAttributes(device, destination, timeout, endpoints)

    override fun turnOn(
        device: BleLight,
        destination: Destination,
    ) = delegate.turnOn(device, destination)

    override fun commissionDevice(
        device: BleLight,
        provisioningData: DeviceData,
        connectionType: Security,
    ) = delegate.commissionDevice(device, provisioningData, connectionType)

    /**
     * BleLight-and-Destination overload of startBlinking. It is forwarded unchanged and is
     * distinct from the address-only version above.
     */
    override fun startBlinking(
        device: BleLight,
        destination: Destination,
    ) = delegate.startBlinking(device, destination)

    override fun reset() = delegate.reset()

    override fun writeAttributes(
        device: BleLight,
        destination: Destination,
        translationTableEntries: List<List<BleConfigExtension>>,
    ) = delegate.writeAttributes(device, destination, translationTableEntries)

    override fun writeAddresses(
        device: BleLight,
        destination: Destination,
        addressesInDestination: List<MacAddress>,
    ) = delegate.writeAddresses(device, destination, addressesInDestination)

    override fun stopBlinking(
        device: BleLight,
        destination: Destination,
    ) = delegate.stopBlinking(device, destination)

    override fun clearAllZgpFilters(
        device: BleLight,
        destination: Destination,
    ) = delegate.clearAllZgpFilters(device, destination)

    override fun sendLongCommand(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: List<Endpoint>,
    ) = delegate.sendLongCommand(device, destination, timeout, endpoints)

    override fun readLevel(address: ByteString) = delegate.readLevel(address)

    override fun applyInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration,
    ) = delegate.applyInitialConfiguration(device, specification)

    override fun writeClusterCommand(
        device: BleLight,
        destination: Light2,
    ) = delegate.writeClusterCommand(device, destination)

    override fun sendCommandList(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: List<Endpoint>,
    ) = delegate.sendCommandList(device, destination, timeout, endpoints)

    override fun createScanner() = delegate.createScanner()

    override fun createPairing() = delegate.createPairing()

    /**
     * The addresses array is passed by reference, not copied. Anything the pipe does to its
     * elements is visible to the caller.
     */
    override fun sendMulticast(
        device: BleLight,
        timeoutSeconds: Long,
        levels: Levels,
        addresses: Array<MacAddress>,
    ) = delegate.sendMulticast(device, timeoutSeconds, levels, addresses)

    override fun readStatusAlt(address: ByteString) =
        delegate.readStatusAlt(address)

    /**
     * Bypasses the pipe's own method. The controller receives a BleDevice converted from the
     * BleLight and an internal message built from the destination. mapUnit then discards the
     * controller's result value, so callers only see completion or failure. Finally,
     * applyBleErrors runs on that Unit call.
     */
    override fun pairZigbee(
        device: BleLight,
        destination: Destination,
    ) = AtomblePipe.controllerOf(pipe)
        .requestPairing(
            DeviceConversions.toBleDevice(device),
            toInternalBleMessage(destination),
        ).mapUnit()
        .applyBleErrors()

    override fun writeAttributeCluster(
        device: BleLight,
        destination: Light2,
    ) = delegate.writeAttributeCluster(device, destination)

    override fun readRegister(
        address: ByteString,
        registerShort: Int,
    ) = delegate.readRegister(address, registerShort)

    /**
     * The ScanInterval is handed over as config. How it is interpreted is entirely up to the pipe.
     */
    override fun createDevice(config: ScanInterval) = delegate.createDevice(config)

    override fun openScanner() = delegate.openScanner()

    override fun readState(address: ByteString) =
        delegate.readState(address)

    override fun unpair(device: BleLight) = delegate.unpair(device)

    override fun sendWithDelay(
        device: BleLight,
        destination: BleConfigExtension,
        delayMilliseconds: Long,
    ) = delegate.sendWithDelay(device, destination, delayMilliseconds)

    /**
     * The nullable groupParameters and deviceInfo pass through as given, null included. No
     * defaulting or null check happens here.
     */
    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfo: DeviceInfoData?,
    ) = delegate.connectWithTimeout(
        device,
        groupParameters,
        options,
        lightCommissioningData,
        deviceInfo,
    )

    override fun subscribeAll(
        device: BleLight,
        zigbeeMacAddresses: List<ByteString>,
    ) = delegate.subscribeAll(device, zigbeeMacAddresses)

    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType,
    ) = delegate.commissionGpdAsSwitch(
        device,
        destination,
        commissioningNotification,
        sinkTable,
        gpdType,
    )

    override fun setDeviceEnabled(
        device: BleLight,
        destination: Destination,
        enabled: Int,
    ) = delegate.setDeviceEnabled(device, destination, enabled)

    override fun setInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration,
    ) = delegate.setInitialConfiguration(device, specification)

    override fun openChannel(
        device: BleGateway,
        shortAddress: MacAddress,
        groupParameters: GroupParameters,
    ) = delegate.openChannel(device, shortAddress, groupParameters)

    override fun commissionNode(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoint: Endpoint,
    ) = delegate.commissionNode(device, destination, timeout, endpoint)

    /**
     * Same controller path as pairZigbee, but it calls requestReset. The reply is reduced to Unit
     * before applyBleErrors, so callers cannot inspect any reset payload.
     */
    override fun resetZigbee(
        device: BleLight,
        destination: Destination,
    ) = AtomblePipe.controllerOf(pipe)
        .requestReset(
            DeviceConversions.toBleDevice(device),
            toInternalBleMessage(destination),
        ).mapUnit()
        .applyBleErrors()

    override fun createReceiver() = delegate.createReceiver()

    override fun startFsm(
        address: ByteString,
        destination: Destination,
    ) = delegate.startFsm(address, destination)

    override fun removeNode(device: BleLight) = delegate.removeNode(device)

    /**
     * Unlike pairZigbee and resetZigbee, there is no mapUnit here. The controller's result type
     * from requestMessageWithTimeout reaches the caller after applyBleErrors. The timeout is
     * forwarded unchanged, with no range check, and its unit is whatever the controller expects.
     */
    override fun sendZigbeeCommand(
        device: BleLight,
        destination: Destination,
        timeout: Long,
    ) = AtomblePipe.controllerOf(pipe)
        .requestMessageWithTimeout(
            DeviceConversions.toBleDevice(device),
            toInternalBleMessage(destination),
            timeout,
        ).applyBleErrors()

    override fun createSession() = delegate.createSession()

    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        addressesInDestination: List<MacAddress>,
    ) = delegate.sendGroup(device, destination, timeout, addressesInDestination)

    override fun readExtendedMacAddress(device: BleLight) = delegate.readExtendedMacAddress(device)

    /**
     * Untimed counterpart of sendZigbeeCommand. It uses requestMessage and drops the result with
     * mapUnit, so only success or error reaches the caller.
     */
    override fun sendMessage(
        device: BleLight,
        destination: Destination,
    ) = AtomblePipe.controllerOf(pipe)
        .requestMessage(
            DeviceConversions.toBleDevice(device),
            toInternalBleMessage(destination),
        ).mapUnit()
        .applyBleErrors()

    override fun readSettings(device: BleLight) = delegate.readSettings(device)

    override fun writeString(
        device: BleLight,
        destination: Destination,
        command: String,
    ) = delegate.writeString(device, destination, command)

    /**
     * The destination here is a BleConfigExtension rather than a Destination. It is forwarded
     * as-is and does not pass through toInternalBleMessage.
     */
    override fun writeGpd(
        device: BleLight,
        destination: BleConfigExtension,
        timeout: Long,
    ) = delegate.writeGpd(device, destination, timeout)

    override fun readStatus(
        device: BleLight,
        destination: Destination,
    ) = delegate.readStatus(device, destination)

    override fun writeGpdValue(
        device: BleLight,
        destination: BleConfigExtension,
    ) = delegate.writeGpdValue(device, destination)

    override fun sendGroupCommand(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: List<Endpoint>,
    ) = delegate.sendGroupCommand(device, destination, timeout, endpoints)

    override fun stopFsm(
        address: ByteString,
        destination: Destination,
    ) = delegate.stopFsm(address, destination)

    override fun writeAttributeValue(
        address: ByteString,
        destination: Destination,
    ) = delegate.writeAttributeValue(address, destination)

    /**
     * Takes no GpdType, unlike commissionGpd and commissionGpdAsSwitch. It forwards only the four
     * values it receives.
     */
    override fun commissionGpdWithCallbacks(
        device: BleLight,
        destination: Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = delegate.commissionGpdWithCallbacks(
        device,
        destination,
        commissioningNotification,
        sinkTable,
    )

    /**
     * The File and the version ByteArray are passed as references. This forwarder performs no
     * existence or length check, so failures surface from the pipe.
     */
    override fun uploadFirmware(
        device: BleLight,
        shortAddress: MacAddress,
        image: File,
        version: ByteArray,
    ) = delegate.uploadFirmware(device, shortAddress, image, version)

    override fun setEndpoint(
        device: BleLight,
        endpoint: Endpoint,
    ) = delegate.setEndpoint(device, endpoint)

    /**
     * Routed through the controller, but it has no Destination to convert. The
     * GpCommissioningNotification goes to requestConnection as given, and without mapUnit the
     * connection result is kept before applyBleErrors.
     */
    override fun connectZigbee(
        device: BleLight,
        commissioningNotification: GpCommissioningNotification,
    ) = AtomblePipe.controllerOf(pipe)
        .requestConnection(
            DeviceConversions.toBleDevice(device),
            commissioningNotification,
        ).applyBleErrors()

    override fun connectWithSettings(device: BleLight) = delegate.connectWithSettings(device)

    /**
     * Address-only overload of stopBlinking. It pairs with the address-only startBlinking, not
     * with the BleLight-and-Destination variant.
     */
    override fun stopBlinking(address: ByteString) =
        delegate.stopBlinking(address)

    override fun readInfo(address: ByteString) =
        delegate.readInfo(address)

    /**
     * Takes a BleDevice directly, so no DeviceConversions step is involved. Its declared Call<*>
     * type fixes the signature independently of the pipe.
     */
    override fun discover(device: BleDevice): Call<*> = delegate.discover(device)

    /**
     * Returns whatever BleApi the pipe builds for this EnabledState. This forwarder does not wrap
     * the result itself, so its controller-routed overrides are not part of that returned object.
     */
    override fun withCallbacks(configuration: EnabledState): BleApi =
        delegate.withCallbacks(configuration)

    /**
     * The Version10 argument selects the GPD-flavoured builder, typed as BleApi.GpdBleApi. The
     * returned object comes from the pipe unchanged.
     */
    override fun createBuilder(iaReadyVersion: IaReady.Version10): BleApi.GpdBleApi =
        delegate.createBuilder(iaReadyVersion)

    /**
     * The IaReady.Default variant yields a BleApi.ZigbeeBleApi. As with the other factory-style
     * overrides, the pipe's object is returned without wrapping.
     */
    override fun withHandler(iaReadyVersion: IaReady.Default): BleApi.ZigbeeBleApi =
        delegate.withHandler(iaReadyVersion)

    /**
     * Accepts any IaReady, not a specific version. It returns a plain BleApi decorated by the
     * pipe.
     */
    override fun withDecorator(mcReadyVersion: IaReady): BleApi =
        delegate.withDecorator(mcReadyVersion)
}
