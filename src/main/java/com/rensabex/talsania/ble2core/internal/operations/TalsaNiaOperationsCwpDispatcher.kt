/*
 * Routes each CwpOperations call for a BLE device to one of two implementations, cwp121 or cwp130,
 * chosen per call from the device's advertisement. Nearly every method goes through
 * callWithDevice, eventCallWithDevice or notificationWithDevice. These first run cwpDelegate and
 * then chain its ApiCall result into the same method on the chosen delegate, passing the arguments
 * on unchanged. cwpDelegate reads discovered advertisements from the AtombleCache, finds the one
 * whose id matches the device and maps its platform to a delegate, falling back to cwp130.
 * waitForDisconnect is the one method that skips this lookup. No delegate is kept between calls,
 * so every operation repeats the discovery lookup.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.atomble.AtombleCache
import com.rensabex.talsania.atomble.DiscoveryCacheRequest
import com.rensabex.talsania.atomble.listWithTimeout
import com.rensabex.talsania.ble2core.bridge.toCore
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.BurningHours
import com.rensabex.talsania.ble2core.internal.DeviceMacInfo
import com.rensabex.talsania.ble2core.internal.EnergyReport
import com.rensabex.talsania.ble2core.internal.GroupDimmingState
import com.rensabex.talsania.ble2core.internal.NetworkKeyResult
import com.rensabex.talsania.ble2core.internal.NetworkParameters
import com.rensabex.talsania.ble2core.internal.ZigbeeNotification
import com.rensabex.talsania.ble2core.internal.common.CorePlatform
import com.rensabex.talsania.ble2core.internal.common.map
import com.rensabex.talsania.ble2core.internal.notification.notificationsOf
import com.rensabex.talsania.ble2core.internal.ota.OtaState
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.EventCall
import com.rensabex.talsania.core.ble.DeviceCertificates
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.OwnershipProof
import com.rensabex.talsania.core.ble.ZigbeeShortAddress
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.core.data.DeviceUuid
import app.model3.GroupParameters
import app.model3.MacAddress
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.flatMapEvents
import com.rensabex.talsania.core.resolve
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.GatewayRemovalStep
import com.rensabex.talsania.obdazo.Advertisement
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.DeviceConnection
import com.rensabex.talsania.obdazo.NotificationStream
import java.io.File
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The class holds no mutable state of its own; the three constructor values are only read.
 * atombleCache supplies the advertisements that decide routing. cwp121 serves devices whose
 * platform maps to CWP_1_2_1_OR_BELOW. cwp130 serves CWP_1_3_0_OR_ABOVE and is also the default
 * whenever no matching advertisement is found.
 */
