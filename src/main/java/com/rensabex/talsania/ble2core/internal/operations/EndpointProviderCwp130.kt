/*
 * Maps each logical device operation to a fixed GATT characteristic for this device type, so
 * callers never assemble service and characteristic UUIDs themselves. Every override ignores its
 * BleDevice argument and hands callOn a lambda that reads one getter of the companion object. Each
 * getter returns one of the BleCharacteristic instances built once when the companion is
 * initialized. Characteristics are grouped by service, and in most 128-bit families a
 * characteristic UUID differs from its service UUID only in the second group. zigbeeReset is the
 * only operation with no characteristic; its lambda throws BleError instead.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.AtombleTypeProvider
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.BleError
import com.rensabex.talsania.obdazo.BleCharacteristic
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.BleService
import java.util.UUID

/**
 * Because nothing here reads the device, two different BleDevice objects passed to the same method
 * resolve to the same characteristic instance.
 */
internal class EndpointProviderCwp130 : AtombleTypeProvider<BleCharacteristic> {
    /**
     * Each override reads a companion getter by its bare name inside the lambda. Renaming a getter
     * or an override without the other silently changes nothing at compile time only if the names
     * still resolve, so keep the pairs in step.
     */
    override fun authentication(device: BleDevice) = callOn { authentication }

    override fun bleMacAddress(device: BleDevice) = callOn { bleMacAddress }

    override fun certificates(device: BleDevice) = callOn { certificates }

    override fun device12nc(device: BleDevice) = callOn { device12nc }

    override fun deviceTag(device: BleDevice) = callOn { deviceTag }

    override fun deviceUuid(device: BleDevice) = callOn { deviceUuid }

    override fun deviceModel(device: BleDevice) = callOn { deviceModel }

    override fun extendedMacAddress(device: BleDevice) = callOn { extendedMacAddress }

    override fun firmwareRevision(device: BleDevice) = callOn { firmwareRevision }

    override fun gatewayCurrentTime(device: BleDevice) = callOn { gatewayCurrentTime }

    override fun gatewayJoin(device: BleDevice) = callOn { gatewayJoin }

    override fun gatewayStatus(device: BleDevice) = callOn { gatewayStatus }

    override fun gatewayTimeZone(device: BleDevice) = callOn { gatewayTimeZone }

    override fun gattDb(device: BleDevice) = callOn { gattDb }

    override fun identify(device: BleDevice) = callOn { identify }

    override fun identifyOld(device: BleDevice) = callOn { identifyOld }

    override fun moveToLevel(device: BleDevice) = callOn { moveToLevel }

    override fun otaCommand(device: BleDevice) = callOn { otaCommand }

    override fun otaImage(device: BleDevice) = callOn { otaImage }

    override fun otaTransmit(device: BleDevice) = callOn { otaTransmit }

    override fun proofOfOwnership(device: BleDevice) = callOn { proofOfOwnership }

    override fun provisioning(device: BleDevice) = callOn { provisioning }

    override fun reboot(device: BleDevice) = callOn { reboot }

    override fun reset(device: BleDevice) = callOn { reset }

    /**
     * The throw sits inside the lambda given to callOn rather than in the method body, so the
     * error comes from wherever callOn runs that lambda. The explicit ApiCall<BleCharacteristic>
     * return type is needed because a throwing lambda gives no type to infer.
     */
    @Suppress("TooGenericExceptionThrown")
    override fun zigbeeReset(device: BleDevice): ApiCall<BleCharacteristic> = callOn {
        throw BleError("Endpoint not supported!")
    }

    override fun zigbeeInput(device: BleDevice) = callOn { zigbeeInput }

    override fun zigbeeOutput(device: BleDevice) = callOn { zigbeeOutput }

