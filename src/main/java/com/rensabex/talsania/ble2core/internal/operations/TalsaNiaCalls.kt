/*
 * Builds BLE calls that drive a lighting device. Most public methods of TalsaNiaCalls take one or
 * two characteristic calls from a LightPairProvider, pair them with an operation object, and
 * return the combined Call. Write-only and listen-only operations go through request.
 * Command-and-reply operations go through requestWithResponse, which also requires the write side
 * and the observe side to resolve to the same atomble factory. ResponseMatcher holds predicates
 * over raw reply bytes, decoded as UTF-8 text and checked by prefix, postfix, fragments or regex.
 * The top-level helpers rewrite command templates for a destination and encode small hex values.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.provider.AtombleProvider
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.intToPaddedHex
import com.rensabex.talsania.core.utils.shortToBytes
import model.formatHexInOrder
import model.toHexString
import app.ble.device.BluetoothCharacteristicSpec
import com.rensabex.talsania.atomble.BleCallFactory
import app.ble.device.BluetoothDevice2
import app.codec.util.parseHexLong
import app.codec.util.toUtf8String
import app.codec.CommaSeparatedList
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.utils.longToPaddedHex
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import java.nio.ByteOrder
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import app.ble.response.GpCommands

/**
 * Each method returns a Call assembled from provider calls and an operation object. MagicNumber is
 * suppressed for the numeric literals used in the payloads and response filters below.
 */