internal class TalsaNiaOperationsCwpDispatcher(
    private val atombleCache: AtombleCache,
    private val cwp121: CwpOperations,
    private val cwp130: CwpOperations,
) : CwpOperations {

    /**
     * Base discovery request shared by all lookups. cwpDelegate never passes it to the cache as
     * is; it always calls copy with a filter built for the one device being resolved.
     */
    private val discoveryCacheRequest = DiscoveryCacheRequest(Long.MAX_VALUE, TimeUnit.MILLISECONDS, 5, TimeUnit.SECONDS)

    /**
     * Returns cwp130 whatever the device is. Its only caller is waitForDisconnect. The lambda
     * parameters named cwp130Operations further down are separate values that shadow this name and
     * hold whichever delegate the lookup chose.
     */
    private fun cwp130Operations(): CwpOperations = cwp130

    /**
     * Even connecting runs the advertisement lookup first, so the chosen delegate depends on what
     * the cache holds at that moment, not on an earlier call.
     */
    override fun connect(device: BleDevice): ApiCall<DeviceConnection> = callWithDevice(device) { it.connect(device) }

    override fun disconnect(device: BleDevice): ApiCall<BleDevice> = callWithDevice(device) { it.disconnect(device) }

    /**
     * Bypasses cwpDelegate, so no discovery is done. The call goes to cwp130 even for a device
     * whose advertisement would map to cwp121.
     */
    override fun waitForDisconnect(device: BleDevice): ApiCall<Unit> =
        cwp130Operations().waitForDisconnect(device)

    /**
     * Produces the delegate for one device wrapped in an ApiCall built by resolve, so callers can
     * chain on it with flatMap, flatMapEvents or notificationsOf. The result depends only on the
     * device id and on the advertisements the cache returns.
     */
    private fun cwpDelegate(device: BleDevice): ApiCall<CwpOperations> = resolve {
        // True while the device is not among the advertisements yet.
        val filter: (List<Advertisement>) -> Boolean = { ads ->
            ads.find { it.id == device.id } == null
        }
        // Steps: discover with the per-device filter; list with a 10-second limit and a predicate
        // that holds once the id is present; take the first advertisement with that id; map its
        // platform. For example, if the list holds advertisements A and B and the device id equals
        // B's id, B's platform decides. If it maps to CWP_1_2_1_OR_BELOW, cwp121 is returned. If
        // no advertisement carries the id, find gives null and the elvis operator picks cwp130.
        val delegate = atombleCache.discover(discoveryCacheRequest.copy(filter = filter))
            .listWithTimeout(10, TimeUnit.SECONDS, { !filter(it) })
            .find { it.id == device.id }?.platformDelegate() ?: cwp130
        // Last expression of the resolve block, so this value becomes the ApiCall's result.
        delegate
    }

    /**
     * Used for plain request/response operations. The block receives the resolved delegate and
     * must return that delegate's ApiCall. If resolving the delegate fails, the block is not
     * reached, because the two are joined through flatMap.
     */
    private fun <T> callWithDevice(device: BleDevice, block: (CwpOperations) -> ApiCall<T>): ApiCall<T> =
        callWithDelegate(cwpDelegate(device), block)

    /**
     * Split out from callWithDevice so that a delegate ApiCall obtained some other way could be
     * chained the same way. In this class it is only reached through callWithDevice.
     */
    private fun <T> callWithDelegate(delegateCall: ApiCall<CwpOperations>, block: (CwpOperations) -> ApiCall<T>) =
        delegateCall.flatMap { block(it) }

    /**
     * Counterpart of callWithDevice for operations that report progress as a stream of events of
     * type E before finishing with R. The gateway commissioning and gateway reset methods use it.
     */
    private fun <E, R> eventCallWithDevice(device: BleDevice, block: (CwpOperations) -> EventCall<E, R>): EventCall<E, R> =
        eventCallWithDelegate(cwpDelegate(device), block)

    /**
     * flatMapEvents joins the delegate lookup to the delegate's EventCall. The events a caller
     * sees therefore come from the chosen delegate's call, started after the lookup.
     */
    private fun <E, R> eventCallWithDelegate(delegateCall: ApiCall<CwpOperations>, block: (CwpOperations) -> EventCall<E, R>) =
        delegateCall.flatMapEvents { block(it) }

    /**
     * Counterpart for operations that return a NotificationStream instead of an ApiCall;
     * startCalibration is its only user.
     */
    private fun notificationWithDevice(device: BleDevice, block: (CwpOperations) -> NotificationStream): NotificationStream =
        notificationWithDelegate(cwpDelegate(device), block)

    /**
     * notificationsOf turns the ApiCall of the delegate into the stream that block builds on it,
     * so the stream only starts from the delegate picked for this device.
     */
    private fun notificationWithDelegate(delegateCall: ApiCall<CwpOperations>, block: (CwpOperations) -> NotificationStream) =
        delegateCall.notificationsOf { block(it) }

    /**
     * Converts the advertisement with toCore and maps it to a CorePlatform. The when has no else
     * branch, so it covers every CorePlatform value. Adding a new platform value would stop this
     * from compiling until a branch is added here.
     */
    private fun Advertisement.platformDelegate(): CwpOperations =
        when (this.toCore().map()) {
            // Older platform, handled by the cwp121 implementation.
            CorePlatform.CWP_1_2_1_OR_BELOW -> cwp121
            // Newer platform; the same delegate cwpDelegate uses as its fallback.
            CorePlatform.CWP_1_3_0_OR_ABOVE -> cwp130
        }

    /**
     * From here on, methods follow one pattern. The device is resolved to a delegate, then the
     * identically named method is called on it with the same arguments, and its result type is
     * returned unchanged.
     */
    override fun fetchNetworkParameters(device: BleDevice): ApiCall<NetworkParameters?> = callWithDevice(device) { it.fetchNetworkParameters(device) }

    override fun assignDeviceToGroupEndpoint64(device: BleDevice, destination: Destination): ApiCall<ByteArray?> = callWithDevice(device) {
        it.assignDeviceToGroupEndpoint64(device, destination)
    }

    override fun assignDeviceToGroupEndpoint80(device: BleDevice, destination: Destination): ApiCall<ByteArray?> = callWithDevice(device) {
        it.assignDeviceToGroupEndpoint80(device, destination)
    }

    override fun getEnergyReport(device: BleDevice, destination: Destination.DestinationType): ApiCall<EnergyReport> = callWithDevice(device) {
        it.getEnergyReport(device, destination)
    }

    override fun getBurningHours(device: BleDevice, destination: Destination.DestinationType): ApiCall<BurningHours> = callWithDevice(device) {
        it.getBurningHours(device, destination)
    }

    override fun readDevice12nc(device: BleDevice): ApiCall<String> = callWithDevice(device) { it.readDevice12nc(device) }

    override fun readDeviceTag(device: BleDevice): ApiCall<String> = callWithDevice(device) { it.readDeviceTag(device) }

    override fun readFirmwareRevisionString(device: BleDevice): ApiCall<ByteArray?> = callWithDevice(device) { it.readFirmwareRevisionString(device) }

    override fun readDeviceUuid(device: BleDevice): ApiCall<DeviceUuid> = callWithDevice(device) { it.readDeviceUuid(device) }

    override fun dimFullUp(device: BleDevice, destination: Destination): ApiCall<ByteArray?> = callWithDevice(device) {
        it.dimFullUp(device, destination)
    }

    override fun newDimmingLevelMin(device: BleDevice, destination: Destination.DestinationType): ApiCall<Int?> =
        callWithDevice(device) {
            it.newDimmingLevelMin(device, destination)
        }

    override fun newDimmingLevelMax(device: BleDevice, destination: Destination.DestinationType): ApiCall<Int?> =
        callWithDevice(device) {
            it.newDimmingLevelMax(device, destination)
        }

    override fun stopBlinking(device: BleDevice): ApiCall<ByteArray?> = callWithDevice(device) { it.stopBlinking(device) }

    override fun startBlinking(device: BleDevice): ApiCall<ByteArray?> = callWithDevice(device) { it.startBlinking(device) }

    override fun readModel(device: BleDevice): ApiCall<String> = callWithDevice(device) { it.readModel(device) }

    /**
     * The lambda parameter named cwp130Operations is whichever delegate cwpDelegate chose, so this
     * can reach cwp121 too. dimmingLevel is forwarded exactly as given, with its ShortNwkAddress
     * type.
     */
    override fun turnOnAndMoveToLevel(device: BleDevice, destination: Destination, dimmingLevel: ShortNwkAddress): ApiCall<ByteArray?> =
        callWithDevice(device) { cwp130Operations -> cwp130Operations.turnOnAndMoveToLevel(device, destination, dimmingLevel) }

    override fun turnOff(device: BleDevice, destination: Destination): ApiCall<ByteArray?> = callWithDevice(device) {
        it.turnOff(device, destination)
    }

    override fun setZigbeeGreenPowerGroupId(device: BleDevice, groupId: String): ApiCall<ByteArray?> = callWithDevice(device) {
        it.setZigbeeGreenPowerGroupId(device, groupId)
    }

    override fun addZigbeeGreenPowerPairing(device: BleDevice, shortAddress: ShortNwkAddress, deviceId: Long): ApiCall<ByteArray?> = callWithDevice(device) {
        it.addZigbeeGreenPowerPairing(device, shortAddress, deviceId)
    }

    override fun configureZigbeeGreenPower(device: BleDevice, shortAddress: ShortNwkAddress, deviceId: Long): ApiCall<DeviceMacInfo?> = callWithDevice(device) {
        it.configureZigbeeGreenPower(device, shortAddress, deviceId)
    }

    override fun exitZigbeeGreenPowerCommissioning(device: BleDevice): ApiCall<ByteArray?> = callWithDevice(device) { it.exitZigbeeGreenPowerCommissioning(device) }

    override fun enterZigbeeGreenPowerCommissioning(device: BleDevice, seconds: Int): ApiCall<ByteArray?> = callWithDevice(device) {
        it.enterZigbeeGreenPowerCommissioning(device, seconds)
    }

    override fun removeTranslationTableEntries(device: BleDevice, destination: Destination.DestinationType): ApiCall<ByteArray?> = callWithDevice(device) {
        it.removeTranslationTableEntries(device, destination)
    }

    override fun controlDimmingLevel(device: BleDevice, dimmingLevelHex: String): ApiCall<ByteArray?> = callWithDevice(device) {
        it.controlDimmingLevel(device, dimmingLevelHex)
    }

    override fun readBleMacAddress(device: BleDevice): ApiCall<ByteArray?> = callWithDevice(device) { it.readBleMacAddress(device) }

    override fun readZigbeeShortAddress(device: BleDevice, zigbeeMacAddress: MacAddress): ApiCall<ZigbeeShortAddress?> = callWithDevice(device) {
        it.readZigbeeShortAddress(device, zigbeeMacAddress)
    }

    override fun setNetworkKey(device: BleDevice, networkKey: String): ApiCall<NetworkKeyResult?> = callWithDevice(device) {
        it.setNetworkKey(device, networkKey)
    }

    /**
     * Uses the event variant, so callers receive GatewayCommissioningStep events from the delegate
     * and a Unit result when it completes.
     */
    override fun createGatewayCommissioning(
        device: BleDevice,
        gatewayShortAddress: ShortNwkAddress,
        parameters: GroupParameters,
    ): EventCall<GatewayCommissioningStep, Unit> = eventCallWithDevice(device) {
        it.createGatewayCommissioning(device, gatewayShortAddress, parameters)
    }

    /**
     * Plain ApiCall, unlike createGatewayCommissioning: only the final Unit result is passed back,
     * with no step events.
     */
    override fun notifyGatewayCommissioning(device: BleDevice, destination: Destination): ApiCall<Unit> =
        callWithDevice(device) {
            it.notifyGatewayCommissioning(device, destination)
        }

    /**
     * Event variant as well; removal progress arrives as GatewayRemovalStep events from the chosen
     * delegate.
     */
    override fun createGatewayReset(device: BleDevice, destination: Destination): EventCall<GatewayRemovalStep, Unit> =
        eventCallWithDevice(device) {
            it.createGatewayReset(device, destination)
        }

    /**
     * date and timeZone go to the delegate untouched. Any formatting of the time for the device
     * happens there, not in this class.
     */
    override fun writeGatewayCurrentTime(device: BleDevice, date: Date, timeZone: TimeZone): ApiCall<ByteArray?> = callWithDevice(device) {
        it.writeGatewayCurrentTime(device, date, timeZone)
    }

    override fun writeGatewayCurrentTimeZone(device: BleDevice, timezone: TimeZone): ApiCall<ByteArray?> =
        callWithDevice(device) {
            it.writeGatewayCurrentTimeZone(device, timezone)
        }

    override fun authenticationConfirmation(device: BleDevice, value: ByteArray): ApiCall<ByteArray?> = callWithDevice(device) {
        it.authenticationConfirmation(device, value)
    }

    override fun authenticationRequest(device: BleDevice, value: ByteArray): ApiCall<ByteArray?> = callWithDevice(device) {
        it.authenticationRequest(device, value)
    }

    /**
     * All four flags are Booleans passed by position. Swapping two in this forwarding call would
     * still compile, so their order must match the delegate's signature.
     */
    override fun readCertificates(
        device: BleDevice,
        deviceCertificate: Boolean,
        zigbeeCertificate: Boolean,
        genericDeviceCertificate: Boolean,
        extendedIcaDeviceCertificate: Boolean,
    ): ApiCall<DeviceCertificates?> = callWithDevice(device) {
        // The flags reach the delegate in the order they are declared above.
        it.readCertificates(device, deviceCertificate, zigbeeCertificate, genericDeviceCertificate, extendedIcaDeviceCertificate)
    }

    override fun validateOtaImage(device: BleDevice): ApiCall<OtaState?> = callWithDevice(device) { it.validateOtaImage(device) }

    override fun readGatewaySerialNumber(device: BleDevice, destination: Destination.DestinationType): ApiCall<String?> =
        callWithDevice(device) {
            it.readGatewaySerialNumber(device, destination)
        }

    override fun readGatewayModelId(device: BleDevice, destination: Destination.DestinationType): ApiCall<String?> = callWithDevice(device) {
        it.readGatewayModelId(device, destination)
    }

    override fun readGatewayFirmwareId(device: BleDevice, destination: Destination.DestinationType): ApiCall<String?> = callWithDevice(device) {
        it.readGatewayFirmwareId(device, destination)
    }

    override fun proofOfOwnership(device: BleDevice): ApiCall<OwnershipProof?> = callWithDevice(device) { it.proofOfOwnership(device) }

    override fun recoverOtaState(device: BleDevice): ApiCall<OtaState?> = callWithDevice(device) { it.recoverOtaState(device) }

    /**
     * The progress callback is handed to the delegate as is; this class never invokes it. It runs
     * on whatever the delegate chooses to call it from.
     */
    override fun uploadOtaImage(device: BleDevice, updateFile: File, progress: (Int) -> Unit): ApiCall<OtaState?> =
        callWithDevice(device) {
            it.uploadOtaImage(device, updateFile, progress)
        }

    /**
     * The extra parentheses around the call do not change the result; it is the same
     * callWithDevice chain as the other methods.
     */
    override fun awaitInitialBehaviorLevel(device: BleDevice, specification: InitialConfiguration): ApiCall<ByteArray?> = (callWithDevice(device) {
        it.awaitInitialBehaviorLevel(device, specification)
    })

    /**
     * Same forwarding as awaitInitialBehaviorLevel. Each of the two calls does its own
     * advertisement lookup.
     */
    override fun loadInitialBehaviorLevel(
        device: BleDevice,
        specification: InitialConfiguration,
    ): ApiCall<ByteArray?> = callWithDevice(device) {
        it.loadInitialBehaviorLevel(
            device,
            specification,
        )
    }

    /**
     * Like the other OTA methods, this resolves the delegate again on every call. The OTA steps of
     * one update are therefore routed only by what the cache returns at each step.
     */
    override fun startOtaUpgrade(device: BleDevice): ApiCall<OtaState?> = callWithDevice(device) { it.startOtaUpgrade(device) }

    override fun prepareOtaImage(
        device: BleDevice,
        newUpdateVersion: ByteArray,
        updateFile: File,
    ): ApiCall<OtaState?> = callWithDevice(device) { it.prepareOtaImage(device, newUpdateVersion, updateFile) }

    override fun abortOta(device: BleDevice): ApiCall<OtaState?> = callWithDevice(device) { it.abortOta(device) }

    override fun startCoordination(device: BleDevice): ApiCall<String?> =
        callWithDevice(device) { it.startCoordination(device) }

    override fun removeSwitchFromDevice(device: BleDevice, switchId: String): ApiCall<ByteArray?> =
        callWithDevice(device) { it.removeSwitchFromDevice(device, switchId) }

    override fun newRemoveAllZgpDevicesFromLight(device: BleDevice): ApiCall<ByteArray?> =
        callWithDevice(device) { it.newRemoveAllZgpDevicesFromLight(device) }

    override fun newRemoveAllZgpDevicesFromLightWithGroup(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) { it.newRemoveAllZgpDevicesFromLightWithGroup(device, destination) }

    /**
     * tryotaddr is forwarded under the same name and position as in the delegate call; this class
     * does not read it.
     */
    override fun newAutoCalibrationLightWithZgp(
        device: BleDevice,
        destination: Destination.DestinationType,
        tryotaddr: Int,
    ): ApiCall<Unit> = callWithDevice(device) {
        it.newAutoCalibrationLightWithZgp(device, destination, tryotaddr)
    }

    override fun newAutoCalibrationLight(
        device: BleDevice,
        destination: Destination.DestinationType,
        tryotaddr: Int,
    ): ApiCall<Unit> = callWithDevice(device) {
        it.newAutoCalibrationLight(device, destination, tryotaddr)
    }

    override fun newReadAutoCalibrationRequest(device: BleDevice, destination: Destination.DestinationType): ApiCall<Short?> =
        callWithDevice(device) {
            it.newReadAutoCalibrationRequest(device, destination)
        }

    override fun startAutoCalibrationZgp(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) { it.startAutoCalibrationZgp(device, destination) }

    override fun startAutoCalibration(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) { it.startAutoCalibration(device, destination) }

    override fun saveAutoCalibration(device: BleDevice, destination: Destination, value: ShortNwkAddress): ApiCall<ByteArray?> =
        callWithDevice(device) { it.saveAutoCalibration(device, destination, value) }

    override fun zigbeeReset(device: BleDevice): ApiCall<ByteArray?> =
        callWithDevice(device) { it.zigbeeReset(device) }

    override fun factoryReset(device: BleDevice): ApiCall<ByteArray?> =
        callWithDevice(device) { it.factoryReset(device) }

    override fun awaitZigbeeNotification(device: BleDevice): ApiCall<ZigbeeNotification> =
        callWithDevice(device) { it.awaitZigbeeNotification(device) }

    override fun readExtendedMacAddress(device: BleDevice): ApiCall<ByteArray?> =
        callWithDevice(device) { it.readExtendedMacAddress(device) }

    override fun addSwitchToProxyTable(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        arg2: Long,
        key: String,
    ): ApiCall<ByteArray?> = callWithDevice(device) {
        it.addSwitchToProxyTable(device, shortAddress, arg2, key)
    }

    /**
     * The lambda parameter named cwp130Operations holds the delegate resolved for this device,
     * which may be cwp121. arg2 and arg3 are both Long and pass by position, so their order must
     * stay aligned with the delegate.
     */
    override fun addSwitchToSinkTable(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        arg2: Long,
        arg3: Long,
        key: String,
    ): ApiCall<ByteArray?> = callWithDevice(device) { cwp130Operations ->
        cwp130Operations.addSwitchToSinkTable(device, shortAddress, arg2, arg3, key)
    }

    /**
     * Same positional forwarding as addSwitchToSinkTable. The parameter name again refers to the
     * resolved delegate, whichever implementation that is.
     */
    override fun addSensorToProxyTable(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        arg2: Long,
        arg3: Long,
        key: String,
    ): ApiCall<ByteArray?> = callWithDevice(device) { cwp130Operations ->
        cwp130Operations.addSensorToProxyTable(device, shortAddress, arg2, arg3, key)
    }

    override fun eraseAllProxyEntries(device: BleDevice): ApiCall<ByteArray?> = callWithDevice(device) { it.eraseAllProxyEntries(device) }

    override fun removeFromZone(device: BleDevice, shortAddress: ShortNwkAddress, zoneId: String): ApiCall<ByteArray?> =
        callWithDevice(device) { it.removeFromZone(device, shortAddress, zoneId) }

    override fun addToZone(device: BleDevice, shortAddress: ShortNwkAddress, zoneAddress: String): ApiCall<ByteArray?> = callWithDevice(device) {
        it.addToZone(device, shortAddress, zoneAddress)
    }

    override fun setZgpOccupancyAsAreaOccupancy(device: BleDevice, destination: Destination): ApiCall<ByteArray?> = callWithDevice(device) {
        it.setZgpOccupancyAsAreaOccupancy(device, destination)
    }

    /**
     * Forwards the five arguments by position to the resolved delegate. The lambda parameter is
     * not necessarily the cwp130 instance.
     */
    override fun addOccupancySensorToSinkTable(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        arg2: Long,
        arg3: Long,
        key: String,
    ): ApiCall<ByteArray?> = callWithDevice(device) { cwp130Operations ->
        cwp130Operations.addOccupancySensorToSinkTable(device, shortAddress, arg2, arg3, key)
    }

    override fun forwardZgpOccupancyToGroup(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) { it.forwardZgpOccupancyToGroup(device, destination) }

    override fun forwardZgpOccupancyToZone(
        device: BleDevice,
        destination: Destination,
        zoneIdDecimal: Int,
    ): ApiCall<ByteArray?> = callWithDevice(device) {
        it.forwardZgpOccupancyToZone(device, destination, zoneIdDecimal)
    }

    override fun stopFsm(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) { it.stopFsm(device, destination) }

    override fun startFsm(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) { it.startFsm(device, destination) }

    /**
     * The ConfigurationUpdate result, nullable, is passed back from the delegate without
     * conversion; readTwMax below behaves the same way.
     */
    override fun readTwMin(device: BleDevice, destination: Destination.DestinationType): ApiCall<ConfigurationUpdate<Double, ColorTemperatureUnit>?> =
        callWithDevice(device) {
            it.readTwMin(device, destination)
        }

    override fun readTwMax(device: BleDevice, destination: Destination.DestinationType): ApiCall<ConfigurationUpdate<Double, ColorTemperatureUnit>?> =
        callWithDevice(device) {
            it.readTwMax(device, destination)
        }

    override fun saveDaylightCurrentSetpoint(device: BleDevice, destination: Destination, setpointValue: String): ApiCall<ByteArray?> =
        callWithDevice(device) {
            it.saveDaylightCurrentSetpoint(device, destination, setpointValue)
        }

    override fun readDaylightCurrentSetpoint(device: BleDevice, destination: Destination.DestinationType): ApiCall<String?> =
        callWithDevice(device) {
            it.readDaylightCurrentSetpoint(device, destination)
        }

    override fun saveDaylightCalibratedSetpoint(
        device: BleDevice,
        destination: Destination,
        setpointValue: String,
    ): ApiCall<ByteArray?> = callWithDevice(device) { it.saveDaylightCalibratedSetpoint(device, destination, setpointValue) }

    override fun readDaylightCalibratedSetpoint(device: BleDevice, destination: Destination.DestinationType): ApiCall<String?> =
        callWithDevice(device) { it.readDaylightCalibratedSetpoint(device, destination) }

    override fun operationalProvisioning(device: BleDevice, rawLightOperationalCertificate: ByteArray, rawSiteCertificate: ByteArray): ApiCall<Unit> =
        callWithDevice(device) { it.operationalProvisioning(device, rawLightOperationalCertificate, rawSiteCertificate) }

    /**
     * Only method here that returns a NotificationStream. The stream is built on the delegate
     * lookup through notificationWithDevice rather than being started directly.
     */
    override fun startCalibration(device: BleDevice, destination: Destination.DestinationType): NotificationStream =
        notificationWithDevice(device) { it.startCalibration(device, destination) }

    /**
     * configuration may be null and is forwarded as null. This class applies no default.
     */
    override fun newConfigureScene(
        device: BleDevice,
        destination: Destination,
        groupId: Long,
        sceneId: Int,
        configuration: ConfigurationUpdate<Double, ColorTemperatureUnit>?,
    ): ApiCall<ByteArray?> = callWithDevice(device) {
        it.newConfigureScene(device, destination, groupId, sceneId, configuration)
    }

    /**
     * Eleven arguments are forwarded by position, six of them Long and two of them String. A
     * reordering here would compile silently, so the order must mirror the delegate's declaration
     * exactly. As elsewhere, the lambda parameter is the resolved delegate, not necessarily
     * cwp130.
     */
    override fun addMultiSensorToSinkTable(
        device: BleDevice,
        shortAddress: ShortNwkAddress,
        arg2: Long,
        arg3: Long,
        key: String,
        arg5: Long,
        arg6: Long,
        arg7: Long,
        commandListPayload: String,
        arg8: Long,
        clusterListPayload: String,
    ): ApiCall<ByteArray?> = callWithDevice(device) { cwp130Operations ->
        cwp130Operations.addMultiSensorToSinkTable(device, shortAddress, arg2, arg3, key, arg5, arg6, arg7, commandListPayload, arg8, clusterListPayload)
    }

    override fun gattDatabaseHash(device: BleDevice): ApiCall<ByteArray?> =
        callWithDevice(device) { it.gattDatabaseHash(device) }

    override fun startBlinkingWithSettings(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) {
            it.startBlinkingWithSettings(device, destination)
        }

    override fun stopBlinkingWithSettings(device: BleDevice, destination: Destination): ApiCall<ByteArray?> =
        callWithDevice(device) {
            it.stopBlinkingWithSettings(device, destination)
        }

    /**
     * command goes to the delegate as the raw string given; this class does no parsing or
     * validation. sendConfiguration below does the same.
     */
    override fun sendTranslationTable(device: BleDevice, destination: Destination, command: String): ApiCall<ByteArray?> =
        callWithDevice(device) {
            it.sendTranslationTable(device, destination, command)
        }

    override fun sendConfiguration(device: BleDevice, destination: Destination, command: String): ApiCall<ByteArray?> =
        callWithDevice(device) {
            it.sendConfiguration(device, destination, command)
        }

    override fun oobCommissioning(device: BleDevice, shortAddress: ShortNwkAddress, groupParameters: GroupParameters): ApiCall<Unit> =
        callWithDevice(device) {
            it.oobCommissioning(device, shortAddress, groupParameters)
        }

    /**
     * Last operation; like all but waitForDisconnect, it resolves the delegate from the
     * advertisement cache before forwarding.
     */
    override fun getGroupDimmingLevel(device: BleDevice): ApiCall<GroupDimmingState> = callWithDevice(device) {
        it.getGroupDimmingLevel(device)
    }
}
