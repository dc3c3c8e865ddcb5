/*
 * Adapts an AtomblePipe to the BleApi light interfaces by forwarding every call to one capability
 * object. The constructor asks the pipe once for its FullBleApi operations and keeps only that
 * result; the pipe itself is not retained. Each override passes its arguments in the same order to
 * the same-named method on that object and returns its Call, Task, CancellableTask or BleApi
 * result unchanged. No state is kept besides the delegate, nothing is checked or converted on the
 * way, and no call order is imposed here, so any ordering rules belong to the delegate.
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
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import java.io.File

/**
 * Declared as both NetworkBleApi and FullBleApi, yet every override is served through a FullBleApi
 * reference, so each member required here must be callable on FullBleApi for this class to
 * compile. Callers holding either interface type reach the same delegate.
 */
class AtomblePipeBlePipe16Delegate(pipe: AtomblePipe) : BleApi.NetworkBleApi, BleApi.FullBleApi {
    /**
     * Resolved eagerly during construction, so lightCapabilityOperationsOf runs exactly once per
     * wrapper and any exception it throws surfaces from the constructor; every later call reuses
     * this one instance.
     */
    private val delegate: BleApi.FullBleApi = pipe.lightCapabilityOperationsOf()
    /**
     * Returns the delegate's Call object itself rather than a wrapper around it, so observing or
     * cancelling it acts directly on the delegate's request.
     */
    override fun connectWithSettings(device: BleLight): Call<*> {
        return delegate.connectWithSettings(device)
    }

    /**
     * The emergency test type is passed through as received; no check that it suits the device or
     * destination happens at this layer.
     */
    override fun commissionWithKey(
        device: BleLight,
        destination: Destination,
        testType: EmergencyTestType2
    ): Call<*> {
        return delegate.commissionWithKey(device, destination, testType)
    }

