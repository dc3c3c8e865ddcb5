package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.Advertisement
import bluetooth.Device
import app.connection.factory.DiscoveryClient
import com.rensabex.talsania.ble2core.bridge.readLightVersion
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaBleOperationDispatcher
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.onErrorReturnNull
import app.device.api.DeviceOperations
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.Levels
import app.model3.MacAddress
import app.model3.ZigbeeInstant
import app.talsania.bridge.TalsaNiaFactory
import app.ble.util.LightBleUtils
import java.io.File
import java.security.cert.X509Certificate

/**
 * Routes every DeviceOperations call to one of six injected delegates, one per IaReady light
 * version. Because it implements DeviceOperations itself, callers can hold this dispatcher as a
 * single DeviceOperations and never pick a version. bleCacheRoutine has no val, so it only reaches
 * the base dispatcher and this class keeps no field for it.
 */
internal class TalsaNiaLightBleOperationsDispatcher(
    bleCacheRoutine: DiscoveryClient,
    private val localPipeUpdater: TalsaNiaFactory,
    private val iaReady10: DeviceOperations,
    private val iaReady12: DeviceOperations,
    private val iaReady13: DeviceOperations,
    private val iaReady14: DeviceOperations,
    private val mcReady15: DeviceOperations,
    private val mcReady16: DeviceOperations,
) : TalsaNiaBleOperationDispatcher(bleCacheRoutine), DeviceOperations {
    /**
     * This method and every override below do no work of their own. callOnDevice hands the lambda
     * a delegate for this device, and the lambda calls the same method with the same arguments. A
     * new DeviceOperations method needs a forwarder of this shape, or calls on this dispatcher
     * will never reach the versioned delegate.
     */
    override fun turnOn(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.turnOn(device, destination)
        }
    }

    override fun turnOnAndMoveToLevel(
        device: Device,
        destination: Destination,
        dimmingLevel: ByteString
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.turnOnAndMoveToLevel(device, destination, dimmingLevel)
        }
    }

    override fun disconnect(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.disconnect(device)
        }
    }

    override fun abortOtaCall(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.abortOtaCall(device)
        }
    }

    override fun fetchNetworkParameters(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.fetchNetworkParameters(device)
        }
    }

    override fun awaitReceivedDeviceAnnounce(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.awaitReceivedDeviceAnnounce(device)
        }
    }

    override fun removeAllZgpDevicesNonSsku(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.removeAllZgpDevicesNonSsku(device)
        }
    }

    override fun addMultiSensorPairing(
        device: Device,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addMultiSensorPairing(device, destination, commissioningNotification, sinkTable)
        }
    }

    /**
     * This overload takes a Unicast destination. The GroupDestination overload further down is a
     * separate method. The static type of destination chooses between them at compile time, and
     * each forwards to its own counterpart on the delegate.
     */
    override fun delayedFactoryReset(
        device: Device,
        destination: Destination.Unicast
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.delayedFactoryReset(device, destination)
        }
    }

    override fun stopFsm(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.stopFsm(device, destination)
        }
    }

    override fun addZgpDeviceToProxyTable(
        device: Device,
        destination: Destination.Unicast,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addZgpDeviceToProxyTable(device, destination, commissioningNotification, sinkTable)
        }
    }

    override fun addSwitchPassFilter(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addSwitchPassFilter(device, destination)
        }
    }

    override fun addSwitchPairing(
        device: Device,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addSwitchPairing(device, destination, commissioningNotification, sinkTable)
        }
    }

    override fun controlDimmingLevel(device: Device, dimmingLevel: ByteString): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.controlDimmingLevel(device, dimmingLevel)
        }
    }

    override fun enterZigbeeGreenPowerCommissioning(device: Device, brightnessLevel: Int): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.enterZigbeeGreenPowerCommissioning(device, brightnessLevel)
        }
    }

    override fun addOccupancySensorPairing(
        device: Device,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)
        }
    }

    override fun restoreDefaultOccupancyMessageAddress(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.restoreDefaultOccupancyMessageAddress(device, destination)
        }
    }

    override fun addIlluminanceBlockingFilter(device: Device, destination: Destination, timestamp: Long): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addIlluminanceBlockingFilter(device, destination, timestamp)
        }
    }

    override fun loadInitialBehaviorLevel(
        device: Device,
        specification: InitialConfiguration
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.loadInitialBehaviorLevel(device, specification)
        }
    }

    override fun validateOtaImageCall(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.validateOtaImageCall(device)
        }
    }

    override fun readModel(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readModel(device)
        }
    }

    override fun addZigbeeGreenPowerPairing(device: Device, shortAddress: ByteString, light: Long): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addZigbeeGreenPowerPairing(device, shortAddress, light)
        }
    }

    override fun readFirmwareRevisionString(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readFirmwareRevisionString(device)
        }
    }

    override fun newReadAutoCalibrationCall(device: Device, destination: Destination.Unicast): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newReadAutoCalibrationCall(device, destination)
        }
    }

    override fun synchronizeDeviceTimeCall(
        device: Device,
        destination: Destination,
        time: ZigbeeInstant
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.synchronizeDeviceTimeCall(device, destination, time)
        }
    }

    override fun startOtaUpgradeCall(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.startOtaUpgradeCall(device)
        }
    }

    override fun newReadZigbeeShortAddressCall(device: Device, zigbeeMacAddress: MacAddress): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newReadZigbeeShortAddressCall(device, zigbeeMacAddress)
        }
    }

    override fun getBurningHours(device: Device, destination: Destination.Unicast): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.getBurningHours(device, destination)
        }
    }

    override fun awaitGpCommissioningNotification(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.awaitGpCommissioningNotification(device)
        }
    }

    override fun gattDatabaseHashCall(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.gattDatabaseHashCall(device)
        }
    }

    /**
     * In this method the Unicast destination is named light. It is passed as the second argument
     * in the same place other methods pass destination.
     */
    override fun readEmergencyTestNextTestCall(
        device: Device,
        light: Destination.Unicast,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponentType: EmergencyTestScheduleComponentType
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readEmergencyTestNextTestCall(
                device,
                light,
                emergencyTestType,
                emergencyTestScheduleComponentType
            )
        }
    }

    override fun newDimmingLevelMinMaxCall(device: Device, destination: Destination.Unicast): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newDimmingLevelMinMaxCall(device, destination)
        }
    }

    override fun readDeviceUuid(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readDeviceUuid(device)
        }
    }

    override fun readExtendedMacAddress(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readExtendedMacAddress(device)
        }
    }

    override fun newAutoCalibrationLightWithZgpCall(
        device: Device,
        destination: Destination.Unicast,
        light: Long
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newAutoCalibrationLightWithZgpCall(device, destination, light)
        }
    }

    override fun dimFullUp(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.dimFullUp(device, destination)
        }
    }

    override fun oobCommissioning(
        device: Device,
        shortAddress: ByteString,
        groupParameters: GroupParameters,
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.oobCommissioning(device, shortAddress, groupParameters)
        }
    }

    override fun configureZigbeeGreenPower(device: Device, shortAddress: ByteString, time: Long): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.configureZigbeeGreenPower(device, shortAddress, time)
        }
    }

    override fun removeAllTranslationTableEntries(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.removeAllTranslationTableEntries(device, destination)
        }
    }

    override fun removeSwitchPairing(
        device: Device,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.removeSwitchPairing(device, destination, commissioningNotification, sinkTable)
        }
    }

    /**
     * This is the delegate the base dispatcher is given as its default. It is the version-15
     * handler, not mcReady16, even though a version-16 handler is injected as well.
     */
    override val defaultDelegate: DeviceOperations
        get() = mcReady15

    override fun connect(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.connect(device)
        }
    }

    /**
     * This overload takes a Broadcast destination and no group id. The Unicast overload further
     * down also takes a group. A call reaches one or the other depending on the destination's
     * declared type.
     */
    override fun assignToGroupEndpoint(device: Device, destination: Destination.Broadcast, endpoint: Endpoint): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.assignToGroupEndpoint(device, destination, endpoint)
        }
    }

    /**
     * This picks the delegate from the advertisement alone, with no connection to the device. The
     * version comes from readLightVersion and LightBleUtils.bleFromModel maps it to an IaReady
     * value. Each IaReady value maps to exactly one constructor parameter.
     */
    override fun delegateByAdvertisement(advertisement: Advertisement): DeviceOperations {
        // The model is read before the pipe call below runs. The delegate choice rests only on
        // this value, never on the outcome of that call.
        val model = advertisement.readLightVersion()
        // The local pipe is refreshed first; a failure there does not stop the delegate selection.
        val client = localPipeUpdater.createConnection(advertisement).doOnError {
        }.onErrorReturnNull().execute()
        // There is no else branch, so this when must cover every value bleFromModel can return. If
        // a new IaReady version is added, this file will not compile until the new version is
        // mapped to a delegate here.
        return when (LightBleUtils.bleFromModel(model)) {
            // Version10 is the only branch taken from IaReady itself; every other version is an
            // IaReady.Extended subtype.
            IaReady.Version10 -> iaReady10
            IaReady.Extended.Version12 -> iaReady12
            IaReady.Extended.Version13 -> iaReady13
            IaReady.Extended.Version14 -> iaReady14
            IaReady.Extended.McVersion15 -> mcReady15
            IaReady.Extended.McVersion16 -> mcReady16
        }
    }

    override fun zigbeeReset(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.zigbeeReset(device)
        }
    }

    override fun clearEmergencyTestResults(
        device: Device,
        destination: Destination,
        testType: EmergencyTestType
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.clearEmergencyTestResults(device, destination, testType)
        }
    }

    override fun readDeviceCommissioningInfo(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readDeviceCommissioningInfo(device)
        }
    }

    override fun authenticationRequestCall(device: Device, value: ByteArray): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.authenticationRequestCall(device, value)
        }
    }

    override fun readDeviceTag(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readDeviceTag(device)
        }
    }

    override fun removeMultiSensorPairing(
        device: Device,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.removeMultiSensorPairing(device, destination, commissioningNotification, sinkTable)
        }
    }

    /**
     * This is the group counterpart of the Unicast delayedFactoryReset above. Passing a
     * Destination typed only as the base class matches neither overload.
     */
    override fun delayedFactoryReset(device: Device, destination: Destination.GroupDestination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.delayedFactoryReset(device, destination)
        }
    }

    override fun clearAllZgpFilters(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.clearAllZgpFilters(device, destination)
        }
    }

    override fun authenticationConfirmationCall(device: Device, value: ByteArray): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.authenticationConfirmationCall(device, value)
        }
    }

    override fun exitZigbeeGreenPowerCommissioning(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.exitZigbeeGreenPowerCommissioning(device)
        }
    }

    override fun getEnergyReport(device: Device, destination: Destination.Unicast): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.getEnergyReport(device, destination)
        }
    }

    /**
     * This overload takes no mode. The overload further down takes an extra Long mode, and both
     * forward to the matching delegate overload, never to each other.
     */
    override fun setOccupancyMessageTypeAndAddress(
        device: Device,
        destination: Destination,
        addressesInDestination: List<ByteString>
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.setOccupancyMessageTypeAndAddress(device, destination, addressesInDestination)
        }
    }

    override fun addOccupancyPassFilter(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addOccupancyPassFilter(device, destination)
        }
    }

    /**
     * This form has no destination. startBlinking, stopBlinking and each destination-taking form
     * forward to separate delegate methods, so changing one pair does not affect the other.
     */
    override fun stopBlinking(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.stopBlinking(device)
        }
    }

    override fun setZigbeeGreenPowerGroupId(device: Device, zgpGroupId: ByteString): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.setZigbeeGreenPowerGroupId(device, zgpGroupId)
        }
    }

    override fun removeOccupancySensorPairing(
        device: Device,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.removeOccupancySensorPairing(device, destination, commissioningNotification, sinkTable)
        }
    }

    override fun startBlinking(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.startBlinking(device, destination)
        }
    }

    override fun newTwMinMaxCall(device: Device, destination: Destination.Unicast): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newTwMinMaxCall(device, destination)
        }
    }

    override fun newAutoCalibrationLightCall(
        device: Device,
        destination: Destination.Unicast,
        upgradeMode: Long
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newAutoCalibrationLightCall(device, destination, upgradeMode)
        }
    }

    override fun recoverOtaStateCall(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.recoverOtaStateCall(device)
        }
    }

    override fun setNetworkKey(device: Device, networkKey: String): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.setNetworkKey(device, networkKey)
        }
    }

    override fun unassignDevicesFromGroupEndpoint(
        device: Device,
        destination: Destination.GroupDestination,
        page: Long
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.unassignDevicesFromGroupEndpoint(device, destination, page)
        }
    }

    /**
     * The version bytes and the file go straight to the delegate. This layer does not open, read
     * or check either of them.
     */
    override fun prepareOtaImageCall(device: Device, newUpdateVersion: ByteArray, updateFile: File): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.prepareOtaImageCall(device, newUpdateVersion, updateFile)
        }
    }

    override fun addTranslationTableEntry(device: Device, destination: Destination, command: String): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addTranslationTableEntry(device, destination, command)
        }
    }

    override fun turnOff(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.turnOff(device, destination)
        }
    }

    override fun readDevice12nc(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readDevice12nc(device)
        }
    }

    override fun readGpSinkTable(device: Device, delay: Long): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readGpSinkTable(device, delay)
        }
    }

    override fun newSaveAutoCalibration(device: Device, destination: Destination, value: ByteString): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newSaveAutoCalibration(device, destination, value)
        }
    }

    override fun unassignFromGroupEndpoint(
        device: Device,
        destination: Destination.Unicast,
        group: Long,
        endpoint: Endpoint
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.unassignFromGroupEndpoint(device, destination, group, endpoint)
        }
    }

    override fun newStartAutoCalibrationCall(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newStartAutoCalibrationCall(device, destination)
        }
    }

    /**
     * The type and the schedule parameter are forwarded unchanged. The read counterpart,
     * readEmergencyTestNextTestCall, takes a schedule component type instead of a parameter.
     */
    override fun setEmergencyTestNextTestCall(
        device: Device,
        destination: Destination,
        emergencyTestType: EmergencyTestType,
        emergencyTestScheduleComponent: EmergencyTestParameter
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.setEmergencyTestNextTestCall(
                device,
                destination,
                emergencyTestType,
                emergencyTestScheduleComponent
            )
        }
    }

    override fun newStartAutoCalibrationZgpCall(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newStartAutoCalibrationZgpCall(device, destination)
        }
    }

    override fun factoryReset(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.factoryReset(device)
        }
    }

    override fun startCoordinator(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.startCoordinator(device)
        }
    }

    override fun reboot(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.reboot(device, destination)
        }
    }

    override fun readBleMacAddress(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readBleMacAddress(device)
        }
    }

    override fun addIlluminancePassFilter(device: Device, destination: Destination, timeout: Long): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.addIlluminancePassFilter(device, destination, timeout)
        }
    }

    /**
     * This is the destination-taking counterpart of stopBlinking(device).
     */
    override fun stopBlinking(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.stopBlinking(device, destination)
        }
    }

    /**
     * This is the Unicast form, with an explicit group and endpoint. The Broadcast form above
     * forwards separately and never passes through here.
     */
    override fun assignToGroupEndpoint(
        device: Device,
        destination: Destination.Unicast,
        group: Long,
        endpoint: Endpoint
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.assignToGroupEndpoint(device, destination, group, endpoint)
        }
    }

    override fun sendConfiguration(device: Device, destination: Destination, command: String): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.sendConfiguration(device, destination, command)
        }
    }

    /**
     * This is the overload with an explicit mode. The mode and address list are passed on exactly
     * as given.
     */
    override fun setOccupancyMessageTypeAndAddress(
        device: Device,
        destination: Destination,
        mode: Long,
        addressesInDestination: List<ByteString>
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.setOccupancyMessageTypeAndAddress(device, destination, mode, addressesInDestination)
        }
    }

    /**
     * This form has no destination; startBlinking with a destination is a separate overload that
     * forwards on its own.
     */
    override fun startBlinking(device: Device): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.startBlinking(device)
        }
    }

    override fun operationalProvisioningCall(
        device: Device,
        rawLightOperationalCertificate: X509Certificate,
        rawSiteCertificate: X509Certificate
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.operationalProvisioningCall(device, rawLightOperationalCertificate, rawSiteCertificate)
        }
    }

    override fun startFsm(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.startFsm(device, destination)
        }
    }

    override fun awaitInitialBehaviorLevel(device: Device, specification: InitialConfiguration): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.awaitInitialBehaviorLevel(device, specification)
        }
    }

    /**
     * The four flags are forwarded in declaration order. All four share the type Boolean, so
     * swapping two of them would still compile but would send different settings.
     */
    override fun readCertificatesCall(
        device: Device,
        randomPublicMacAddress: Boolean,
        randomPrivateMacAddress: Boolean,
        onBootNetworkBlinking: Boolean,
        burnIn: Boolean,
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.readCertificatesCall(
                device,
                randomPublicMacAddress,
                randomPrivateMacAddress,
                onBootNetworkBlinking,
                burnIn,
            )
        }
    }

    /**
     * progress is handed to the delegate as is. This dispatcher never calls it, so how often and
     * on which thread it runs is up to the delegate's upload.
     */
    override fun uploadOtaImageCall(
        device: Device,
        updateFile: File,
        progress: (Any) -> Unit
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.uploadOtaImageCall(device, updateFile, progress)
        }
    }

    override fun newConfigureSceneCommand(
        device: Device,
        destination: Destination,
        time1: Long,
        levels: Levels
    ): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.newConfigureSceneCommand(device, destination, time1, levels)
        }
    }

    override fun removeAllZgpDevices(device: Device, destination: Destination): Call {
        return this.callOnDevice(device) { delegate ->
            delegate.removeAllZgpDevices(device, destination)
        }
    }
}