@Suppress("MagicNumber")
class TalsaNiaCalls(
    endpointProvider: GpCommands,
    private val atombleProvider: AtombleProvider
) {

    /**
     * Created once per instance from both constructor arguments. Every characteristic lookup below
     * goes through it, so all operations of one instance share the same providers.
     */
    private val lightPairProvider = LightPairProvider(atombleProvider, endpointProvider)

    /**
     * Connect and disconnect map the atomble call for the device straight into the operation.
     * There is no characteristic lookup and no atomble-consistency check, unlike the request
     * helpers.
     */
    fun connect(device: BluetoothDevice2): Call<*> {
        return atombleProvider.provide(device).map(Connect(device))
    }

    fun disconnect(device: BluetoothDevice2): Call<*> {
        return atombleProvider.provide(device).map(Disconnect(device))
    }

    /**
     * The plain reboot resolves its own reboot characteristic. The overload below that takes
     * metadata writes to the zigbee output instead, so the two reach different characteristics.
     */
    fun reboot(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.reboot(device)) {
            Reboot(device)
        }
    }

    /**
     * Uses request, so no input characteristic is resolved for a reply.
     */
    fun reboot(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            RebootWithMetadata(device, metadata)
        }
    }

    fun factoryReset(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.reset(device)) {
            FactoryReset(device)
        }
    }

    fun zigbeeReset(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.zigbeeReset(device)) {
            ZigbeeReset(device)
        }
    }

    /**
     * Start and stop share the identify characteristic, and only the operation object differs, so
     * the value written is decided there.
     */
    fun startBlinking(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.identify(device)) {
            StartBlinking(device)
        }
    }

    fun stopBlinking(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.identify(device)) {
            StopBlinking(device)
        }
    }

    /**
     * Same shape as startBlinking, but the characteristic is resolved through identifyOld rather
     * than identify.
     */
    fun startBlinkingDeprecated(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.identifyOld(device)) {
            StartBlinkingDeprecated(device)
        }
    }

    fun stopBlinkingDeprecated(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.identifyOld(device)) {
            StopBlinkingDeprecated(device)
        }
    }

    /**
     * Each read method below resolves a dedicated characteristic from the provider and hands it to
     * a read operation. No zigbee input or output is involved.
     */
    fun readBleMacAddress(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.bleMacAddress(device)) {
            ReadBleMacAddress(device)
        }
    }

    fun readExtendedMacAddress(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.extendedMacAddress(device)) {
            ReadExtendedMacAddress(device)
        }
    }

    fun readDeviceUuid(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.deviceUuid(device)) {
            ReadDeviceUuid(device)
        }
    }

    fun readModel(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.deviceModel(device)) {
            ReadModel(device)
        }
    }

    fun readDeviceTag(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.deviceTag(device)) {
            ReadDeviceTag(device)
        }
    }

    fun readDevice12nc(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.device12nc(device)) {
            ReadDevice12nc(device)
        }
    }

    /**
     * Listen-only: request is given the zigbee input, not the output, so the operation observes
     * that characteristic without writing first.
     */
    fun awaitGpCommissioningNotification(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.zigbeeInput(device)) {
            AwaitGpCommissioningNotification(device)
        }
    }

    /**
     * Writes to the zigbee output and awaits the reply on the zigbee input. The WithMetadata
     * variant below only writes.
     */
    fun removeAllZgpDevices(device: BluetoothDevice2): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            RemoveAllZgpDevices(device)
        }
    }

    fun removeAllZgpDevicesWithMetadata(
        device: BluetoothDevice2,
        metadata: CallMetadata
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            RemoveAllZgpDevicesWithMetadata(
                device,
                metadata
            )
        }
    }

    /**
     * The notification and sink table are passed unchanged to the operation, which builds the
     * command from them. The reply is awaited on the zigbee input.
     */
    fun addZgpDeviceToProxyTable(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AddZgpDeviceToProxyTable(
                device,
                metadata,
                commissioningNotification,
                sinkTable
            )
        }
    }

    /**
     * Only awaitZgpResponse calls this, always with Timeouts2.CharacteristicIds.characteristicId
     * as the cluster id. It only listens, like the other await methods.
     */
    private fun awaitZgpClusterResponse(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        characteristicId: MacAddress
    ): Call<*> {
        return request(lightPairProvider.zigbeeInput(device)) {
            AwaitZgpClusterResponse(device, shortAddress, characteristicId)
        }
    }

    fun awaitZgpResponse(
        device: BluetoothDevice2,
        shortAddress: MacAddress
    ): Call<*> {
        return awaitZgpClusterResponse(device, shortAddress, Timeouts2.CharacteristicIds.characteristicId)
    }

    fun awaitReceivedDeviceAnnounce(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.zigbeeInput(device)) {
            AwaitReceivedDeviceAnnounce(device)
        }
    }

    /**
     * Write-only, unlike assignToGroupEndpointDelayed further down, which also waits for a reply.
     */
    fun assignToGroupEndpoint(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        endpoint: Endpoint
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            AssignToGroupEndpoint(
                device,
                metadata,
                endpoint
            )
        }
    }

    /**
     * When the caller omits them, endpoint defaults to ENDPOINT_64 and retryCount to 1.
     * windowCoverGroup is passed last to the operation.
     */
    fun removeFromGroupEndpoint(
        device: BluetoothDevice2,
        windowCoverGroup: Long,
        metadata: CallMetadata,
        endpoint: Endpoint = Endpoint.ENDPOINT_64,
        retryCount: Byte = 1
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            RemoveFromGroupEndpoint(
                device,
                metadata,
                endpoint,
                retryCount,
                windowCoverGroup
            )
        }
    }

    /**
     * retryCount is a Byte, so its type limits it to -128..127. The default is 1.
     */
    fun removeAllZgpDevicesWithRetry(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        retryCount: Byte = 1
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            RemoveAllZgpDevicesWithRetry(device, metadata, retryCount)
        }
    }

    fun removeTranslationTableEntries(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        endpoint: Endpoint
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            RemoveAllTranslationTableEntries(device, metadata, endpoint)
        }
    }

    /**
     * The test type decides which component operation wraps the same parameter: DURATION gives the
     * primary operation and FUNCTION the secondary one.
     */
    fun setNextEmergencyTest(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ): Call<*> {
        // The when is an expression with no else, so it must cover every EmergencyTestType. A new
        // test type has to be mapped here before this compiles.
        val emergencyTestScheduleComponentOperation = when (emergencyTestType) {
            EmergencyTestType.DURATION -> EmergencyTestScheduleComponentOperation.PrimaryComponentOperation(
                emergencyTestScheduleComponent
            )

            EmergencyTestType.FUNCTION -> EmergencyTestScheduleComponentOperation.SecondaryComponentOperation(
                emergencyTestScheduleComponent
            )
        }

        // Unicast writes and then waits for the device's reply, while every other destination only
        // writes. The unicast branch rebuilds CallMetadata from destination and deviceVersion
        // alone; the other branch passes the caller's metadata as it is.
        return when (metadata.destination) {
            is Destination.Unicast -> setNextEmergencyTestUnicast(
                device,
                CallMetadata(metadata.destination, metadata.deviceVersion),
                emergencyTestScheduleComponentOperation
            )

            else -> setNextEmergencyTestMulticast(
                device,
                metadata,
                emergencyTestScheduleComponentOperation
            )
        }
    }

    private fun setNextEmergencyTestMulticast(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        operation: EmergencyTestScheduleComponentOperation
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            SetNextEmergencyTestMulticast(device, metadata, operation)
        }
    }

    private fun setNextEmergencyTestUnicast(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        operation: EmergencyTestScheduleComponentOperation
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            SetNextEmergencyTestUnicast(device, metadata, operation)
        }
    }

    /**
     * Same unicast-versus-other split as setNextEmergencyTest. Here, though, both branches rebuild
     * CallMetadata from destination and deviceVersion, and testType passes through without any
     * mapping.
     */
    fun clearEmergencyTestResult(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        testType: EmergencyTestType
    ): Call<*> {
        return when (metadata.destination) {
            is Destination.Unicast -> {
                clearEmergencyTestResultUnicast(
                    device,
                    CallMetadata(metadata.destination, metadata.deviceVersion),
                    testType
                )
            }

            else -> clearEmergencyTestResultMulticast(
                device,
                CallMetadata(metadata.destination, metadata.deviceVersion),
                testType
            )
        }
    }

    private fun clearEmergencyTestResultMulticast(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        type: EmergencyTestType
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            ClearEmergencyTestResultMulticast(device, metadata, type)
        }
    }

    private fun clearEmergencyTestResultUnicast(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        type: EmergencyTestType
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ClearEmergencyTestResultUnicast(device, metadata, type)
        }
    }

    fun readEmergencyTestNextTest(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ReadEmergencyTestNextTest(
                emergencyTestType,
                emergencyTestScheduleComponentType,
                device,
                metadata
            )
        }
    }

    fun readZigbeeShortAddress(device: BluetoothDevice2, zigbeeMacAddress: ByteString): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ReadZigbeeShortAddress(device, zigbeeMacAddress)
        }
    }

    /**
     * The await and load variants take the same specification and both write and then await a
     * reply. They differ only in the operation object.
     */
    fun awaitInitialBehaviorLevel(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AwaitInitialBehaviorLevel(device, specification)
        }
    }

    fun loadInitialBehaviorLevel(
        device: BluetoothDevice2,
        specification: InitialConfiguration
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            LoadInitialBehaviorLevel(device, specification)
        }
    }

    fun readZgpOccupancyConfiguration(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ReadZgpOccupancyConfiguration(device, metadata)
        }
    }

    /**
     * The group-address variant below uses a different operation,
     * SetOccupancyMessageTypeAndAddress2, with the group address as its last argument. Both
     * variants only write.
     */
    fun setOccupancyMessageTypeAndAddress(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        endpoint: Endpoint
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            SetOccupancyMessageTypeAndAddress(device, metadata, endpoint)
        }
    }

    fun setOccupancyMessageTypeAndGroupAddress(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        groupAddress: Long,
        endpoint: Endpoint
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            SetOccupancyMessageTypeAndAddress2(device, metadata, endpoint, groupAddress)
        }
    }

    fun restoreDefaultOccupancyMessageAddress(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        endpoint: Endpoint
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            RestoreDefaultOccupancyMessageAddress(device, metadata, endpoint)
        }
    }

    fun twMinMax(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            TwMinMax(device, metadata)
        }
    }

    fun dimmingLevelMinMax(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            DimmingLevelMinMax(device, metadata)
        }
    }

    /**
     * DimFullUp only writes, while turnOnAndMoveToLevel and moveToLevel wait for a reply.
     */
    fun dimFullUp(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            DimFullUp(device, metadata)
        }
    }

    /**
     * dimmingLevel is a MacAddress value passed as it is to the operation. No range check happens
     * in this class.
     */
    fun turnOnAndMoveToLevel(
        device: BluetoothDevice2,
        dimmingLevel: MacAddress,
        metadata: CallMetadata
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            TurnOnAndMoveToLevel(device, metadata, dimmingLevel)
        }
    }

    fun addTranslationTableEntry(
        device: BluetoothDevice2,
        command: String,
        metadata: CallMetadata
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AddTranslationTableEntry(device, command, metadata)
        }
    }

    /**
     * The argument order changes on the way through: the operation receives endpoint, then delay,
     * then groupId. groupId comes first in this method's parameters.
     */
    fun assignToGroupEndpointDelayed(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        groupId: Long,
        endpoint: Endpoint,
        delay: Byte
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AssignToGroupEndpoint2(device, metadata, endpoint, delay, groupId)
        }
    }

    /**
     * The device and group variants share the same shape and differ only in the operation object.
     * delay is a Byte, so its type limits it to -128..127.
     */
    fun delayedFactoryResetDevice(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        delay: Byte
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            DelayedFactoryResetDevice(device, metadata, delay)
        }
    }

    fun delayedFactoryResetGroup(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        delay: Byte
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            DelayedFactoryResetGroup(device, metadata, delay)
        }
    }

    fun moveToLevel(
        device: BluetoothDevice2,
        dimmingLevel: MacAddress,
        metadata: CallMetadata
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            MoveToLevel(device, metadata, dimmingLevel)
        }
    }

    /**
     * Every calibration method writes to the zigbee output and awaits the reply on the zigbee
     * input. The Zgp variants differ only in their operation objects.
     */
    fun autoCalibrationLight(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        level: Long
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AutoCalibrationLight(device, metadata, level)
        }
    }

    fun autoCalibrationLightWithZgp(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        level: Long
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AutoCalibrationLightWithZgp(device, metadata, level)
        }
    }

    fun readAutoCalibrationLight(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ReadAutoCalibrationLight(device, metadata)
        }
    }

    fun saveAutoCalibration(
        device: BluetoothDevice2,
        value: MacAddress,
        metadata: CallMetadata
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            SaveAutoCalibration(device, metadata, value)
        }
    }

    fun startAutoCalibration(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StartAutoCalibration(device, metadata)
        }
    }

    fun startAutoCalibrationZgp(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StartAutoCalibrationZgp(device, metadata)
        }
    }

    /**
     * This call mixes a named device argument, a positional levels argument and a named sceneId.
     * Kotlin accepts that only while levels stays in its declared second position of the operation
     * constructor.
     */
    fun configureSceneCommand(
        device: BluetoothDevice2,
        sceneId: Long,
        levels: Levels,
        metadata: CallMetadata
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ConfigureSceneCommand(device = device, levels, metadata, sceneId = sceneId)
        }
    }

    /**
     * Start and stop each come as a current operation and a Legacy operation with identical
     * wiring. The caller chooses which one to use.
     */
    fun startFsm(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StartFsm(device, metadata)
        }
    }

    fun startFsmLegacy(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StartFsmLegacy(device, metadata)
        }
    }

    fun stopFsm(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StopFsm(device, metadata)
        }
    }

    fun stopFsmLegacy(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StopFsmLegacy(device, metadata)
        }
    }

    fun turnOn(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            TurnOn(device, metadata)
        }
    }

    fun turnOff(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            TurnOff(device, metadata)
        }
    }

    /**
     * Write-only: the time is sent without waiting for any reply.
     */
    fun synchronizeDeviceTime(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        time: ZigbeeInstant
    ): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            SynchronizeDeviceTime(device, metadata, time)
        }
    }

    /**
     * shortAddress comes before groupParameters in this method, but after it in the operation
     * constructor.
     */
    fun oobCommissioning(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        groupParameters: GroupParameters
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            OobCommissioning(device, groupParameters, shortAddress)
        }
    }

    /**
     * timeoutSeconds is passed as an Int to the operation. The exit counterpart below only writes
     * and waits for nothing.
     */
    fun enterZigbeeGreenPowerCommissioning(device: BluetoothDevice2, timeoutSeconds: Int): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            EnterZigbeeGreenPowerCommissioning(device, timeoutSeconds)
        }
    }

    fun exitZigbeeGreenPowerCommissioning(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            ExitZigbeeGreenPowerCommissioning(device)
        }
    }

    fun setZigbeeGreenPowerGroupId(device: BluetoothDevice2, zgpGroupId: MacAddress): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            SetZigbeeGreenPowerGroupId(device, zgpGroupId)
        }
    }

    fun configureZigbeeGreenPower(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        testBitmap: Long
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ConfigureZigbeeGreenPower(device, shortAddress, testBitmap)
        }
    }

    /**
     * Unlike moveToLevel, this writes through the moveToLevel characteristic rather than the
     * zigbee output, and it waits for no reply.
     */
    fun controlDimmingLevel(device: BluetoothDevice2, dimmingLevel: MacAddress): Call<*> {
        return request(lightPairProvider.moveToLevel(device)) {
            ControlDimmingLevel(device, dimmingLevel)
        }
    }

    /**
     * Shared by addMultiSensorPairing and removeMultiSensorPairing, which differ only in the
     * PairingConfigAction they pass. mapUnit is applied to the combined call.
     */
    private fun multiSensorPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        action: PairingConfigAction
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            MultiSensorPairing(
                device,
                metadata,
                action,
                commissioningNotification,
                sinkTable
            )
        }.mapUnit()
    }

    fun addMultiSensorPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return multiSensorPairing(
            device,
            metadata,
            commissioningNotification,
            sinkTable,
            PairingConfigAction.ADD
        )
    }

    fun removeMultiSensorPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return multiSensorPairing(
            device,
            metadata,
            commissioningNotification,
            sinkTable,
            PairingConfigAction.REMOVE
        )
    }

    /**
     * Same pattern as multiSensorPairing, with OccupancySensorPairing as the operation. The public
     * add and remove methods fix the action.
     */
    private fun occupancySensorPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        action: PairingConfigAction
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            OccupancySensorPairing(
                device,
                metadata,
                action,
                commissioningNotification,
                sinkTable
            )
        }.mapUnit()
    }

    fun addOccupancySensorPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return occupancySensorPairing(
            device,
            metadata,
            commissioningNotification,
            sinkTable,
            PairingConfigAction.ADD
        )
    }

    fun removeOccupancySensorPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return occupancySensorPairing(
            device,
            metadata,
            commissioningNotification,
            sinkTable,
            PairingConfigAction.REMOVE
        )
    }

    /**
     * Same pattern again, with SwitchPairing as the operation. The add and remove wrappers below
     * pass ADD or REMOVE.
     */
    private fun switchPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        action: PairingConfigAction
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            SwitchPairing(
                device,
                metadata,
                action,
                commissioningNotification,
                sinkTable
            )
        }.mapUnit()
    }

    fun addSwitchPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return switchPairing(
            device,
            metadata,
            commissioningNotification,
            sinkTable,
            PairingConfigAction.ADD
        )
    }

    fun removeSwitchPairing(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call<*> {
        return switchPairing(
            device,
            metadata,
            commissioningNotification,
            sinkTable,
            PairingConfigAction.REMOVE
        )
    }

    fun readGpSinkTable(device: BluetoothDevice2, index: Long): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ReadGpSinkTable(device, index)
        }
    }

    fun addZigbeeGreenPowerPairing(
        device: BluetoothDevice2,
        shortAddress: MacAddress,
        deviceType: Long
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AddZigbeeGreenPowerPairing(device, shortAddress, deviceType)
        }
    }

    /**
     * The illuminance filters take a level, while the occupancy and switch filters take none. Each
     * of these filter methods applies mapUnit to its call.
     */
    fun addIlluminanceBlockingFilter(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        level: Long
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AddIlluminanceBlockingFilter(device, metadata, level)
        }.mapUnit()
    }

    fun addIlluminancePassFilter(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        level: Long
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AddIlluminancePassFilter(device, metadata, level)
        }.mapUnit()
    }

    fun addOccupancyPassFilter(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            AddOccupancyPassFilter(device, metadata)
        }.mapUnit()
    }

    /**
     * Write-only, unlike the three filter methods above, which all await a reply on the zigbee
     * input.
     */
    fun addSwitchPassFilter(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            AddSwitchPassFilter(device, metadata)
        }.mapUnit()
    }

    fun clearAllZgpFilters(
        device: BluetoothDevice2,
        metadata: CallMetadata,
        endpoint: Endpoint
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            ClearAllZgpFilters(device, metadata, endpoint)
        }
    }

    /**
     * These metadata variants write to the zigbee output rather than to the identify
     * characteristic used by startBlinking and stopBlinking.
     */
    fun startBlinkingWithMetadata(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            StartBlinking2(device, metadata)
        }
    }

    fun stopBlinkingWithMetadata(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return request(lightPairProvider.zigbeeOutput(device)) {
            StopBlinking2(device, metadata)
        }
    }

    fun fetchNetworkParameters(device: BluetoothDevice2): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            FetchNetworkParameters(device)
        }
    }

    /**
     * networkKey is passed as a String to the operation. This class does not check its form or
     * length.
     */
    fun setNetworkKey(device: BluetoothDevice2, networkKey: String): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            SetNetworkKey(device, networkKey)
        }
    }

    fun getEnergyReport(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            GetEnergyReport(device, metadata)
        }
    }

    fun getBurningHours(device: BluetoothDevice2, metadata: CallMetadata): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            GetBurningHours(device, metadata)
        }
    }

    /**
     * Reads a dedicated commissioning-info characteristic, like the read methods above, without
     * touching the zigbee input or output.
     */
    fun readDeviceCommissioningInfo(device: BluetoothDevice2): Call<*> {
        return request(lightPairProvider.deviceCommissioningInfo(device)) {
            ReadDeviceCommissioningInfo(device)
        }
    }

    fun startCoordinator(device: BluetoothDevice2): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            StartCoordinator(device)
        }
    }

    /**
     * The command string is handed to the operation unchanged. Nothing in this class rewrites it
     * for the destination.
     */
    fun sendConfigurationCommand(
        device: BluetoothDevice2,
        command: String,
        metadata: CallMetadata
    ): Call<*> {
        return requestWithResponse(
            lightPairProvider.zigbeeOutput(device),
            lightPairProvider.zigbeeInput(device)
        ) {
            SendConfigurationCommand(device, command, metadata)
        }
    }

    /**
     * Write-only or read-only operation: the provider call resolves the atomble and the
     * characteristic, then the operation builds the device call from them.
     */
    private fun request(
        call: Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>,
        operation: () -> (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*>
    ): Call<*> = callWithProviders(call) { atomble, characteristic ->
        operation()(atomble, characteristic)
    }

    /**
     * Write with a reply: the command goes to the first characteristic and the reply is awaited on
     * the second one, both through the same atomble.
     */
    private fun requestWithResponse(
        write: Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>,
        observe: Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>,
        operation: () -> (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*>
    ): Call<*> = callWithProviders(write, observe) { atomble, output, input ->
        operation()(atomble, output, input)
    }

    companion object

    /**
     * Each value is a single shared ByteArray, and arrays are mutable, so writing into one changes
     * it for every later user. zeroPayload and zeroPayloadAlt are equal in content but are
     * distinct arrays.
     */
    object DefaultPayloads {
        val zeroPayload = byteArrayOf(0x00)
        val zeroPayloadAlt = byteArrayOf(0x00)
        /**
         * Two bytes, each 0xFF. toByte() is required because the literal 0xFF is an Int above
         * Byte.MAX_VALUE; as a signed Byte it becomes -1.
         */
        val allOnesPayload = byteArrayOf(0xFF.toByte(), 0xFF.toByte())
    }

    /**
     * Every matcher is a predicate on the raw notification bytes, decoded as UTF-8 text. Most go
     * through matchesAnyResponse and ignore case. Some filters, such as ZclAckFilter and
     * ClusterCommandFilter, compare exact text instead.
     */
    object ResponseMatcher {

        /**
         * Returns true as soon as one wrapped predicate accepts the response, and later predicates
         * are not called. With no predicates the result is false, because any() over an empty
         * array is false.
         */
        class AnyOfFilter(private vararg val filters: (ByteArray) -> Boolean) :
            (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return filters.any {
                    it(response)
                }
            }
        }

        /**
         * Unicast replies are matched as an indication from that short address through
         * ClusterFilter0004. Every other destination is matched by the ack text alone.
         */
        fun filterFor(destination: Destination): (ByteArray) -> Boolean {
            if (destination is Destination.Unicast) {
                return ClusterFilter0004(destination.shortAddress)
            } else {
                return ZclAckFilter
            }
        }

        /**
         * Exact equality: case, spacing and any extra bytes must match. A reply of [Zcl,A]
         * followed by a trailing space fails.
         */
        object ZclAckFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return String(response) == "[Zcl,A]"
            }
        }

        /**
         * Accepts any text that starts with [Zcl,Ind,S and ends with ], ignoring case, or the
         * exact ack. No address or cluster is checked.
         */
        object ZclAnyFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(
                    response,
                    prefix = "[Zcl,Ind,S",
                    postfix = "]"
                ) || String(response) == "[Zcl,A]"
            }
        }

        /**
         * Matches an indication, optionally from one short address, that mentions clusterId in
         * either decimal or hex form.
         */
        class ZclIndicationFilter(private val shortAddress: MacAddress?, private val clusterId: Long) :
            (ByteArray) -> Boolean {

            /**
             * Lets callers give the cluster as hex text. It is turned into the Long that both
             * checks in invoke use.
             */
            constructor(shortAddress: MacAddress?, operation: MacAddress)
                    : this(shortAddress, operation.parseHexLong(ByteOrder.BIG_ENDIAN))

            override fun invoke(response: ByteArray): Boolean {
                // With an address, the prefix pins the sender as S=0x followed by its hex and a
                // dot. Without one, any indication qualifies. startsWith ignores case, so the hex
                // case that toHexString produces does not matter here.
                val prefix = shortAddress?.let { "[Zcl,Ind,S=0x${it.toHexString()}." } ?: "[Zcl,Ind,"
                val postfix = "]"
                // With clusterId 768, the first check looks for ,768, anywhere between prefix and
                // postfix, and the commas on both sides keep ,7680, from matching. The second
                // check looks for ,0x, then any zeros, then longToPaddedHex(768), then a comma.
                // That regex is case-sensitive, so the hex digits must match the case
                // longToPaddedHex produces.
                return ResponseMatcher.matchesAnyResponse(
                    response,
                    arrayOf(",${clusterId},"),
                    prefix = prefix,
                    postfix = postfix
                )
                        || ResponseMatcher.matchesRegexResponse(
                    response,
                    Regex(",0x0*${longToPaddedHex(clusterId)},"),
                    prefix = prefix,
                    postfix = postfix
                )
            }
        }

        /**
         * Array fragments are checked with contains and are not anchored. Here
         * [Zgp,CommissioningEnter, may appear anywhere, and ] only has to occur somewhere in the
         * text, not at its end. The same holds for every filter below that passes fragments in an
         * array instead of a prefix and postfix.
         */
        class CommissioningEnterFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,CommissioningEnter,", "]"))
            }
        }

        class PairingConfigFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,PairingConfig,", "]"))
            }
        }

        /**
         * There is only one fragment and no bracket check, so any text containing
         * [Zgp,GPSinkTableReq, matches, even one that is cut off.
         */
        class GpSinkTableRequestFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,GPSinkTableReq,"))
            }
        }

        class SendPairingConfigFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,SendGPPairingConfiguration,"))
            }
        }

        class AddPairingFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,AddPairing,", "]"))
            }
        }

        class PairingFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,Pairing,", "]"))
            }
        }

        /**
         * Anchored form: the text must start with [Zgp,EraseAll, and end with ], both ignoring
         * case.
         */
        object EraseAllFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, prefix = "[Zgp,EraseAll,", postfix = "]")
            }
        }

        class DeviceAnnounceFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zdp,ReceivedDeviceAnnounce,", "]"))
            }
        }

        /**
         * The asText form of the address is searched anywhere in the text, ignoring case. The
         * prefix has no trailing comma, so any name beginning with ReceivedNwkAddrRsp also
         * qualifies.
         */
        class NwkAddressResponseFilter(private val zigbeeAddress: ByteString) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(
                    response,
                    arrayOf(zigbeeAddress.asText()),
                    prefix = "[Zdp,ReceivedNwkAddrRsp",
                    postfix = "]"
                )
            }
        }

        /**
         * A new ZclIndicationFilter is built for every response, so the fixed cluster text is
         * parsed again each time.
         */
        class ShortAddressFilterFD0A(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(
                    shortAddress,
                    MacAddress("0xFD0A")
                )(response)
            }
        }

        /**
         * Requires the comma after Load, so a LoadRsp reply does not satisfy this fragment.
         */
        class BehaviorLoadPrefixFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(
                    response,
                    arrayOf("[Behavior,Load,", "]")
                )
            }
        }

        /**
         * This prefix has no trailing comma, so it also accepts text starting with
         * [Behavior,LoadRsp, unlike BehaviorLoadPrefixFilter. LoadBehaviorRspFilter is the one
         * that looks specifically for LoadRsp.
         */
        object BehaviorLoadFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, prefix = "[Behavior,Load", postfix = "]")
            }
        }

        class LoadBehaviorRspFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Behavior,LoadRsp", "]"))
            }
        }

        /**
         * Two checks must both pass. The text must be an indication from shortAddress for the
         * fixed cluster, and the lowercased item that CommaSeparatedList returns for index -1 must
         * contain the pattern.
         */
        class ZgpPairingRegexFilter(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            /**
             * Pattern shape: 1c, four hex digits, two hex digits, 01, one of 03 to 06, four hex
             * digits, then e2 or 20. It is anchored only at the start and used with contains, so
             * characters after it are allowed. The uppercase alternatives never apply, because the
             * item is lowercased first.
             */
            private val regex = Regex("^(1c)([0-9a-fA-F]{4})([0-9a-fA-F]{2})(01)(0[3456])([0-9a-fA-F]{4})([eE]2|20)")

            override fun invoke(response: ByteArray): Boolean {
                // The && short-circuits, so the comma list is only built after the indication
                // check passes.
                return ShortAddressFilterFD0A(shortAddress)(response) && CommaSeparatedList(
                    String(response, Charsets.UTF_8),
                    1,
                    -1
                ).getItem(-1).lowercase().contains(regex)
            }
        }

        class ZgpSensorRegexFilter(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            /**
             * Unlike ZgpPairingRegexFilter, this uses matches and ends with $, so the whole
             * lowercased item must fit the 12-character shape. For example, 1c1234ab04ff matches,
             * but 1c1234ab04ff00 does not.
             */
            private val regex = Regex("^(1c)([0-9a-fA-F]{4})([0-9a-fA-F]{2})(04)([0-9a-fA-F]{2})$")

            override fun invoke(response: ByteArray): Boolean {
                return ShortAddressFilterFD0A(shortAddress)(response) && CommaSeparatedList(
                    String(response, Charsets.UTF_8),
                    1,
                    -1
                ).getItem(-1).lowercase().matches(regex)
            }
        }

        /**
         * Each cluster filter below wraps ZclIndicationFilter with a fixed cluster given as hex
         * text, and builds a new indication filter for every response.
         */
        class ClusterFilter0004(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, MacAddress("0x0004"))(response)
            }
        }

        class ClusterFilter0300(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, MacAddress("0x0300"))(response)
            }
        }

        class ClusterFilter0301(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, MacAddress("0x0301"))(response)
            }
        }

        /**
         * Uses the same cluster text as ClusterFilter0301, so both filters accept exactly the same
         * responses.
         */
        class BallastConfigurationFilter(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, MacAddress("0x0301"))(response)
            }
        }

        /**
         * The cluster id comes from Timeouts2.CharacteristicIds.characteristicId, the same value
         * that awaitZgpResponse passes to its operation.
         */
        class ClusterConstantFilter(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, Timeouts2.CharacteristicIds.characteristicId)(response)
            }
        }

        class ClusterFilter0702(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, MacAddress("0x0702"))(response)
            }
        }

        class ClusterFilter0015(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ZclIndicationFilter(shortAddress, MacAddress("0x0015"))(response)
            }
        }

        /**
         * As with the other Connection filters below, no comma follows the name. Any name starting
         * with OOBCommissionRsp matches, and ] may appear anywhere.
         */
        class OobCommissionFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Connection,OOBCommissionRsp", "]"))
            }
        }

        class SetNetworkKeyFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Connection,SetNwkKeyRsp", "]"))
            }
        }

        class GetNetworkParamsFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Connection,GetNwkParamsRsp", "]"))
            }
        }

        class SetGroupIdFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Zgp,SetGroupId,", "]"))
            }
        }

        /**
         * The whole bracketed text, including -1, must appear, ignoring case. A different trailing
         * number does not match.
         */
        class StartCoordinatorDistributedFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(
                    response,
                    arrayOf("[Connection,StartCoordinatorDistributed,-1]")
                )
            }
        }

        /**
         * Unlike StartCoordinatorDistributedFilter, any text containing StartCoordinatorDone and a
         * ] passes, whatever follows the name.
         */
        class StartCoordinatorDoneFilter : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("[Connection,StartCoordinatorDone", "]"))
            }
        }

        /**
         * The endpoint .64 is fixed in the heading. The cluster may be written as decimal 64773 or
         * as 0xFD05, which is the same value, since 253 × 256 + 5 = 64773. In both forms the text
         * 1D0B must follow the cluster.
         */
        class Filter1D0B(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                val heading = "[Zcl,Ind,S=0x${shortAddress.toHexString()}.64,"
                return ResponseMatcher.matchesAnyResponse(response, arrayOf(".144,64773,1D0B"), prefix = heading, postfix = "]")
                        || ResponseMatcher.matchesAnyResponse(response, arrayOf(".144,0xFD05,1D0B"), prefix = heading, postfix = "]")
            }
        }

        /**
         * Same heading and the same two notations as Filter1D0B, but without the leading dot and
         * without 1D0B. Every text Filter1D0B accepts therefore passes here too.
         */
        class Filter0FD05(private val shortAddress: MacAddress) : (ByteArray) -> Boolean {
            override fun invoke(response: ByteArray): Boolean {
                val heading = "[Zcl,Ind,S=0x${shortAddress.toHexString()}.64,"
                return ResponseMatcher.matchesAnyResponse(response, arrayOf("144,64773"), prefix = heading, postfix = "]")
                        || ResponseMatcher.matchesAnyResponse(response, arrayOf("144,0xFD05"), prefix = heading, postfix = "]")
            }
        }

        /**
         * The indication filter is built once per instance and reused for every response.
         */
        class ClusterCommandFilter(shortAddress: MacAddress, clusterAddress: MacAddress) : (ByteArray) -> Boolean {
            private val indicationFilter = ZclIndicationFilter(shortAddress, clusterAddress)

            override fun invoke(response: ByteArray): Boolean {
                // The command item is parsed only after the indication matches; otherwise the
                // result is false.
                if (indicationFilter(response)) {
                    val msg = response.toUtf8String()

                    val commandIdString = CommaSeparatedList(
                        msg,
                        1,
                        -1
                    ).getItem(-1)
                    // Exact, case-sensitive equality with a fixed item, unlike the regex filters,
                    // which lowercase the item first. An uppercase reply does not match.
                    return commandIdString == "1c0b10010400"
                }
                return false
            }
        }

        class CommissioningNotificationFilter : (ByteArray) -> Boolean {

            override fun invoke(response: ByteArray): Boolean {
                // Compares the first two items of the comma list while ignoring case, and rejects
                // exactly four items; any other count passes. Any Throwable thrown while parsing,
                // errors included, yields false instead of propagating.
                return try {
                    val characters = CommaSeparatedList(
                        String(response, Charsets.UTF_8),
                        1,
                        -1
                    )
                    characters.getItem(0).equals("zgp", true)
                            && characters.getItem(1).equals("CommissioningNotification", true)
                            && characters.size != 4
                } catch (e: Throwable) {
                    false
                }
            }
        }

        /**
         * Same anchoring as matchesAnyResponse, but the middle test is a regex search. The regex
         * itself is case-sensitive unless it says otherwise.
         */
        private fun matchesRegexResponse(
            bytes: ByteArray,
            regex: Regex,
            prefix: String,
            postfix: String
        ): Boolean {
            val str = bytes.toString(Charsets.UTF_8)
            return str.startsWith(prefix, ignoreCase = true) &&
                    str.endsWith(postfix, ignoreCase = true) &&
                    regex.containsMatchIn(str)
        }

        // True when the text has the prefix and postfix and contains every given fragment, ignoring case.
        private fun matchesAnyResponse(
            bytes: ByteArray,
            s: Array<String> = emptyArray(),
            prefix: String = "",
            postfix: String = ""
        ): Boolean {
            // With the defaults, an empty prefix and postfix always match and all() over an empty
            // array is true. A call with no extra arguments therefore accepts any text.
            val str = bytes.toString(Charsets.UTF_8)
            return str.startsWith(prefix, ignoreCase = true) &&
                    str.endsWith(postfix, ignoreCase = true) &&
                    s.all { str.contains(it, ignoreCase = true) }
        }
    }
}

