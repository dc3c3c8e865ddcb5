/*
 * Implements both BleApi and BleApi.GpdBleApi on top of a single AtomblePipe and holds no state of
 * its own. Most methods hand their arguments to the pipe method of the same name and return its
 * Call, Task or CancellableTask unchanged. Four methods go through AtomblePipe.controllerOf(pipe)
 * instead: sendGroupCommands, setGpdTimeout, readGpdState and sendGroupCommissioning. Each of
 * these first converts the BleLight with toBleDevice, and each ends with applyBleErrors.
 * sendGroupCommands and readGpdState also pass the result through mapUnit. No call order is
 * imposed here, because every method forwards independently.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.applyBleErrors
import com.rensabex.talsania.ble2core.bridge.toInternalBleMessage
import com.rensabex.talsania.ble2core.ext.toBleDevice
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.mapUnit
import java.io.File
import model.AttributeStateTranslationTableEntry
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

/**
 * Forwards every call to [pipe]; a few group and GPD calls go straight
 * to the pipe's controller instead.
 */
class PipeDelegate(private val pipe: AtomblePipe) : BleApi.GpdBleApi, BleApi {
    /**
     * This is a pure pass-through: the pipe's Call is returned as is, so its value type, errors
     * and timing are whatever the pipe produces. The same holds for every method below that does
     * not call controllerOf.
     */
    override fun getEnergyReport(device: BleLight, destination: Destination.Light2): Call<*> =
        pipe.getEnergyReport(device, destination)

    override fun readFirmwareRevisionString(address: ByteString): Call<*> =
        pipe.readFirmwareRevisionString(address)

    override fun writeAttribute(device: BleLight, destination: Destination): Call<*> =
        pipe.writeAttribute(device, destination)

    override fun setEndpoint(device: BleLight, endpoint: Endpoint): Call<*> =
        pipe.setEndpoint(device, endpoint)

    override fun readState(address: ByteString): Call<*> = pipe.readState(address)