    /**
     * The nullable groupParameters and deviceInfo are handed on exactly as received, so what a
     * null means is decided entirely by the delegate.
     */
    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfo: DeviceInfoData?
    ): Call<*> {
        return delegate.connectWithTimeout(
            device,
            groupParameters,
            options,
            lightCommissioningData,
            deviceInfo
        )
    }

    /**
     * Each call yields whatever Task the delegate produces; this wrapper keeps no reference to it,
     * so repeated calls are not cached or deduplicated here.
     */
    override fun createScanner(): Task {
        return delegate.createScanner()
    }

    /**
     * The byte list is passed as the same object, not copied by this code, so the caller should
     * not mutate it while the delegate may still read it.
     */
    override fun writeAttributes(
        device: BleLight,
        destination: Destination,
        addressesInDestination: List<Byte>
    ): Call<*> {
        return delegate.writeAttributes(device, destination, addressesInDestination)
    }

    /**
     * The delay goes on as a raw Long with no unit conversion or range check, so zero or negative
     * values reach the delegate unchanged.
     */
    override fun sendWithDelay(
        device: BleLight,
        destination: BleConfigExtension,
        delay: Long
    ): Call<*> {
        return delegate.sendWithDelay(device, destination, delay)
    }

    /**
     * Addressed by ByteString rather than BleLight; the address is forwarded without any length or
     * format check.
     */
    override fun readCommissioningState(address: ByteString): Call<*> {
        return delegate.readCommissioningState(address)
    }

    override fun writeAttribute(device: BleLight, destination: Destination): Call<*> {
        return delegate.writeAttribute(device, destination)
    }

    /**
     * Only forwards; the wrapper holds no state besides the delegate, so there is nothing local to
     * clear.
     */
    override fun reset(): Call<*> {
        return delegate.reset()
    }

    override fun writeAttributeList(
        device: BleLight,
        destination: Destination,
        translationTableEntries: List<Byte>
    ): Call<*> {
        return delegate.writeAttributeList(device, destination, translationTableEntries)
    }

    /**
     * One of two stopBlinking overloads; Kotlin picks the delegate overload from the static
     * argument types, so this one reaches the BleLight and Destination variant while the
     * ByteString form below reaches the single-address variant.
     */
    override fun stopBlinking(address: BleLight, destination: Destination): Call<*> {
        return delegate.stopBlinking(address, destination)
    }

    /**
     * The signature narrows the destination to Destination.Light2, so only that subtype can reach
     * the delegate through this method.
     */
    override fun writeAttributeCluster(
        device: BleLight,
        destination: Destination.Light2
    ): Call<*> {
        return delegate.writeAttributeCluster(device, destination)
    }

    override fun readCommissioningInfo(address: ByteString): Call<*> {
        return delegate.readCommissioningInfo(address)
    }

    override fun commissionGpd(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> {
        return delegate.commissionGpd(
            device,
            destination,
            commissioningNotification,
            sinkTable,
            gpdType
        )
    }

    override fun setEndpoint(device: BleLight, endpoint: Endpoint): Call<*> {
        return delegate.setEndpoint(device, endpoint)
    }

    /**
     * Returns the delegate's BleApi, not this wrapper, so calls made on the returned object bypass
     * this class entirely.
     */
    override fun withCallbacks(configuration: EnabledState): BleApi {
        return delegate.withCallbacks(configuration)
    }

    override fun openScanner(): Task {
        return delegate.openScanner()
    }

    override fun commissionWithKeyAndConfig(
        device: BleLight,
        destination: Destination,
        emergencyTestType: EmergencyTestType2,
        nextStartTime: ZigbeeInstant
    ): Call<*> {
        // nextStartTime is forwarded as given; no comparison against the current time is made
        // here.
        return delegate.commissionWithKeyAndConfig(device, destination, emergencyTestType, nextStartTime)
    }

    override fun writeString(
        device: BleLight,
        destination: Destination,
        command: String
    ): Call<*> {
        return delegate.writeString(device, destination, command)
    }

    /**
     * Call<*> is star-projected, so the type of the value read is not visible through this
     * signature; callers learn it from the Call they get back.
     */
    override fun readState(address: ByteString): Call<*> {
        return delegate.readState(address)
    }

    override fun discover(device: BleDevice): Call<*> {
        return delegate.discover(device)
    }

    override fun setInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> {
        return delegate.setInitialConfiguration(device, specification)
    }

    override fun readFirmwareRevisionString(address: ByteString): Call<*> {
        return delegate.readFirmwareRevisionString(address)
    }

    /**
     * Overload taking only a ByteString; it forwards to the delegate's matching single-argument
     * stopBlinking.
     */
    override fun stopBlinking(address: ByteString): Call<*> {
        return delegate.stopBlinking(address)
    }

    /**
     * removeNode, unpair and resetDevice each forward to their own delegate method, so none is
     * routed through another here.
     */
    override fun removeNode(device: BleLight): Call<*> {
        return delegate.removeNode(device)
    }

    override fun applyInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> {
        return delegate.applyInitialConfiguration(device, specification)
    }

    /**
     * As with withCallbacks, the decorated BleApi comes straight from the delegate and does not
     * pass back through this wrapper.
     */
    override fun withDecorator(mcReadyVersion: IaReady): BleApi {
        return delegate.withDecorator(mcReadyVersion)
    }

    override fun sendToDestination(device: BleLight, destination: Destination): Call<*> {
        return delegate.sendToDestination(device, destination)
    }

    /**
     * The CancellableTask is the delegate's; cancelling it is handled there, since this wrapper
     * keeps no handle to it.
     */
    override fun subscribeAll(
        device: BleLight,
        zigbeeMacAddresses: List<Byte>
    ): CancellableTask {
        return delegate.subscribeAll(device, zigbeeMacAddresses)
    }

    override fun writeAttributeValue(address: ByteString, destination: Destination): Call<*> {
        return delegate.writeAttributeValue(address, destination)
    }

    override fun startBlinking(address: BleLight, destination: Destination): Call<*> {
        return delegate.startBlinking(address, destination)
    }

    override fun writeGpdValue(device: BleLight, destination: BleConfigExtension): Call<*> {
        return delegate.writeGpdValue(device, destination)
    }

    override fun commissionGpdWithCallbacks(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return delegate.commissionGpdWithCallbacks(
            device,
            destination,
            commissioningNotification,
            sinkTable
        )
    }

    override fun unpair(device: BleLight): Call<*> {
        return delegate.unpair(device)
    }

    override fun turnOff(device: BleLight, destination: Destination): Call<*> {
        return delegate.turnOff(device, destination)
    }

    /**
     * The MacAddress array is forwarded as the same array object, so later writes to it by the
     * caller are visible to the delegate if it still holds it.
     */
    override fun sendMulticast(
        device: BleLight,
        timeout: Long,
        levels: Levels,
        addresses: Array<MacAddress>
    ): Call<*> {
        return delegate.sendMulticast(device, timeout, levels, addresses)
    }

    override fun writeKey(device: BleLight, time: ZigbeeInstant): Call<*> {
        return delegate.writeKey(device, time)
    }

    override fun sendZigbeeCommand(
        device: BleLight,
        destination: Destination,
        timeout: Long
    ): Call<*> {
        return delegate.sendZigbeeCommand(device, destination, timeout)
    }

    override fun writeClusterCommand(device: BleLight, destination: Destination.Light2): Call<*> {
        return delegate.writeClusterCommand(device, destination)
    }

    override fun connectZigbee(
        device: BleLight,
        commissioningNotification: GpCommissioningNotification
    ): Call<*> {
        return delegate.connectZigbee(device, commissioningNotification)
    }

    override fun createAdvertiser(): Task {
        return delegate.createAdvertiser()
    }

    override fun commissionKey(
        device: BleLight,
        destination: Destination,
        emergencyTestSchedule: EmergencyTestSchedule
    ): Call<*> {
        return delegate.commissionKey(device, destination, emergencyTestSchedule)
    }

    /**
     * Unlike commissionGpd, this accepts any Destination instead of only Destination.Light2, while
     * forwarding the same notification, sink table and GPD type.
     */
    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> {
        return delegate.commissionGpdAsSwitch(
            device,
            destination,
            commissioningNotification,
            sinkTable,
            gpdType
        )
    }

    override fun resetZigbee(device: BleLight, destination: Destination): Call<*> {
        return delegate.resetZigbee(device, destination)
    }

    /**
     * The only method here taking a BleGateway rather than a BleLight; the gateway, short address
     * and group parameters go on unchanged.
     */
    override fun openChannel(
        device: BleGateway,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ): CancellableTask {
        return delegate.openChannel(device, shortAddress, groupParameters)
    }

    override fun pairZigbee(device: BleLight, destination: Destination): Call<*> {
        return delegate.pairZigbee(device, destination)
    }

    override fun startFsm(address: ByteString, destination: Destination): Call<*> {
        return delegate.startFsm(address, destination)
    }

    override fun sendLongCommand(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Byte>
    ): Call<*> {
        return delegate.sendLongCommand(device, destination, timeout, endpoints)
    }

    override fun createPairing(): Task {
        return delegate.createPairing()
    }

    override fun stopFsm(address: ByteString, destination: Destination): Call<*> {
        return delegate.stopFsm(address, destination)
    }

    /**
     * The GpdBleApi builder comes straight from the delegate, so the builder's calls do not pass
     * back through this wrapper.
     */
    override fun createBuilder(iaReadyVersion: IaReady.Version10): BleApi.GpdBleApi {
        return delegate.createBuilder(iaReadyVersion)
    }

    override fun sendCommandList(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Byte>
    ): Call<*> {
        return delegate.sendCommandList(device, destination, timeout, endpoints)
    }

    override fun resetDevice(device: BleLight): Call<*> {
        return delegate.resetDevice(device)
    }

    override fun commissionWithCallback(
        device: BleLight,
        light: Destination.Light2,
        emergencyTestType: EmergencyTestType2
    ): Call<*> {
        return delegate.commissionWithCallback(device, light, emergencyTestType)
    }

    /**
     * The network key string is forwarded unchanged, with no format check at this layer.
     */
    override fun joinNetwork(device: BleLight, networkKey: String): Call<*> {
        return delegate.joinNetwork(device, networkKey)
    }

    /**
     * Same pattern as createBuilder: the ZigbeeBleApi returned is the delegate's own object.
     */
    override fun withHandler(iaReadyVersion: IaReady.Default): BleApi.ZigbeeBleApi {
        return delegate.withHandler(iaReadyVersion)
    }

    override fun startBlinking(address: ByteString): Call<*> {
        return delegate.startBlinking(address)
    }

    override fun sendCommand(
        device: BleLight,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination
    ): Call<*> {
        return delegate.sendCommand(device, shortAddress, data, destination)
    }

    override fun sendLongAttributes(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Byte>
    ): Call<*> {
        return delegate.sendLongAttributes(device, destination, timeout, endpoints)
    }

    override fun readStatus(device: BleLight, destination: Destination): Call<*> {
        return delegate.readStatus(device, destination)
    }

    /**
     * value is an unconstrained Int; any range the delegate expects is not enforced here.
     */
    override fun setDeviceEnabled(device: BleLight, destination: Destination, value: Int): Call<*> {
        return delegate.setDeviceEnabled(device, destination, value)
    }

    override fun exitZigbeeGreenPowerCommissioning(device: BleLight): Call<*> {
        return delegate.exitZigbeeGreenPowerCommissioning(device)
    }

    /**
     * first and second keep their positions; both are plain Ints, so a caller that swaps them
     * still compiles and the swap reaches the delegate unnoticed.
     */
    override fun setTimeouts(device: BleLight, first: Int, second: Int): Call<*> {
        return delegate.setTimeouts(device, first, second)
    }

    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        addressesInDestination: List<Byte>
    ): Call<*> {
        return delegate.sendGroup(device, destination, timeout, addressesInDestination)
    }

    override fun createDevice(config: ScanInterval): Task {
        return delegate.createDevice(config)
    }

    override fun readRegister(address: ByteString, index: Int): Call<*> {
        return delegate.readRegister(address, index)
    }

    /**
     * The File is not opened or read here, so a missing or unreadable image is not detected by
     * this wrapper; the version bytes are forwarded as the same array.
     */
    override fun uploadFirmware(
        device: BleLight,
        shortAddress: MacAddress,
        image: File,
        version: ByteArray
    ): CancellableTask {
        return delegate.uploadFirmware(device, shortAddress, image, version)
    }

    override fun readLevel(address: ByteString): Call<*> {
        return delegate.readLevel(address)
    }

    override fun getEnergyReport(device: BleLight, destination: Destination.Light2): Call<*> {
        return delegate.getEnergyReport(device, destination)
    }

    override fun writeEndpoint(device: BleLight, destination: Destination): Call<*> {
        return delegate.writeEndpoint(device, destination)
    }

    override fun sendWithTimeout(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        levels: Levels
    ): Call<*> {
        // The levels object and timeout are passed on together without any validation of either.
        return delegate.sendWithTimeout(device, destination, timeout, levels)
    }

    override fun sendGroupCommand(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoints: List<Byte>
    ): Call<*> {
        return delegate.sendGroupCommand(device, destination, timeout, endpoints)
    }

    override fun readStatusAlt(address: ByteString): Call<*> {
        return delegate.readStatusAlt(address)
    }

    override fun clearAllZgpFilters(device: BleLight, destination: Destination): Call<*> {
        return delegate.clearAllZgpFilters(device, destination)
    }

    override fun turnOn(device: BleLight, destination: Destination): Call<*> {
        return delegate.turnOn(device, destination)
    }

    override fun commissionNode(
        device: BleLight,
        destination: Destination.Light2,
        timeout: Long,
        endpoint: Endpoint
    ): Call<*> {
        return delegate.commissionNode(device, destination, timeout, endpoint)
    }

    override fun createReceiver(): Task {
        return delegate.createReceiver()
    }

    /**
     * Takes no device; the wrapper owns no connection of its own, so only the delegate's state is
     * affected.
     */
    override fun disconnect(): Call<*> {
        return delegate.disconnect()
    }

    override fun startCommissioning(device: BleLight): Call<*> {
        return delegate.startCommissioning(device)
    }

    override fun readSettings(device: BleLight): Call<*> {
        return delegate.readSettings(device)
    }

    override fun createSession(): Task {
        return delegate.createSession()
    }

    override fun writeGpd(
        device: BleLight,
        destination: BleConfigExtension,
        timeout: Long
    ): Call<*> {
        return delegate.writeGpd(device, destination, timeout)
    }

    override fun commissionDevice(
        device: BleLight,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ): Call<*> {
        // The certificate bundle and security choice are handed on untouched; this layer neither
        // inspects nor logs them.
        return delegate.commissionDevice(device, provisioningData, connectionType)
    }

    /**
     * Like every override above, any exception thrown by the delegate propagates straight to the
     * caller, as nothing here catches it.
     */
    override fun readExtendedMacAddress(device: BleLight): Call<*> {
        return delegate.readExtendedMacAddress(device)
    }
}