/**
 * Works on clones of both provider calls. It maps the write side and, inside that, the observe
 * side, so the reduce step sees both pairs together. check throws IllegalStateException, naming
 * both factories, when the two sides resolve to different BleCallFactory values. This keeps an
 * operation from writing through one atomble and listening through another.
 */
private fun <R> callWithProviders(
    write: Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>,
    observe: Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>,
    reduce: (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<R>
): Call<R> {
    return write.clone().map { (headerW, bytesW) ->
        observe.clone().map { (headerO, bytesO) ->
            check(headerW == headerO) {
                """
                    |Different version of Atomble used for writing and observing.
                    |Write atomble: $headerW
                    |Observe atomble: $headerO
                """.trimMargin()
            }
            // Passes the write-side factory; after the check it equals the observe-side one.
            reduce(headerW, bytesW, bytesO)
        }
    }
}

/**
 * Single-characteristic form used by request. It maps a clone of the call into mapOp, with no
 * consistency check.
 */
private fun <R> callWithProviders(
    call: Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>,
    mapOp: (BleCallFactory, BluetoothCharacteristicSpec) -> Call<R>
): Call<R> {
    return call.clone()
        .map { (header, bytes) ->
            mapOp(header, bytes)
        }
}

// Hex of the first byte of the little-endian encoding
fun SinkTable.toShortHex(): String {
    // toInt().toShort() keeps only the low 16 bits, so a sinkId of 0x12345 becomes 0x2345.
    // Little-endian order puts its low byte 0x45 first, so take(2) keeps the hex digits of 0x45,
    // provided bytesToHex writes two digits per byte.
    val bytes = shortToBytes(sinkId.toInt().toShort(), ByteOrder.LITTLE_ENDIAN)

    return bytes.bytesToHex().take(2)
}

/**
 * 1 maps to FC and 2 maps to FD. Every other value becomes 0xFE minus itself, written as two hex
 * digits: 0 gives 254 (FE), 3 gives 251 (FB) and 4 gives 250 (FA). The formula would give FD for 1
 * and FC for 2, so the two fixed cases do not follow it.
 */
fun Int.toZclCode(): String = when (this) {
    1 -> "FC"
    2 -> "FD"
    else -> intToPaddedHex("FE".toInt(16) - this, 2)
}

/**
 * The when lists every Destination case without an else. Adding a destination case makes this fail
 * to compile until it is handled here. Only unicast carries an address; broadcast and both group
 * cases yield null.
 */
fun Destination.endpointOf(): MacAddress? = when (this) {
    is Destination.Unicast -> shortAddress
    Destination.Broadcast,
    is Destination.GroupDestination.AllGroups,
    is Destination.GroupDestination.Specific -> null
}

/**
 * Rewrites three selector markers, in order, into a unicast selector for endpointId: the S=0x%s
 * placeholder, the B=0xFFFC marker and the G=0x0001 marker. Plain text replaces keep whatever
 * follows each marker. S=0x%s.64 therefore becomes S=0x, then the compact hex of the address, then
 * .64.
 */
fun String.replaceSelector(endpointId: MacAddress) =
    replace("S=0x%s", "S=0x" + endpointId.toCompactHexString())
        .replace("B=0xFFFC", "S=0x" + endpointId.toCompactHexString())
        .replace("G=0x0001", "S=0x" + endpointId.toCompactHexString())

fun String.formatForDestination(callMetadata: CallMetadata): String {
    // Unicast keeps endpoint suffixes. Both group cases drop a dot-and-digits suffix after the S
    // or B marker, so S=0x%s.64 with a specific group becomes G=0x followed by the big-endian hex
    // of zigbeeGroupId. AllGroups does the same, with G=0x0001 in place of the group id.
    return when (val destination = callMetadata.destination) {
        is Destination.Unicast -> replaceSelector(destination.shortAddress)
        is Destination.GroupDestination.Specific ->
            replace(Regex("S=0x%s\\.\\d+"), "G=0x" + destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
                .replace(Regex("B=0xFFFC\\.\\d+"), "G=0x" + destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
                .replace(Regex("G=0x0001"), "G=0x" + destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
        // Broadcast turns every marker into B=0xFFFC and keeps any dot-and-digits suffix. The
        // middle replace leaves the text unchanged.
        Destination.Broadcast ->
            replace("S=0x%s", "B=0xFFFC")
                .replace("B=0xFFFC", "B=0xFFFC")
                .replace("G=0x0001", "B=0xFFFC")
        is Destination.GroupDestination.AllGroups ->
            replace(Regex("S=0x%s\\.\\d+"), "G=0x0001")
                .replace(Regex("B=0xFFFC\\.\\d+"), "G=0x0001")
                .replace(Regex("G=0x0001"), "G=0x0001")
    }
}
