/*
 * Adapts an AtomblePipe to the DeviceBleApi and ZigbeeBleApi interfaces. It gets one operations
 * object from the pipe at construction and sends each interface method straight to it. Control
 * always runs from the caller through this class to that object, with the arguments in the same
 * order and the result returned unchanged. No method here adds checks, retries, waiting or state
 * of its own. The only state is the private delegate field, which is set once and never
 * reassigned, and any call order the operations need is left to the delegate.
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
import com.rensabex.talsania.core.ble.BleApi.DeviceBleApi
import com.rensabex.talsania.core.ble.BleApi.GpdBleApi
import com.rensabex.talsania.core.ble.BleApi.ZigbeeBleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Destination.Light2
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.IaReady.Default
import com.rensabex.talsania.core.ble.IaReady.Version10
import com.rensabex.talsania.core.ble.InitialConfiguration
import java.io.File

/** Forwards every call to the BLE API held by the given pipe. */
class BlePipeDelegate(pipe: AtomblePipe) : DeviceBleApi, ZigbeeBleApi {
    /**
     * Resolved a single time, when the wrapper is built. The constructor parameter is not a
     * property, so the pipe itself is not kept and lightOperationsOf is never called again; every
     * later call on this instance uses the object obtained here.
     */
    private val delegate = AtomblePipe.lightOperationsOf(pipe)

    /**
     * Returns the delegate's own result rather than this wrapper. Any calls made on the returned
     * BleApi therefore go to that object directly and bypass this class.
     */
    override fun withCallbacks(configuration: EnabledState): BleApi {
        return delegate.withCallbacks(configuration)
    }

    /**
     * Like withCallbacks, the ZigbeeBleApi handed back comes from the delegate, not from this
     * wrapper, so later calls on it do not pass through here.
     */
    override fun withHandler(iaReadyVersion: Default): ZigbeeBleApi {
        return delegate.withHandler(iaReadyVersion)
    }

    /**
     * Takes the broader IaReady type, while withHandler takes only Default and createBuilder takes
     * only Version10. The returned BleApi is the delegate's.
     */
    override fun withDecorator(mcReadyVersion: IaReady): BleApi {
        return delegate.withDecorator(mcReadyVersion)
    }

    /**
     * The File and the version byte array are passed by reference. This method neither opens the
     * file nor copies the array, and it returns a CancellableTask instead of the Call most methods
     * here return.
     */
    override fun uploadFirmware(
        device: BleLight,
        shortAddress: MacAddress,
        image: File,
        version: ByteArray
    ): CancellableTask {
        return delegate.uploadFirmware(device, shortAddress, image, version)
    }

    override fun pairZigbee(device: BleLight, destination: Destination): Call<*> {
        return delegate.pairZigbee(device, destination)
    }

    override fun exitZigbeeGreenPowerCommissioning(device: BleLight): Call<*> {
        return delegate.exitZigbeeGreenPowerCommissioning(device)
    }

    override fun disconnect(): Call<*> {
        return delegate.disconnect()
    }

    override fun writeEndpoint(device: BleLight, destination: Destination): Call<*> {
        return delegate.writeEndpoint(device, destination)
    }

    override fun turnOn(device: BleLight, destination: Destination): Call<*> {
        return delegate.turnOn(device, destination)
    }

    override fun writeGpdValue(device: BleLight, destination: BleConfigExtension): Call<*> {
        return delegate.writeGpdValue(device, destination)
    }

    override fun writeGpd(device: BleLight, destination: BleConfigExtension, timeout: Long): Call<*> {
        return delegate.writeGpd(device, destination, timeout)
    }

    override fun writeAttributeCluster(device: BleLight, destination: Light2): Call<*> {
        return delegate.writeAttributeCluster(device, destination)
    }

    override fun writeClusterCommand(device: BleLight, destination: Light2): Call<*> {
        return delegate.writeClusterCommand(device, destination)
    }

    /**
     * The endpoints list is the caller's own instance and is not copied. Null entries and an empty
     * list reach the delegate unfiltered.
     */
    override fun sendGroupCommand(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: MutableList<
            Endpoint?
        >
    ): Call<*> {
        return delegate.sendGroupCommand(device, destination, timeout, endpoints)
    }

