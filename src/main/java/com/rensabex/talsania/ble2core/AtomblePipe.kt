/*
 * Builds the stack in a fixed order. The secondary constructor creates the ObdaZo instance, then
 * the property initializers build the definitions from it and the controller from the definitions'
 * dispatchers, cache routine and plain atomble. Each operation converts SDK types with the private
 * helpers and then wraps a Call with ble() or a task with withBleErrors. withCallbacks builds a
 * second pipe on the same ObdaZo with a restricted connection-type provider. The Green Power call
 * set is built lazily on first use.
 */
package com.rensabex.talsania.ble2core

import android.content.Context
import app.ble.device.ConnectionState
import app.interceptor.CommandRewriteInterceptor
import app.config.CredentialsFactory
import app.core.model.AutoCalibrationData
import app.core.model.BleDevice
import app.core.model.BleGateway
import app.core.model.BleLight
import app.core.model.CertificateBundle
import app.core.model.CertificateBundle2
import app.core.model.CommandSpecification
import app.core.model.DeviceInfoData
import app.core.model.EnabledState
import app.core.model.GpCommissioningNotification
import app.core.model.LightCommissioningData
import app.core.model.LightCommissioningOptions
import app.core.model.MacConnectionProvider
import app.core.model.ScanInterval
import app.core.model.Security
import app.core.model.SinkTable
import app.core.model.Task
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.Uuid
import app.security.SecurityModeProvider
import app.talsania.bridge.TalsaNiaFactory
import com.rensabex.talsania.ble2core.bridge.applyBleErrors
import com.rensabex.talsania.ble2core.bridge.mapWith
import com.rensabex.talsania.ble2core.bridge.toInternalBleEvent
import com.rensabex.talsania.ble2core.bridge.toInternalBleMessage
import com.rensabex.talsania.ble2core.bridge.toInternalResponseEvent
import com.rensabex.talsania.ble2core.bridge.typeIdFilter
import com.rensabex.talsania.ble2core.bridge.withBleErrors
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.ext.AdvertisementMappings
import com.rensabex.talsania.ble2core.ext.ObdaZoExtensions
import com.rensabex.talsania.ble2core.ext.asBleDevice
import com.rensabex.talsania.ble2core.ext.toBleDevice
import com.rensabex.talsania.ble2core.internal.Destination as InternalDestination
import com.rensabex.talsania.ble2core.internal.GatewaySpecificationService
import com.rensabex.talsania.ble2core.internal.TalsaNiaController
import com.rensabex.talsania.ble2core.internal.atomble.AtombleDefinitions
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls
import com.rensabex.talsania.ble2core.internal.operations.lights.CharacteristicProviderIaReady12
import com.rensabex.talsania.ble2core.internal.connection.RestrictedConnectionTypeProvider
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.DiscoverableDevices
import com.rensabex.talsania.core.McDevice
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.obdazo.ObdaZo
import java.io.File
import java.util.concurrent.Executors

/**
 * The BLE stack as one piece: ObdaZo over the phone's Bluetooth, the atomble definitions built on
 * it and the controller over their light and gateway operation sets. It is the BLE API the
 * facades ([CachingBleApi]) wrap: each operation converts the SDK's light, address and destination
 * to the controller's device and destination and runs the controller's call (the operation sets
 * directly where the controller has no call for it), with the stack's errors mapped to the SDK's.
 */