    @Suppress("MagicNumber")
    companion object {
        /** 340826A1-xxxx-4884-BCA0-8211D8508034 */
        private val cwpCommandServiceUuid = UUID.fromString("340826A1-0000-4884-BCA0-8211D8508034")
        /**
         * Command family: service 340826A1-0000 with characteristics 0002 to 0005 and 1003.
         * Getters map 1003 to authentication, 0004 to certificates, 0002 to gattDb, 0005 to
         * proofOfOwnership and 0003 to provisioning.
         */
        private val cwpCommandUuid1003 = UUID.fromString("340826A1-1003-4884-BCA0-8211D8508034")
        private val cwpCommandUuid0003 = UUID.fromString("340826A1-0003-4884-BCA0-8211D8508034")
        private val cwpCommandUuid0004 = UUID.fromString("340826A1-0004-4884-BCA0-8211D8508034")
        private val cwpCommandUuid0002 = UUID.fromString("340826A1-0002-4884-BCA0-8211D8508034")
        private val cwpCommandUuid0005 = UUID.fromString("340826A1-0005-4884-BCA0-8211D8508034")

        /**
         * These plain vals must come after the UUID vals they read, since companion initializers
         * run top to bottom and a forward reference would read an uninitialized field.
         */
        private val cwpCommandEndpoint1003 =
            BleCharacteristic.of(cwpCommandServiceUuid, cwpCommandUuid1003)
        private val cwpCommandEndpoint0003 =
            BleCharacteristic.of(cwpCommandServiceUuid, cwpCommandUuid0003)
        private val cwpCommandEndpoint0004 =
            BleCharacteristic.of(cwpCommandServiceUuid, cwpCommandUuid0004)
        private val cwpCommandEndpoint0002 =
            BleCharacteristic.of(cwpCommandServiceUuid, cwpCommandUuid0002)
        private val cwpCommandEndpoint0005 =
            BleCharacteristic.of(cwpCommandServiceUuid, cwpCommandUuid0005)

        /** 38fb27a2-xxxx-40d8-b389-54aafdd1f514 */
        private val cwpConfigServiceUuid = UUID.fromString("38fb27a2-0000-40d8-b389-54aafdd1f514")

        /**
         * Config family: otaCommand resolves to 0001, otaImage to 0002 and otaTransmit to 0003,
         * all under service 38fb27a2-0000.
         */
        private val cwpConfigUuid0001 = UUID.fromString("38fb27a2-0001-40d8-b389-54aafdd1f514")
        private val cwpConfigUuid0003 = UUID.fromString("38fb27a2-0003-40d8-b389-54aafdd1f514")
        private val cwpConfigUuid0002 = UUID.fromString("38fb27a2-0002-40d8-b389-54aafdd1f514")

        private val cwpConfigEndpoint0001 =
            BleCharacteristic.of(cwpConfigServiceUuid, cwpConfigUuid0001)
        private val cwpConfigEndpoint0003 =
            BleCharacteristic.of(cwpConfigServiceUuid, cwpConfigUuid0003)
        private val cwpConfigEndpoint0002 =
            BleCharacteristic.of(cwpConfigServiceUuid, cwpConfigUuid0002)

        /** 180A - Device information service */
        private val deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")

        /**
         * Both are 16-bit SIG characteristics expanded onto the standard Bluetooth base UUID
         * 0000xxxx-0000-1000-8000-00805f9b34fb.
         */
        private val softwareRevisionUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        private val modelNumberUuid = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")

        /**
         * deviceInfoModelEndpoint is built from softwareRevisionUuid (2A28) and is what
         * firmwareRevision returns. deviceInfoRevisionEndpoint is built from modelNumberUuid
         * (2A24) and is what deviceModel returns.
         */
        private val deviceInfoModelEndpoint =
            BleCharacteristic.of(deviceInfoServiceUuid, softwareRevisionUuid)
        private val deviceInfoRevisionEndpoint =
            BleCharacteristic.of(deviceInfoServiceUuid, modelNumberUuid)

        /** FD8A service */
        private val zigbeeServiceUuid = UUID.fromString("0000FD8A-0000-1000-8000-00805F9B34FB")
        /**
         * FD8A characteristics keep the SIG base but vary the second group. For example, 0003
         * backs bleMacAddress, 0005 backs device12nc, 0006 backs deviceTag and 0002 backs
         * extendedMacAddress.
         */
        private val zigbeeUuid0002 = UUID.fromString("0000FD8A-0002-1000-8000-00805F9B34FB")
        private val zigbeeUuid0003 = UUID.fromString("0000FD8A-0003-1000-8000-00805F9B34FB")
        private val zigbeeUuid0004 = UUID.fromString("0000FD8A-0004-1000-8000-00805F9B34FB")
        private val zigbeeUuid0005 = UUID.fromString("0000FD8A-0005-1000-8000-00805F9B34FB")
        private val zigbeeUuid0006 = UUID.fromString("0000FD8A-0006-1000-8000-00805F9B34FB")
        private val zigbeeUuid0007 = UUID.fromString("0000FD8A-0007-1000-8000-00805F9B34FB")

        private val zigbeeInputEndpoint =
            BleCharacteristic.of(zigbeeServiceUuid, zigbeeUuid0002)
        private val bleMacAddressEndpoint =
            BleCharacteristic.of(zigbeeServiceUuid, zigbeeUuid0003)
        private val moveToLevelEndpoint =
            BleCharacteristic.of(zigbeeServiceUuid, zigbeeUuid0004)
        private val deviceModelEndpoint =
            BleCharacteristic.of(zigbeeServiceUuid, zigbeeUuid0005)
        private val identifyOldEndpoint =
            BleCharacteristic.of(zigbeeServiceUuid, zigbeeUuid0006)
        /**
         * Unlike its neighbours this val is visible outside the companion. The deviceUuid getter
         * below resolves to FD8A-0004, not to this FD8A-0007 characteristic.
         */
        val deviceUuidEndpoint =
            BleCharacteristic.of(zigbeeServiceUuid, zigbeeUuid0007)

        /**
         * The OTA service and characteristic UUIDs share no family pattern. The characteristic
         * built from them is what the identifyOld getter returns.
         */
        private val otaServiceUuid = UUID.fromString("f2a411e9-1575-447f-a4ad-f1b706b213cb")
        private val otaCharacteristicUuid = UUID.fromString("f7e68b02-e189-41ba-a5cb-639fdf50628d")

        private val otaService = BleService(otaServiceUuid)
        private val zigbeeOutputEndpoint =
            BleCharacteristic(otaService, otaCharacteristicUuid)

        // CwpPrimaryCharacteristic
        private val cwpPrimaryServiceUuid = UUID.fromString("3BC1B640-0000-4AA1-802F-846E3071B295")
        /**
         * Primary service pair: zigbeeInput resolves to characteristic 0002 and zigbeeOutput to
         * 0001.
         */
        private val cwpPrimaryCharacteristicUuid1 = UUID.fromString("3BC1B640-0001-4AA1-802F-846E3071B295")
        private val cwpPrimaryCharacteristicUuid2 = UUID.fromString("3BC1B640-0002-4AA1-802F-846E3071B295")

        private val cwpPrimaryService = BleService(cwpPrimaryServiceUuid)
        val cwpPrimaryCharacteristic1 =
            BleCharacteristic(cwpPrimaryService, cwpPrimaryCharacteristicUuid1)
        val cwpPrimaryCharacteristic2 =
            BleCharacteristic(cwpPrimaryService, cwpPrimaryCharacteristicUuid2)

        // cwpSecondaryCharacteristic
        private val cwpSecondaryServiceUuid = UUID.fromString("289081c9-0000-48cf-983b-4a63ed4a8f96")
        /**
         * Secondary service pair: reset resolves to characteristic 0001 and reboot to 0002.
         */
        private val cwpSecondaryCharacteristicUuid1 = UUID.fromString("289081c9-0001-48cf-983b-4a63ed4a8f96")
        private val cwpSecondaryCharacteristicUuid2 = UUID.fromString("289081c9-0002-48cf-983b-4a63ed4a8f96")

        private val cwpSecondaryService = BleService(cwpSecondaryServiceUuid)
        val cwpSecondaryCharacteristic1 =
            BleCharacteristic(cwpSecondaryService, cwpSecondaryCharacteristicUuid1)
        val cwpSecondaryCharacteristic2 =
            BleCharacteristic(cwpSecondaryService, cwpSecondaryCharacteristicUuid2)

        //proof

        val proofServiceUuid = UUID.fromString("941c0ae8-0000-4336-aede-f780803a0393")
        /**
         * These UUIDs and endpoints are public. The identify getter returns the 0002 endpoint and
         * moveToLevel returns the 0003 endpoint.
         */
        val provisioningUuid0002 = UUID.fromString("941c0ae8-0002-4336-aede-f780803a0393")
        val rebootUuid0003 = UUID.fromString("941c0ae8-0003-4336-aede-f780803a0393")

        private val proofService = BleService(proofServiceUuid)
        val provisioningEndpoint =
            BleCharacteristic(proofService, provisioningUuid0002)
        val rebootEndpoint =
            BleCharacteristic(proofService, rebootUuid0003)

        //fixed
        private val fixedServiceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        /**
         * The service sits on the SIG base as fff0, while its characteristics come from a separate
         * 7072377D family. gatewayJoin resolves to 0002 and gatewayStatus to 0005.
         */
        private val fixedUuid0002 = UUID.fromString("7072377D-0002-421C-B163-491C27333A61")
        private val fixedUuid0005 = UUID.fromString("7072377D-0005-421C-B163-491C27333A61")

        private val fixedEndpoint0002 = BleCharacteristic.of(fixedServiceUuid, fixedUuid0002)
        private val fixedEndpoint0005 = BleCharacteristic.of(fixedServiceUuid, fixedUuid0005)

        //time
        private val timeServiceUuid = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")
        /**
         * 1805 and 2A2B are the SIG Current Time service and characteristic, backing
         * gatewayCurrentTime. The vendor 128-bit characteristic is paired with that same service
         * and backs gatewayTimeZone.
         */
        private val currentTimeUuid = UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb")
        private val vendorUuid = UUID.fromString("FDB7DC05-0001-45C7-901C-C96B55328AFB")

        private val currentTimeEndpoint = BleCharacteristic.of(timeServiceUuid, currentTimeUuid)
        private val vendorEndpoint = BleCharacteristic.of(timeServiceUuid, vendorUuid)

        /**
         * The getters below are computed on each access but only return stored instances, so
         * repeated calls yield the same object. Since they read nothing at initialization, their
         * position relative to the vals does not matter.
         */
        val authentication: BleCharacteristic
            get() = cwpCommandEndpoint1003

        val bleMacAddress: BleCharacteristic
            get() = bleMacAddressEndpoint

        val certificates: BleCharacteristic
            get() = cwpCommandEndpoint0004

        val device12nc: BleCharacteristic
            get() = deviceModelEndpoint

        val deviceTag: BleCharacteristic
            get() = identifyOldEndpoint

        /**
         * This resolves to FD8A-0004, the same characteristic held as moveToLevelEndpoint. It does
         * not resolve to deviceUuidEndpoint.
         */
        val deviceUuid: BleCharacteristic
            get() = moveToLevelEndpoint

        val deviceModel: BleCharacteristic
            get() = deviceInfoRevisionEndpoint

        val extendedMacAddress: BleCharacteristic
            get() = zigbeeInputEndpoint

        val firmwareRevision: BleCharacteristic
            get() = deviceInfoModelEndpoint

        val gatewayCurrentTime: BleCharacteristic
            get() = currentTimeEndpoint

        val gatewayJoin: BleCharacteristic
            get() = fixedEndpoint0002

        val gatewayStatus: BleCharacteristic
            get() = fixedEndpoint0005

        val gatewayTimeZone: BleCharacteristic
            get() = vendorEndpoint

        val gattDb: BleCharacteristic
            get() = cwpCommandEndpoint0002

        val identify: BleCharacteristic
            get() = provisioningEndpoint

        /**
         * identifyOld leaves the FD8A family and resolves to the characteristic under the OTA
         * service.
         */
        val identifyOld: BleCharacteristic
            get() = zigbeeOutputEndpoint

        val moveToLevel: BleCharacteristic
            get() = rebootEndpoint

        val otaCommand: BleCharacteristic
            get() = cwpConfigEndpoint0001

        val otaImage: BleCharacteristic
            get() = cwpConfigEndpoint0002

        val otaTransmit: BleCharacteristic
            get() = cwpConfigEndpoint0003

        val proofOfOwnership: BleCharacteristic
            get() = cwpCommandEndpoint0005

        val provisioning: BleCharacteristic
            get() = cwpCommandEndpoint0003

        val reboot: BleCharacteristic
            get() = cwpSecondaryCharacteristic2

        val reset: BleCharacteristic
            get() = cwpSecondaryCharacteristic1

        val zigbeeInput: BleCharacteristic
            get() = cwpPrimaryCharacteristic2

        /**
         * zigbeeOutput resolves to primary characteristic 0001. The unrelated zigbeeOutputEndpoint
         * val backs identifyOld instead.
         */
        val zigbeeOutput: BleCharacteristic
            get() = cwpPrimaryCharacteristic1
    }
}