    override fun writeString(device: BleLight, destination: Destination, command: String): Call<*> {
        return delegate.writeString(device, destination, command)
    }

    override fun turnOff(device: BleLight, destination: Destination): Call<*> {
        return delegate.turnOff(device, destination)
    }

    /**
     * The timeout value goes through unchanged. This class applies no default and no bound, so
     * zero or a negative value is whatever the delegate makes of it.
     */
    override fun sendZigbeeCommand(device: BleLight, destination: Destination, timeout: Long): Call<*> {
        return delegate.sendZigbeeCommand(device, destination, timeout)
    }

    /**
     * Both groupParameters and deviceInfo may be null. They are forwarded as null when absent,
     * with no default substituted.
     */
    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfo: DeviceInfoData?
    ): Call<*> {
        return delegate.connectWithTimeout(
            device, groupParameters, options, lightCommissioningData, deviceInfo
        )
    }

    /**
     * The integers keep their order, switchOff first and switchOn second. Swapping them at a call
     * site compiles without error because both are Int, and no range check is made here.
     */
    override fun setTimeouts(device: BleLight, switchOff: Int, switchOn: Int): Call<*> {
        return delegate.setTimeouts(device, switchOff, switchOn)
    }

    override fun connectWithSettings(device: BleLight): Call<*> {
        return delegate.connectWithSettings(device)
    }

    override fun removeNode(device: BleLight): Call<*> {
        return delegate.removeNode(device)
    }

    override fun unpair(device: BleLight): Call<*> {
        return delegate.unpair(device)
    }

    override fun commissionNode(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoint: Endpoint
    ): Call<*> {
        return delegate.commissionNode(device, destination, timeout, endpoint)
    }

    /**
     * The provisioning bundle and the Security value are forwarded unchanged. Nothing in this
     * method inspects or stores them.
     */
    override fun commissionDevice(
        device: BleLight,
        provisioningData: CertificateBundle2,
        connectionType: Security
    ): Call<*> {
        return delegate.commissionDevice(device, provisioningData, connectionType)
    }

    override fun reset(): Call<*> {
        return delegate.reset()
    }

    /**
     * Declared non-null, unlike createDevice, createSession, createReceiver and createAdvertiser,
     * whose Task results may be null.
     */
    override fun openScanner(): Task {
        return delegate.openScanner()
    }

    override fun setEndpoint(device: BleLight, endpoint: Endpoint): Call<*> {
        return delegate.setEndpoint(device, endpoint)
    }

    override fun setInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> {
        return delegate.setInitialConfiguration(device, specification)
    }

    override fun resetDevice(device: BleLight): Call<*> {
        return delegate.resetDevice(device)
    }

    override fun commissionGpd(
        device: BleLight,
        destination: Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> {
        return delegate.commissionGpd(
            device, destination, commissioningNotification, sinkTable, gpdType
        )
    }

    /**
     * Takes only the commissioning notification. The three commissionGpd variants also take a
     * destination and a sink table.
     */
    override fun connectZigbee(
        device: BleLight,
        commissioningNotification: GpCommissioningNotification
    ): Call<*> {
        return delegate.connectZigbee(device, commissioningNotification)
    }

    override fun readExtendedMacAddress(device: BleLight): Call<*> {
        return delegate.readExtendedMacAddress(device)
    }

    override fun discover(device: BleDevice): Call<*> {
        return delegate.discover(device)
    }

    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType
    ): Call<*> {
        return delegate.commissionGpdAsSwitch(
            device, destination, commissioningNotification, sinkTable, gpdType
        )
    }

    override fun setDeviceEnabled(device: BleLight, destination: Destination, value: Int): Call<*> {
        return delegate.setDeviceEnabled(device, destination, value)
    }

    override fun createScanner(): Task {
        return delegate.createScanner()
    }

    override fun applyInitialConfiguration(
        device: BleLight,
        specification: InitialConfiguration
    ): Call<*> {
        return delegate.applyInitialConfiguration(device, specification)
    }

    override fun createPairing(): Task {
        return delegate.createPairing()
    }

    /**
     * The addresses array holds nullable MacAddress values and is passed as the same array
     * instance. Null elements and an empty array are not filtered out here.
     */
    override fun sendMulticast(
        device: BleLight,
        timeout: Long,
        levels: Levels,
        addresses: Array<MacAddress?>
    ): Call<*> {
        return delegate.sendMulticast(device, timeout, levels, addresses)
    }

    /**
     * One of the few methods here that returns a CancellableTask. The list of MAC addresses is
     * forwarded as the caller's mutable instance.
     */
    override fun subscribeAll(device: BleLight, zigbeeMacAddresses: MutableList<MacAddress>): CancellableTask {
        return delegate.subscribeAll(device, zigbeeMacAddresses)
    }

    override fun readSettings(device: BleLight): Call<*> {
        return delegate.readSettings(device)
    }

    override fun stopBlinking(device: BleLight, destination: Destination): Call<*> {
        return delegate.stopBlinking(device, destination)
    }

    override fun readLevel(address: ByteString): Call<*> {
        return delegate.readLevel(address)
    }

    /**
     * The parameter named address is typed BleLight, not ByteString. It is forwarded in the same
     * position as the device argument of the neighbouring methods.
     */
    override fun clearAllZgpFilters(address: BleLight, destination: Destination): Call<*> {
        return delegate.clearAllZgpFilters(address, destination)
    }

    override fun startBlinking(address: BleLight, destination: Destination): Call<*> {
        return delegate.startBlinking(address, destination)
    }

    override fun readStatus(device: BleLight, destination: Destination): Call<*> {
        return delegate.readStatus(device, destination)
    }

    /**
     * The ByteString-addressed reads take no BleLight. The address value goes to the delegate
     * exactly as received.
     */
    override fun readStatusAlt(address: ByteString): Call<*> {
        return delegate.readStatusAlt(address)
    }

    override fun writeAttribute(device: BleLight, destination: Destination): Call<*> {
        return delegate.writeAttribute(device, destination)
    }

    override fun writeAttributeValue(address: ByteString, destination: Destination): Call<*> {
        return delegate.writeAttributeValue(address, destination)
    }

    override fun readFirmwareRevisionString(address: ByteString): Call<*> {
        return delegate.readFirmwareRevisionString(address)
    }

    override fun sendLongCommand(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: MutableList<
            Endpoint?
        >
    ): Call<*> {
        return delegate.sendLongCommand(device, destination, timeout, endpoints)
    }

    override fun startFsm(address: ByteString, destination: Destination): Call<*> {
        return delegate.startFsm(address, destination)
    }

    /**
     * The list of nullable MAC addresses is the caller's own instance. This class neither copies
     * nor checks it.
     */
    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        addressesInDestination: MutableList<
            MacAddress?
        >
    ): Call<*> {
        return delegate.sendGroup(device, destination, timeout, addressesInDestination)
    }

    override fun stopFsm(address: ByteString, destination: Destination): Call<*> {
        return delegate.stopFsm(address, destination)
    }

    /**
     * An overload of startBlinking that takes a ByteString. Kotlin picks between this and the
     * BleLight and Destination form at compile time from the argument types.
     */
    override fun startBlinking(address: ByteString): Call<*> {
        return delegate.startBlinking(address)
    }

    override fun readState(address: ByteString): Call<*> {
        return delegate.readState(address)
    }

    /**
     * The register number is forwarded without a range check, so negative or out-of-range values
     * pass through.
     */
    override fun readRegister(address: ByteString, register: Int): Call<*> {
        return delegate.readRegister(address, register)
    }

    override fun readCommissioningState(address: ByteString): Call<*> {
        return delegate.readCommissioningState(address)
    }

    override fun sendCommandList(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: MutableList<
            Endpoint?
        >
    ): Call<*> {
        return delegate.sendCommandList(device, destination, timeout, endpoints)
    }

    override fun readCommissioningInfo(address: ByteString): Call<*> {
        return delegate.readCommissioningInfo(address)
    }

    /**
     * The nullable Task from the delegate is returned as is. Callers must handle null, because
     * this class substitutes nothing.
     */
    override fun createDevice(config: ScanInterval): Task? {
        return delegate.createDevice(config)
    }

    override fun commissionGpdWithCallbacks(
        device: BleLight,
        destination: Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return delegate.commissionGpdWithCallbacks(
            device, destination, commissioningNotification, sinkTable
        )
    }

    /**
     * Argument order is device, shortAddress, data, then destination. This differs from most
     * methods here, where destination directly follows device.
     */
    override fun sendCommand(
        device: BleLight,
        shortAddress: MacAddress,
        data: AutoCalibrationData,
        destination: Destination
    ): Call<*> {
        return delegate.sendCommand(device, shortAddress, data, destination)
    }

    /**
     * May return null, in which case no GpdBleApi is available from the delegate for this version.
     * The value is passed back without a fallback.
     */
    override fun createBuilder(iaReadyVersion: Version10): GpdBleApi? {
        return delegate.createBuilder(iaReadyVersion)
    }

    override fun openChannel(
        device: BleGateway,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ): CancellableTask {
        return delegate.openChannel(device, shortAddress, groupParameters)
    }

    /**
     * The delay is handed to the delegate unchanged. This method returns at once with the
     * delegate's Call and does not wait itself.
     */
    override fun sendWithDelay(device: BleLight, destination: BleConfigExtension, delay: Long): Call<*> {
        return delegate.sendWithDelay(device, destination, delay)
    }

    /**
     * The nullable result is passed back as is, as with createDevice.
     */
    override fun createSession(): Task? {
        return delegate.createSession()
    }

    override fun sendLongAttributes(
        device: BleLight,
        destination: Light2,
        timeout: Long,
        endpoints: MutableList<
            Endpoint?
        >
    ): Call<*> {
        return delegate.sendLongAttributes(device, destination, timeout, endpoints)
    }

    override fun createReceiver(): Task? {
        return delegate.createReceiver()
    }

    override fun createAdvertiser(): Task? {
        return delegate.createAdvertiser()
    }

    /**
     * The ByteString overload of stopBlinking. It pairs with startBlinking(ByteString), just as
     * the BleLight and Destination forms pair with each other.
     */
    override fun stopBlinking(address: ByteString): Call<*> {
        return delegate.stopBlinking(address)
    }

    override fun detach(device: BleLight, destination: Destination): Call<*> {
        return delegate.detach(device, destination)
    }

    override fun getEnergyReport(device: BleLight, destination: Light2): Call<*> {
        return delegate.getEnergyReport(device, destination)
    }

    /**
     * The addressesInDestination list may contain nulls. It reaches the delegate as the same
     * instance, with nothing filtered.
     */
    override fun writeAttributes(
        device: BleLight,
        destination: Destination,
        addressesInDestination: MutableList<MacAddress?>
    ): Call<*> {
        return delegate.writeAttributes(device, destination, addressesInDestination)
    }

    /**
     * The timeout and levels are forwarded together unchanged. This class does not compare or
     * clamp them.
     */
    override fun sendWithTimeout(device: BleLight, destination: Destination, timeout: Long, levels: Levels): Call<*> {
        return delegate.sendWithTimeout(device, destination, timeout, levels)
    }

    /**
     * The translationTableEntries list of nullable Attribute values is forwarded as the caller's
     * instance, with null and empty cases left to the delegate.
     */
    override fun writeAttributeList(
        device: BleLight,
        destination: Destination,
        translationTableEntries: MutableList<
            Attribute?
        >
    ): Call<*> {
        return delegate.writeAttributeList(device, destination, translationTableEntries)
    }

    override fun sendToDestination(device: BleLight, destination: Destination): Call<*> {
        return delegate.sendToDestination(device, destination)
    }

    /**
     * The networkKey string is forwarded exactly as given. This class does not validate, store or
     * alter it.
     */
    override fun joinNetwork(device: BleLight, networkKey: String): Call<*> {
        return delegate.joinNetwork(device, networkKey)
    }

}