    /**
     * The address list is forwarded as the same object, and the delegate neither checks nor copies
     * it. An empty list reaches the pipe unchanged.
     */
    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        endpoint: Long,
        addressesInDestination: List<MacAddress>
    ): Call<*> = pipe.sendGroup(device, destination, endpoint, addressesInDestination)

    override fun readCommissioningInfo(address: ByteString): Call<*> =
        pipe.readCommissioningInfo(address)

    override fun commissionDevice(
        device: BleLight,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ): Call<*> = pipe.commissionDevice(device, provisioningData, connectionType)

    override fun setDeviceEnabled(
        device: BleLight,
        destination: Destination,
        endpoint: Int
    ): Call<*> = pipe.setDeviceEnabled(device, destination, endpoint)

    override fun clearAllZgpFilters(device: BleLight, destination: Destination): Call<*> =
        pipe.clearAllZgpFilters(device, destination)

    /**
     * The nullable groupParameters and deviceInfoData are forwarded as given, null included. No
     * defaults are filled in at this layer.
     */
    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfoData: DeviceInfoData?
    ): Call<*> = pipe.connectWithTimeout(
        device,
        groupParameters,
        options,
        lightCommissioningData,
        deviceInfoData
    )

    override fun stopFsm(address: ByteString, destination: Destination): Call<*> =
        pipe.stopFsm(address, destination)

    /**
     * The pipe's CancellableTask is returned directly and the delegate keeps no reference to it.
     * Cancelling it is therefore up to the caller.
     */
    override fun subscribeAll(
        device: BleLight,
        zigbeeMacAddresses: List<MacAddress>
    ): CancellableTask = pipe.subscribeAll(device, zigbeeMacAddresses)

    /**
     * Bypasses the pipe and calls its controller. The controller takes the notification before the
     * address array, the reverse of this method's parameter order. mapUnit drops the controller's
     * result value, so callers get a Unit-valued Call, and applyBleErrors is applied after that
     * mapping.
     */
    override fun sendGroupCommands(
        device: BleLight,
        destinationShortAddresses: Array<MacAddress>,
        commissioningNotification: GpCommissioningNotification
    ): Call<*> = AtomblePipe
        .controllerOf(pipe)
        .sendGroupCommands(
            device.toBleDevice(),
            commissioningNotification,
            destinationShortAddresses
        ).mapUnit()
        .applyBleErrors()

    override fun readRegister(address: ByteString, register: Int): Call<*> =
        pipe.readRegister(address, register)

    override fun sendWithTimeout(
        device: BleLight,
        destination: Destination,
        jobIdentifier: Long,
        levels: Levels
    ): Call<*> = pipe.sendWithTimeout(device, destination, jobIdentifier, levels)

    /**
     * createSession, createReceiver, openScanner, createAdvertiser, createPairing, createScanner
     * and createDevice each call the pipe afresh on every invocation. The delegate caches none of
     * the resulting tasks.
     */
    override fun createSession(): Task = pipe.createSession()

    override fun discover(device: BleDevice): Call<*> = pipe.discover(device)

    /**
     * This is the only controller-routed method that also converts the Destination, using
     * toInternalBleMessage. It has no mapUnit step, so the controller's value survives inside the
     * returned Call.
     */
    override fun setGpdTimeout(
        device: BleLight,
        destination: Destination,
        timeout: Long
    ): Call<*> = AtomblePipe.controllerOf(pipe).setGpdTimeout(
        device.toBleDevice(),
        destination.toInternalBleMessage(),
        timeout
    ).applyBleErrors()

    override fun joinNetwork(device: BleLight, networkKey: String): Call<*> =
        pipe.joinNetwork(device, networkKey)

    override fun turnOn(device: BleLight, destination: Destination): Call<*> =
        pipe.turnOn(device, destination)

    override fun setInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> = pipe.setInitialConfiguration(device, specification)

    /**
     * The returned BleApi comes straight from the pipe and is not wrapped in a PipeDelegate. Calls
     * made on it therefore skip the four controller-routed overrides in this class.
     */
    override fun withCallbacks(configuration: EnabledState): BleApi =
        pipe.withCallbacks(configuration)

    override fun removeNode(device: BleLight): Call<*> =
        pipe.removeNode(device)

    override fun connectWithSettings(device: BleLight): Call<*> =
        pipe.connectWithSettings(device)

    override fun readLevel(address: ByteString): Call<*> =
        pipe.readLevel(address)

    override fun exitZigbeeGreenPowerCommissioning(device: BleLight): Call<*> =
        pipe.exitZigbeeGreenPowerCommissioning(device)

    override fun writeAttributeList(
        device: BleLight,
        destination: Destination,
        translationTableEntries: List<AttributeStateTranslationTableEntry>
    ): Call<*> = pipe.writeAttributeList(
        device,
        destination,
        translationTableEntries
    )

    override fun readCommissioningState(address: ByteString): Call<*> =
        pipe.readCommissioningState(address)

    override fun applyInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> = pipe.applyInitialConfiguration(device, specification)

    /**
     * The AutoCalibrationData and the short address are passed through untouched, with no
     * validation at this layer.
     */
    override fun sendCommand(
        device: BleLight,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination
    ): Call<*> = pipe.sendCommand(
        device,
        shortAddress,
        data,
        destination
    )

    override fun writeClusterCommand(device: BleLight, destination: Destination.Light2): Call<*> =
        pipe.writeClusterCommand(device, destination)

    override fun sendLongAttributes(
        device: BleLight,
        destination: Destination.Light2,
        clusterId: Long,
        endpoints: List<Endpoint>
    ): Call<*> = pipe.sendLongAttributes(device, destination, clusterId, endpoints)

    override fun createReceiver(): Task = pipe.createReceiver()

    override fun openScanner(): Task = pipe.openScanner()

    /**
     * As with withCallbacks, the pipe's GpdBleApi is returned unwrapped, so later GPD calls on it
     * never reach readGpdState or setGpdTimeout here.
     */
    override fun withHandler(iaReadyVersion: IaReady.Default): BleApi.GpdBleApi =
        pipe.withHandler(iaReadyVersion)

    override fun createAdvertiser(): Task = pipe.createAdvertiser()

    override fun commissionGpd(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> = pipe.commissionGpd(
        device,
        destination,
        commissioningNotification,
        sinkTable,
        gpdType
    )

    /**
     * This overload targets a BleLight plus a Destination even though the parameter is named
     * address. The ByteString overload appears further down.
     */
    override fun stopBlinking(address: BleLight, destination: Destination): Call<*> =
        pipe.stopBlinking(address, destination)

    override fun writeGpdValue(device: BleLight, destination: BleConfigExtension): Call<*> =
        pipe.writeGpdValue(device, destination)

    /**
     * The address array is passed by reference without being copied, so the pipe works on the
     * caller's array.
     */
    override fun sendMulticast(
        device: BleLight,
        sequenceNumber: Long,
        levels: Levels,
        addresses: Array<MacAddress>
    ): Call<*> = pipe.sendMulticast(
        device,
        sequenceNumber,
        levels,
        addresses
    )

    /**
     * The image File and version bytes are forwarded without being opened or checked here. Any
     * problem with the file can only surface from the pipe's task.
     */
    override fun uploadFirmware(
        device: BleLight,
        shortAddress: MacAddress,
        image: File,
        version: ByteArray
    ): CancellableTask = pipe.uploadFirmware(
        device,
        shortAddress,
        image,
        version
    )

    override fun turnOff(device: BleLight, destination: Destination): Call<*> =
        pipe.turnOff(device, destination)

    override fun unpair(device: BleLight): Call<*> = pipe.unpair(device)

    /**
     * This call takes no device and is forwarded as is, so its scope is whatever the pipe's reset
     * covers.
     */
    override fun reset(): Call<*> = pipe.reset()

    override fun setTimeouts(
        device: BleLight,
        deviceTimeout: Int,
        groupTimeout: Int
    ): Call<*> = pipe.setTimeouts(device, deviceTimeout, groupTimeout)

    override fun writeString(
        device: BleLight,
        destination: Destination,
        command: String
    ): Call<*> = pipe.writeString(device, destination, command)

    /**
     * Returns the pipe's ZigbeeBleApi directly. Anything built from it does not pass through this
     * delegate.
     */
    override fun createBuilder(iaReadyVersion: IaReady.Version10): BleApi.ZigbeeBleApi =
        pipe.createBuilder(iaReadyVersion)

    override fun createDevice(config: ScanInterval): Task =
        pipe.createDevice(config)

    override fun writeEndpoint(device: BleLight, destination: Destination): Call<*> =
        pipe.writeEndpoint(device, destination)

    override fun disconnect(): Call<*> =
        pipe.disconnect()

    override fun commissionNode(
        device: BleLight,
        destination: Destination.Light2,
        clusterId: Long,
        endpoint: Endpoint
    ): Call<*> = pipe.commissionNode(
        device,
        destination,
        clusterId,
        endpoint
    )

    /**
     * Controller-routed like sendGroupCommands. mapUnit turns whatever state the controller reads
     * into Unit before applyBleErrors, so callers of this method cannot read the GPD state from
     * the returned Call.
     */
    override fun readGpdState(device: BleLight): Call<*> = AtomblePipe
        .controllerOf(pipe)
        .readGpdState(device.toBleDevice())
        .mapUnit()
        .applyBleErrors()

    override fun writeGpd(
        device: BleLight,
        destination: BleConfigExtension,
        jobIdentifier: Long
    ): Call<*> = pipe.writeGpd(
        device,
        destination,
        jobIdentifier
    )

    override fun writeAttributeCluster(device: BleLight, destination: Destination.Light2): Call<*> =
        pipe.writeAttributeCluster(device, destination)

    override fun startBlinking(address: BleLight, destination: Destination): Call<*> =
        pipe.startBlinking(address, destination)

    /**
     * Unlike commissionGpd, this variant accepts any Destination rather than only
     * Destination.Light2. Both forward every argument, including gpdType, unchanged.
     */
    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> = pipe.commissionGpdAsSwitch(
        device,
        destination,
        commissioningNotification,
        sinkTable,
        gpdType
    )

    /**
     * This overload addresses the device by ByteString alone and has no Destination. The pair with
     * stopBlinking(ByteString) mirrors the BleLight-based overloads above.
     */
    override fun startBlinking(address: ByteString): Call<*> =
        pipe.startBlinking(address)

    override fun readStatus(device: BleLight, destination: Destination): Call<*> =
        pipe.readStatus(device, destination)

    override fun stopBlinking(address: ByteString): Call<*> =
        pipe.stopBlinking(address)

    /**
     * The block bodies from here on behave exactly like the expression-bodied forwards and add no
     * extra steps.
     */
    override fun createPairing(): Task {
        return pipe.createPairing()
    }

    override fun createScanner(): Task {
        return pipe.createScanner()
    }

    override fun readStatusAlt(address: ByteString): Call<*> {
        return pipe.readStatusAlt(address)
    }

    override fun sendWithDelay(device: BleLight, destination: BleConfigExtension, delay: Long): Call<*> {
        return pipe.sendWithDelay(device, destination, delay)
    }

    override fun writeAttributeValue(address: ByteString, destination: Destination): Call<*> {
        return pipe.writeAttributeValue(address, destination)
    }

    /**
     * This is the only method taking a BleGateway rather than a BleLight. It returns the pipe's
     * CancellableTask unchanged.
     */
    override fun openChannel(
        device: BleGateway,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ): CancellableTask {
        return pipe.openChannel(device, shortAddress, groupParameters)
    }

    override fun writeAttributeValues(
        device: BleLight,
        destination: Destination,
        addressesInDestination: List<MacAddress>
    ): Call<*> {
        return pipe.writeAttributeValues(
            device,
            destination,
            addressesInDestination
        )
    }

    override fun startFsm(address: ByteString, destination: Destination): Call<*> =
        pipe.startFsm(address, destination)

    override fun refreshDevice(device: BleLight): Call<*> =
        pipe.refreshDevice(device)

    override fun syncDevice(device: BleLight): Call<*> =
        pipe.syncDevice(device)

    override fun resetDevice(device: BleLight): Call<*> =
        pipe.resetDevice(device)

    /**
     * bindEndpoints, unbindEndpoints and configureEndpoints share one signature and differ only in
     * the pipe method they reach. Mixing them up would still compile, so take care when editing.
     */
    override fun bindEndpoints(
        device: BleLight,
        destination: Destination.Light2,
        clusterId: Long,
        endpoints: List<Endpoint>
    ): Call<*> = pipe.bindEndpoints(device, destination, clusterId, endpoints)

    override fun unbindEndpoints(
        device: BleLight,
        destination: Destination.Light2,
        clusterId: Long,
        endpoints: List<Endpoint>
    ): Call<*> = pipe.unbindEndpoints(device, destination, clusterId, endpoints)

    override fun configureEndpoints(
        device: BleLight,
        destination: Destination.Light2,
        clusterId: Long,
        endpoints: List<Endpoint>
    ): Call<*> = pipe.configureEndpoints(device, destination, clusterId, endpoints)

    /**
     * Unlike commissionGpd, this takes no GpdType, and the pipe receives only the four given
     * arguments.
     */
    override fun registerGpd(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> = pipe.registerGpd(
        device,
        destination,
        commissioningNotification,
        sinkTable
    )

    /**
     * The pipe's BleApi for the requested version is returned unwrapped, as with withCallbacks.
     */
    override fun forMcReadyVersion(mcReadyVersion: IaReady): BleApi =
        pipe.forMcReadyVersion(mcReadyVersion)

    // Unlike sendGroupCommands, the controller's result is used as is
    override fun sendGroupCommissioning(
        device: BleLight,
        destinationShortAddresses: Array<MacAddress>,
        commissioningNotification: GpCommissioningNotification
    ): Call<*> = AtomblePipe
        .controllerOf(pipe)
        .sendGroupCommissioning(
            device.toBleDevice(),
            commissioningNotification,
            destinationShortAddresses
        ).applyBleErrors()
}