class AtomblePipe private constructor(
    private val obdaZo: ObdaZo,
    private val credentialsProvider: CredentialsFactory,
    private val securityModeProvider: SecurityModeProvider,
    private val connectionTypeProvider: MacConnectionProvider,
    private val localPipeUpdater: TalsaNiaFactory,
    private val discoverableDevices: List<McDevice>,
) : BleApi.CommissioningBleApi, BleApi.GpdBleApi {
    /**
     * Defaults the discoverable devices to DiscoverableDevices.getDiscoverable(). ObdaZo gets the
     * application context, or the given context when applicationContext is null.
     */
    constructor(
        context: Context,
        credentialsProvider: CredentialsFactory,
        securityModeProvider: SecurityModeProvider,
        connectionTypeProvider: MacConnectionProvider,
        localPipeUpdater: TalsaNiaFactory,
        discoverableDevices: List<McDevice> = DiscoverableDevices.getDiscoverable(),
    ) : this(
        // Connection callbacks run on a pool: the secure adapter blocks its callback thread
        // while the handshake's own calls (delivered through the same executor) run. Values
        // go out on one thread, so fragments reach the reassembly in the order they came.
        ObdaZoExtensions.withCallbackExecutor(
            ObdaZo.Builder()
                .setContext(context.applicationContext ?: context)
                .setMainThreadExecutor(Executors.newCachedThreadPool())
                .setBackgroundExecutor(Executors.newSingleThreadExecutor())
                // A time write without response carries the time it is sent at (a light's time synchronisation).
                .addInterceptor(CommandRewriteInterceptor()),
            true,
        ).build(),
        credentialsProvider,
        securityModeProvider,
        connectionTypeProvider,
        localPipeUpdater,
        discoverableDevices,
    )

    /**
     * Initializers run in declaration order, so definitions must stay above controller, operations
     * and gpCalls, which all read from it. Moved below them, it would be read before it is set.
     */
    val definitions = AtombleDefinitions(
        obdaZo,
        credentialsProvider,
        securityModeProvider,
        connectionTypeProvider,
        localPipeUpdater,
    )

    /**
     * Built once per pipe. Every controller-backed operation of this pipe shares this instance.
     */
    private val controller = TalsaNiaController(
        definitions.lightOperationsDispatcher,
        definitions.gatewayDispatcher,
        definitions.bleCacheRoutine,
        definitions.plainAtomble,
        discoverableDevices,
    )

    /** The operation sets, for the operations the controller has no call of its own for. */
    private val operations = definitions.lightOperationsDispatcher

    /**
     * Returns the same instance as the companion's controllerOf(pipe).
     */
    fun controllerOf(): TalsaNiaController = controller

    /** The light API the caching facade forwards to. */
    fun cacheOperationsOf(): BleApi.CommissioningBleApi = this

    /**
     * Converts an SDK light to the controller's device. The light-taking operations use it.
     */
    private fun BleLight.device() = toBleDevice()
    private fun ByteString.device() = asBleDevice()
    /**
     * A MAC address is wrapped in a ByteString first, so it reaches the same asBleDevice
     * conversion as a raw address.
     */
    private fun MacAddress.device() = ByteString(this).asBleDevice()
    /**
     * Most destinations convert through toInternalBleMessage. Several Destination.Light2
     * operations use toInternalResponseEvent instead.
     */
    private fun Destination.internal() = toInternalBleMessage()
    private fun BleConfigExtension.internal() = toInternalBleEvent()
    /**
     * Maps the stack's errors on a Call to the SDK's. Each Call-returning operation ends with it,
     * directly or through another operation, while tasks use withBleErrors.
     */
    private fun <T> Call<T>.ble() = applyBleErrors()

    // region Discovery: scans of the controller as tasks of scanned lights or gateways

    private val supportedDevices: List<(app.ble.device.Advertisement) -> Boolean> =
        listOf(discoverableDevices.typeIdFilter())

    /** Nearby lights of the supported types, reported each second. */
    override fun createSession(): Task =
        controller.nearbyDiscovery(supportedDevices).mapWith(SupportedDevicesConverter).withBleErrors()

    /**
     * Uses the same nearby discovery and type filter as createSession; only the converter of the
     * scan results differs.
     */
    override fun createPairing(): Task =
        controller.nearbyDiscovery(supportedDevices).mapWith(SafeModeConverter).withBleErrors()

    /**
     * Runs torch discovery with no filter, while createScanner passes the supported-type filter.
     */
    override fun openScanner(): Task =
        controller.torchDiscovery(emptyList()).mapWith(TorchConverter).withBleErrors()

    override fun createScanner(): Task =
        controller.torchDiscovery(supportedDevices).mapWith(TorchConverter).withBleErrors()

    /**
     * Adds AdvertisementMappings::isTorched as a second entry to the supported-type filter list.
     */
    override fun createDevice(scanInterval: ScanInterval): Task =
        controller.torchDiscovery(supportedDevices + AdvertisementMappings::isTorched).mapWith(TorchConverter).withBleErrors()

    /**
     * Runs gateway discovery with no advertisement filters and the DEFAULT gateway specification.
     */
    override fun createAdvertiser(): Task =
        controller.gatewayDiscovery(emptyList(), GatewaySpecificationService.DEFAULT)
            .mapWith(GatewayConverter).withBleErrors()

    /**
     * Differs from createAdvertiser only in the LEGACY specification and its converter.
     */
    override fun createReceiver(): Task =
        controller.gatewayDiscovery(emptyList(), GatewaySpecificationService.LEGACY)
            .mapWith(LegacyGatewayConverter).withBleErrors()

    /** The devices the stack holds a connection to. */
    @Suppress("UNCHECKED_CAST")
    override fun reset(): Call<List<BleDevice>> =
        controller.getCacheEvents().wrapBleSource()
            .mapSuccess { CachedConnectionsMapper.mapToDevices(it as List<ConnectionState>) }
            .ble()

    /**
     * Refreshes the stack's cache entry for the device through the controller.
     */
    override fun discover(device: BleDevice): Call<*> = controller.refreshBleCache(device.toBleDevice()).ble()

    // endregion

    // region Connection

    override fun connectWithSettings(device: BleLight): Call<*> = controller.readDeviceConnection(device.device()).ble()

    /** Closes the connection to the device. */
    override fun disconnect(address: MacAddress): Call<*> = readLevel(ByteString(address))

    /**
     * Closes through plainAtomble directly rather than the controller. disconnect(address) reaches
     * this by wrapping the MAC in a ByteString.
     */
    override fun readLevel(address: ByteString): Call<*> =
        definitions.plainAtomble.createClose(address.device()).wrapBleSource().ble()

    /** Closes every connection the stack holds: each one's device (ConnectDeviceMapper) closed by its address (DeviceDisconnector). */
    @Suppress("UNCHECKED_CAST")
    override fun disconnect(): Call<*> = callOn {
        (controller.getCacheEvents().wrapBleSource().execute() as List<ConnectionState>)
            .map(ConnectDeviceMapper).forEach(DeviceDisconnector(this@AtomblePipe))
    }.ble()

    /** The same stack with its connection types restricted: disabled, every device is met unsecured. */
    override fun withCallbacks(enabledState: EnabledState): BleApi =
        CachingBleApi(
            AtomblePipe(
                obdaZo, credentialsProvider, securityModeProvider,
                RestrictedConnectionTypeProvider(connectionTypeProvider, enabledState), localPipeUpdater,
                discoverableDevices,
            )
        )

    /** The operation sets pick the firmware generation from the advertisement themselves. */
    override fun withDecorator(iaReady: IaReady): BleApi = CachingBleApi(this)

    /**
     * Returns this pipe unwrapped, whereas withDecorator wraps it in a CachingBleApi.
     */
    override fun withHandler(defaultIa: IaReady.Default): BleApi.ZigbeeBleApi = this

    /**
     * Returns this pipe as its own Green Power API.
     */
    override fun createBuilder(version10: IaReady.Version10): BleApi.GpdBleApi = this

    // endregion

    // region Control: on/off, level, identify

    override fun turnOn(light: BleLight, destination: Destination): Call<*> =
        controller.turnOn(light.device(), destination.internal()).ble()

    /**
     * Converts the light and destination and calls the controller's turnOff, as turnOn does with
     * turnOn.
     */
    override fun turnOff(light: BleLight, destination: Destination): Call<*> =
        controller.turnOff(light.device(), destination.internal()).ble()

    /**
     * The enabled value is passed to setLightLevel unchanged, as the level itself.
     */
    override fun setDeviceEnabled(device: BleLight, destination: Destination, enabled: Int): Call<*> =
        controller.setLightLevel(device.device(), destination.internal(), enabled).ble()

    /**
     * Blinks at a destination. The ByteString overloads below blink by address alone.
     */
    override fun startBlinking(light: BleLight, destination: Destination): Call<*> =
        controller.startBlinking(light.device(), destination.internal()).ble()

    override fun stopBlinking(light: BleLight, destination: Destination): Call<*> =
        controller.stopBlinking(light.device(), destination.internal()).ble()

    /**
     * Address-only form, so the controller gets no destination.
     */
    override fun startBlinking(address: ByteString): Call<*> = controller.startBlinking(address.device()).ble()

    override fun stopBlinking(address: ByteString): Call<*> = controller.stopBlinking(address.device()).ble()

    override fun sendWithTimeout(device: BleLight, destination: Destination, timeout: Long, levels: Levels): Call<*> =
        controller.sendSceneConfiguration(device.device(), destination.internal(), timeout, levels).ble()

    /**
     * Takes no destination. The target addresses go to sendSceneConfigurations as given.
     */
    override fun sendMulticast(device: BleLight, timeout: Long, levels: Levels, addresses: Array<MacAddress>): Call<*> =
        controller.sendSceneConfigurations(device.device(), timeout, levels, addresses).ble()

    // endregion

    // region Device reads

    override fun readFirmwareRevisionString(address: ByteString): Call<*> = controller.readFirmwareRevisionString(address.device()).ble()

    /**
     * Makes the same controller read that startCommissioning casts to Call<DeviceInfoData>.
     */
    override fun readCommissioningInfo(address: ByteString): Call<*> = controller.readDeviceCommissioningInfo(address.device()).ble()

    /**
     * Reads the device's network parameters through fetchNetworkParameters.
     */
    override fun readCommissioningState(address: ByteString): Call<*> =
        controller.fetchNetworkParameters(address.device()).ble()

    /**
     * Reads all settings of the light in one controller call.
     */
    override fun readSettings(light: BleLight): Call<*> = controller.readAllSettings(light.device()).ble()

    /**
     * The register number is passed on to queryDeviceStatus unchanged.
     */
    override fun readRegister(address: ByteString, register: Int): Call<*> =
        controller.queryDeviceStatus(address.device(), register).ble()

    /**
     * Starts auto-calibration of the light at the converted destination.
     */
    override fun startAutoCalibration(light: BleLight, destination: Destination): Call<*> =
        controller.startAutoCalibration(light.device(), destination.internal()).ble()

    /**
     * The Light2 destination goes through internal() here, not toInternalResponseEvent.
     */
    override fun getEnergyReport(device: BleLight, destination: Destination.Light2): Call<*> =
        controller.getEnergyReport(device.device(), destination.internal()).ble()

    /**
     * Runs readLightDetails on the operation sets without going through the controller, with the
     * destination converted as a response event.
     */
    override fun writeClusterCommand(device: BleLight, destination: Destination.Light2): Call<*> =
        operations.readLightDetails(device.device(), destination.toInternalResponseEvent()).ble()

    override fun readExtendedMacAddress(device: BleLight): Call<*> = controller.readExtendedMacAddress(device.device()).ble()

    // endregion

    // region Behaviour, reset and reboot

    override fun stopFsm(address: ByteString, destination: Destination): Call<*> =
        controller.stopFsm(address.device(), destination.internal()).ble()

    /**
     * Starts through the operation sets, while stopFsm goes through the controller.
     */
    override fun startFsm(address: ByteString, destination: Destination): Call<*> =
        operations.startFsm(address.device(), destination.internal()).ble()

    /**
     * Runs the controller's reboot on the device at the address and destination.
     */
    override fun writeAttributeValue(address: ByteString, destination: Destination): Call<*> =
        controller.reboot(address.device(), destination.internal()).ble()

    /**
     * Runs the controller's factory reset on the device at the address, with no destination.
     */
    override fun readState(address: ByteString): Call<*> = controller.factoryReset(address.device()).ble()

    /**
     * Calls the controller's zigbeeAndFactoryReset on the device at the address.
     */
    override fun readStatusAlt(address: ByteString): Call<*> =
        controller.zigbeeAndFactoryReset(address.device()).ble()


    /**
     * Runs a delayed factory reset, with the Light2 destination converted as a response event.
     */
    override fun writeAttributeCluster(device: BleLight, destination: Destination.Light2): Call<*> =
        controller.delayedFactoryReset(device.device(), destination.toInternalResponseEvent()).ble()

    /**
     * The converted destination must be a group destination. Any other kind throws a
     * ClassCastException before the controller is called.
     */
    override fun writeGpdValue(device: BleLight, destination: BleConfigExtension): Call<*> =
        controller.delayedFactoryResetGroup(
            device.device(), destination.internal() as InternalDestination.GroupDestination
        ).ble()

    // endregion

    // region Commissioning

    override fun connectWithTimeout(
        device: BleLight,
        groupParameters: GroupParameters?,
        options: LightCommissioningOptions,
        lightCommissioningData: LightCommissioningData,
        deviceInfo: DeviceInfoData?,
    ): Call<*> = controller.commissionLightWithData(
        device.device(), groupParameters, options, lightCommissioningData, deviceInfo
    ).ble()

    /**
     * Provisions the light with the certificate bundle and the given connection type.
     */
    override fun commissionDevice(device: BleLight, provisioningData: CertificateBundle2, connectionType: Security): Call<*> =
        controller.provisionLight(device.device(), provisioningData, connectionType).ble()

    /**
     * The cast is unchecked, so a wrong result type only shows up where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun startCommissioning(light: BleLight): Call<DeviceInfoData> =
        (controller.readDeviceCommissioningInfo(light.device()) as Call<DeviceInfoData>).ble()

    /** Selective read of the device's own and site certificates. */
    @Suppress("UNCHECKED_CAST")
    override fun readCertificates(light: BleLight): Call<CertificateBundle> =
        (controller.readCertificates(light.device(), true, true, true, false) as Call<CertificateBundle>).ble()

    /**
     * Makes the same controller read as readCertificates with different flags: the first is off
     * and the last is on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun generateCertificates(light: BleLight): Call<CertificateBundle> =
        (controller.readCertificates(light.device(), false, true, true, true) as Call<CertificateBundle>).ble()

    /**
     * Reads the device UUID. The cast is unchecked, as in startCommissioning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun readUuid(light: BleLight): Call<Uuid> = (controller.readDeviceUuid(light.device()) as Call<Uuid>).ble()

    /**
     * Sets the network key through the operation sets rather than the controller.
     */
    override fun joinNetwork(device: BleLight, networkKey: String): Call<*> =
        operations.setNetworkKey(device.device(), networkKey).ble()

    /**
     * Commissions the light with the initial configuration through commissionDevice.
     */
    override fun applyInitialConfiguration(light: BleLight, configuration: InitialConfiguration): Call<*> =
        controller.commissionDevice(light.device(), configuration).ble()

    /**
     * Calls the controller's checkInitialConfiguration with the specification, not
     * commissionDevice as applyInitialConfiguration does.
     */
    override fun setInitialConfiguration(device: BleLight, specification: InitialConfiguration): Call<*> =
        controller.checkInitialConfiguration(device.device(), specification).ble()

    /**
     * Returns a cancellable task, so errors are mapped with withBleErrors instead of ble().
     */
    override fun subscribeAll(device: BleLight, zigbeeMacAddresses: List<ByteString>): CancellableTask =
        controller.readShortAddresses(device.device(), zigbeeMacAddresses).withBleErrors()

    /**
     * The gateway is converted with toBleDevice directly, because the private device() helper
     * takes only lights.
     */
    override fun openChannel(device: BleGateway, shortAddress: MacAddress, groupParameters: GroupParameters): CancellableTask =
        controller.addGatewayToGroup(device.toBleDevice(), shortAddress, groupParameters).withBleErrors()

    /**
     * The controller takes the version before the file, the reverse of this method's parameter
     * order.
     */
    override fun uploadFirmware(light: BleLight, shortAddress: MacAddress, file: File, version: ByteArray): CancellableTask =
        controller.updateFirmware(light.device(), shortAddress, version, file).withBleErrors()

    /**
     * Assigns the endpoint to the light through the controller.
     */
    override fun setEndpoint(device: BleLight, endpoint: Endpoint): Call<*> =
        controller.assignEndpoint(device.device(), endpoint).ble()

    /**
     * Sends the endpoint command to the Light2 destination within the timeout.
     */
    override fun commissionNode(device: BleLight, destination: Destination.Light2, timeout: Long, endpoint: Endpoint): Call<*> =
        controller.sendEndpointCommand(device.device(), destination.toInternalResponseEvent(), timeout, endpoint).ble()

    /**
     * Assigns the light to the group endpoints. sendLongAttributes makes the same call.
     */
    override fun sendCommandList(device: BleLight, destination: Destination.Light2, timeout: Long, endpoints: List<Endpoint>): Call<*> =
        controller.assignDeviceToGroupEndpoints(device.device(), destination.toInternalResponseEvent(), timeout, endpoints).ble()

    /** Takes the light off the zone's address on its endpoints (a light leaving its zone). */
    override fun sendLongCommand(device: BleLight, destination: Destination.Light2, timeout: Long, endpoints: List<Endpoint>): Call<*> =
        controller.unassignDeviceFromGroupEndpoints(device.device(), destination.toInternalResponseEvent(), timeout, endpoints).ble()

    /**
     * Makes the same controller call as sendCommandList.
     */
    override fun sendLongAttributes(device: BleLight, destination: Destination.Light2, timeout: Long, endpoints: List<Endpoint>): Call<*> =
        controller.assignDeviceToGroupEndpoints(device.device(), destination.toInternalResponseEvent(), timeout, endpoints).ble()

    /**
     * Makes the same unassign call as sendLongCommand.
     */
    override fun sendGroupCommand(device: BleLight, destination: Destination.Light2, timeout: Long, endpoints: List<Endpoint>): Call<*> =
        controller.unassignDeviceFromGroupEndpoints(device.device(), destination.toInternalResponseEvent(), timeout, endpoints).ble()

    /**
     * The destination must convert to a group destination, otherwise the cast throws a
     * ClassCastException.
     */
    override fun sendZigbeeCommand(device: BleLight, destination: Destination, timeout: Long): Call<*> =
        controller.sendTimedCommand(
            device.device(), destination.internal() as InternalDestination.GroupDestination, timeout
        ).ble()

    /**
     * Sends the command string to the destination through the controller.
     */
    override fun writeString(device: BleLight, destination: Destination, command: String): Call<*> =
        controller.sendCommand(device.device(), destination.internal(), command).ble()

    /**
     * Adds the translation table entries for the destination.
     */
    override fun writeAttributeList(
        device: BleLight,
        destination: Destination,
        translationTableEntries: List<CommandSpecification>,
    ): Call<*> = controller.addTranslationTable(device.device(), destination.internal(), translationTableEntries).ble()

    /**
     * Calls the controller's clearDestination for the destination.
     */
    override fun writeAttribute(device: BleLight, destination: Destination): Call<*> =
        controller.clearDestination(device.device(), destination.internal()).ble()

    /**
     * Clears all ZGP filters at the destination.
     */
    override fun clearAllZgpFilters(device: BleLight, destination: Destination): Call<*> =
        controller.clearAllZgpFilters(device.device(), destination.internal()).ble()

    /**
     * Reads the destination's state through readDestinationState.
     */
    override fun writeEndpoint(device: BleLight, destination: Destination): Call<*> =
        controller.readDestinationState(device.device(), destination.internal()).ble()

    /**
     * Calls the controller's sendDestinationCommand for the destination.
     */
    override fun readStatus(device: BleLight, destination: Destination): Call<*> =
        controller.sendDestinationCommand(device.device(), destination.internal()).ble()

    /**
     * Clears the group members listed in addressesInDestination.
     */
    override fun writeAttributes(device: BleLight, destination: Destination, addressesInDestination: List<MacAddress>): Call<*> =
        controller.clearAllGroupMembers(device.device(), destination.internal(), addressesInDestination).ble()

    /**
     * Updates the listed group members within the timeout.
     */
    override fun sendGroup(
        device: BleLight,
        destination: Destination,
        timeout: Long,
        addressesInDestination: List<MacAddress>,
    ): Call<*> = controller.updateAllGroupMembers(device.device(), destination.internal(), timeout, addressesInDestination).ble()

    /** Takes the lights of the daylight area off the area's ZigBee group (the area taken apart). */
    override fun sendWithDelay(device: BleLight, destination: BleConfigExtension, delay: Long): Call<*> =
        controller.sendTimedCommand(device.device(), destination.internal(), delay).ble()

    /** Takes the lights of the destination off the ZigBee group (a zone removed, a fix's group left). */
    override fun writeGpd(device: BleLight, destination: BleConfigExtension, timeout: Long): Call<*> =
        controller.sendTimedCommand(device.device(), destination.internal(), timeout).ble()

    /** The area's lights let the daylight sensor's illuminance reports through (its pass filter). */
    override fun writeDaylightSensor(light: BleLight, area: BleConfigExtension, sensorSourceId: Long): Call<*> =
        controller.addIlluminancePassFilter(light.device(), area.internal(), sensorSourceId).ble()

    /** The destination's lights block the sensor's illuminance reports (IA-Ready 1.0 has no pass filter). */
    override fun commissionSensor(light: BleLight, destination: Destination, sensorSourceId: Long): Call<*> =
        controller.addIlluminanceBlockingFilter(light.device(), destination.internal(), sensorSourceId).ble()

    /**
     * Sends the auto-calibration data for the short address to the destination.
     */
    override fun sendCommand(device: BleLight, shortAddress: MacAddress, data: AutoCalibrationData, destination: Destination): Call<*> =
        controller.sendLightData(device.device(), shortAddress, data, destination.internal()).ble()

    /**
     * Dims the destination fully up through dimFullUp.
     */
    override fun pairZigbee(device: BleLight, destination: Destination): Call<*> =
        controller.dimFullUp(device.device(), destination.internal()).ble()

    /**
     * Removes all ZGP devices at the destination. unpair is the overload without a destination.
     */
    override fun resetZigbee(device: BleLight, destination: Destination): Call<*> =
        controller.removeAllZgpDevices(device.device(), destination.internal()).ble()

    // endregion

    // region Green Power switches and sensors

    override fun enterZigbeeGreenPowerCommissioning(light: BleLight, first: Int, second: Int): Call<*> =
        setTimeouts(light, first, second)

    /**
     * enterZigbeeGreenPowerCommissioning delegates here, with its first and second values becoming
     * the connect and operation timeouts.
     */
    override fun setTimeouts(device: BleLight, connectTimeout: Int, operationTimeout: Int): Call<*> =
        controller.enterZigbeeGreenPowerCommissioning(device.device(), connectTimeout, operationTimeout).ble()

    /** Leaves Green Power commissioning. */
    override fun exitZigbeeGreenPowerCommissioning(device: BleLight): Call<*> = operations.exitZigbeeGreenPowerCommissioning(device.device()).ble()

    /**
     * The commissioning notification the light forwards from a ZGP device heard while it is in
     * Green Power commissioning (none of the operation sets past IA-Ready 1.0 awaits it).
     */
    @Suppress("UNCHECKED_CAST")
    override fun removeNode(device: BleLight): Call<GpCommissioningNotification> =
        (gpCalls.awaitGpCommissioningNotification(device.device()) as Call<GpCommissioningNotification>).ble()

    /**
     * Built on first use, after definitions is set. Kotlin's lazy is synchronized by default, so
     * concurrent first calls build it only once.
     */
    private val gpCalls by lazy { TalsaNiaCalls(CharacteristicProviderIaReady12(), definitions.atombleProvider) }

    /** The device announce that follows a ZGP device's commissioning notification. */
    override fun resetDevice(light: BleLight): Call<*> = controller.awaitReceivedDeviceAnnounce(light.device()).ble()

    /**
     * The controller takes the notification before the short addresses.
     */
    override fun sendGroupCommandsAsync(
        light: BleLight,
        shortAddresses: Array<MacAddress>,
        commissioningNotification: GpCommissioningNotification,
    ): Call<*> = controller.commissionSwitches(light.device(), commissioningNotification, shortAddresses).ble()

    /**
     * Removes all ZGP devices from the light without a destination.
     */
    override fun unpair(device: BleLight): Call<*> = controller.removeAllZgpDevices(device.device()).ble()

    /**
     * Passes the commissioning notification to the controller's applySettings.
     */
    override fun connectZigbee(device: BleLight, commissioningNotification: GpCommissioningNotification): Call<*> =
        controller.applySettings(device.device(), commissioningNotification).ble()

    /**
     * Calls removeGpdPairing with the notification, sink table and GPD type, with the destination
     * converted as a response event.
     */
    override fun commissionGpd(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType,
    ): Call<*> = controller.removeGpdPairing(
        device.device(), destination.toInternalResponseEvent(), commissioningNotification, sinkTable, gpdType
    ).ble()

    /**
     * Converts the destination with the plain internal() helper, unlike commissionGpd.
     */
    override fun commissionGpdAsSwitch(
        device: BleLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        gpdType: GpdType,
    ): Call<*> = controller.commissionGpdDeviceWithNotification(
        device.device(), destination.internal(), commissioningNotification, sinkTable, gpdType
    ).ble()

    /**
     * Adds the ZGP device to the proxy table. No GPD type is passed.
     */
    override fun commissionGpdWithCallbacks(
        device: BleLight,
        destination: Destination.Light2,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ): Call<*> = controller.addZgpDeviceToProxyTable(
        device.device(), destination.toInternalResponseEvent(), commissioningNotification, sinkTable
    ).ble()

    // endregion

    companion object {
        // Static access to a pipe's controller, the same instance that its controllerOf() returns.
        @JvmStatic
        fun controllerOf(pipe: AtomblePipe): TalsaNiaController = pipe.controller
    }
}
