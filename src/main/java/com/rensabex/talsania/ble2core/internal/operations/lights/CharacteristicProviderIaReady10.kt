/*
 * Maps each SinkCommands operation to a fixed GATT characteristic, so a caller asking for, say,
 * the authentication or reboot characteristic gets back a Call that yields its
 * BluetoothCharacteristicSpec. Every override wraps a lookup of a companion value in callOn,
 * except deviceCommissioningInfo, which throws BleError inside its callOn block instead. The specs
 * are built once in the companion and grouped by the service they belong to, and every lambda
 * reads those same values on each call. Nothing here is mutable, so the members can be called in
 * any order.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.BluetoothServiceSpec
import app.ble.response.SinkCommands
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.BleError
import java.util.UUID

/**
 * Holds no state of its own; every lookup reads the shared companion values, so separate instances
 * behave alike.
 */
class CharacteristicProviderIaReady10 : SinkCommands<BluetoothCharacteristicSpec> {

    /**
     * Resolves to a characteristic of the 0xFE0F info service, the same service as reset and
     * reboot.
     */
    override fun zigbeeReset(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { zigbeeResetCharacteristic }

    /**
     * Resolves to the Model Number String characteristic (0x2A24) of the standard Device
     * Information service.
     */
    override fun deviceModel(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { modelNumberCharacteristic }

    /**
     * The input and output members (see zigbeeOutput) both resolve to the config service: input to
     * its notify characteristic and output to its plain config characteristic.
     */
    override fun zigbeeInput(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { configNotifyCharacteristic }

    /**
     * Fails inside the call, when it runs, like the other members that wrap their lookup in callOn.
     */
    override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { throw BleError("Device commissioning info is not supported!") }

    /**
     * The three ota-named members (otaTransmit, otaImage and otaCommand) all resolve to
     * characteristics of the pairing service, not of otaService; here the pairing-data
     * characteristic is returned.
     */
    override fun otaTransmit(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { pairingDataCharacteristic }

    override fun reset(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { resetCharacteristic }

    override fun authentication(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { authenticationCharacteristic }

    override fun zigbeeOutput(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { configCharacteristic }

    /**
     * Returns the pairing-status characteristic of the pairing service.
     */
    override fun otaImage(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { pairingStatusCharacteristic }

    override fun certificates(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { certificatesCharacteristic }

    override fun reboot(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { rebootCharacteristic }

    /**
     * Resolves to the 0x2A28 characteristic under the standard Device Information service.
     */
    override fun firmwareRevision(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { firmwareRevisionCharacteristic }

    override fun gattDb(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { gattDbCharacteristic }

    /**
     * Resolves to characteristic 0003 of the command service, which it shares with identify.
     */
    override fun moveToLevel(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { moveToLevelCharacteristic }

    override fun extendedMacAddress(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { extendedMacCharacteristic }

    override fun provisioning(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { provisioningCharacteristic }

    override fun device12nc(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { device12ncCharacteristic }

    override fun deviceTag(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { deviceTagCharacteristic }

    override fun deviceUuid(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { deviceUuidCharacteristic }

    /**
     * Returns the only characteristic built on otaService.
     */
    override fun identifyOld(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { otaCharacteristic }

    /**
     * Resolves to characteristic 0002 of the command service.
     */
    override fun identify(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { identifyCharacteristic }

    override fun bleMacAddress(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { bleMacCharacteristic }

    /**
     * Returns the pairing-key characteristic of the pairing service.
     */
    override fun otaCommand(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn { pairingKeyCharacteristic }

    /**
     * The initializers run once, top to bottom, when the companion is first used, so each spec
     * must be declared after the UUIDs and service specs it reads.
     */
    companion object {
        private val configServiceUuid = UUID.fromString("3bc1b640-0292-4aa1-802f-846e3071b295")
        private val configCharacteristicUuid = UUID.fromString("8563dda4-7d43-4af4-86ef-fe50d9993f16")
        private val configNotifyUuid = UUID.fromString("5d9b4476-e72f-4d27-b212-95354f1319cf")

        /**
         * Some specs are built from a BluetoothServiceSpec passed to the constructor, and others
         * from two raw UUIDs through BluetoothCharacteristicSpec.create; both forms occur below.
         */
        private val configService = BluetoothServiceSpec(configServiceUuid)
        private val configCharacteristic = BluetoothCharacteristicSpec(configService, configCharacteristicUuid)
        private val configNotifyCharacteristic = BluetoothCharacteristicSpec(configService, configNotifyUuid)

        /**
         * A 16-bit short UUID in the Bluetooth Base UUID form,
         * xxxxxxxx-0000-1000-8000-00805F9B34FB. UUID.fromString reads hex in either case, so the
         * upper-case spelling parses to the same value as a lower-case one.
         */
        private val bleInfoServiceUuid = UUID.fromString("0000FE0F-0000-1000-8000-00805F9B34FB")
        private val resetUuid = UUID.fromString("b8a5c2f4-4f80-4939-869b-44dcc620c1a1")
        private val rebootUuid = UUID.fromString("bb391f99-5ee6-4a38-8666-0b72dfaa063b")
        private val zigbeeResetUuid = UUID.fromString("8aa94107-5144-4da3-8202-6f440d09f812")

        private val infoService = BluetoothServiceSpec(bleInfoServiceUuid)
        private val resetCharacteristic = BluetoothCharacteristicSpec(infoService, resetUuid)
        private val rebootCharacteristic = BluetoothCharacteristicSpec(infoService, rebootUuid)
        private val zigbeeResetCharacteristic = BluetoothCharacteristicSpec(infoService, zigbeeResetUuid)

        /**
         * The service and its characteristics share every group except the second, which is 0000
         * for the service. For example, authentication uses 1003 and provisioning uses 0003, so a
         * new characteristic of this service would change only that group.
         */
        private val controlServiceUuid = UUID.fromString("340826A1-0000-4884-BCA0-8211D8508034")
        private val authenticationUuid = UUID.fromString("340826A1-1003-4884-BCA0-8211D8508034")
        private val provisioningUuid = UUID.fromString("340826A1-0003-4884-BCA0-8211D8508034")
        private val certificatesUuid = UUID.fromString("340826A1-0004-4884-BCA0-8211D8508034")
        private val gattDbUuid = UUID.fromString("340826A1-0002-4884-BCA0-8211D8508034")
        private val extraUuid = UUID.fromString("340826A1-0005-4884-BCA0-8211D8508034")

        /**
         * These specs are built with create from the service UUID itself rather than from a
         * BluetoothServiceSpec instance.
         */
        private val authenticationCharacteristic = BluetoothCharacteristicSpec.create(controlServiceUuid, authenticationUuid)
        private val provisioningCharacteristic = BluetoothCharacteristicSpec.create(controlServiceUuid, provisioningUuid)
        private val certificatesCharacteristic = BluetoothCharacteristicSpec.create(controlServiceUuid, certificatesUuid)
        private val gattDbCharacteristic = BluetoothCharacteristicSpec.create(controlServiceUuid, gattDbUuid)
        private val extraCharacteristic = BluetoothCharacteristicSpec.create(controlServiceUuid, extraUuid)


        private val pairingServiceUuid = UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0")
        private val pairingKeyUuid = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063")
        /**
         * This is the only upper-case UUID in the pairing group; it parses to the same value as
         * its lower-case spelling.
         */
        private val pairingDataUuid = UUID.fromString("0D77CC11-4AC1-49F2-BFA9-CD96AC7A92F8")
        private val pairingStatusUuid = UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153")

        private val pairingKeyCharacteristic = BluetoothCharacteristicSpec.create(pairingServiceUuid, pairingKeyUuid)
        private val pairingDataCharacteristic = BluetoothCharacteristicSpec.create(pairingServiceUuid, pairingDataUuid)
        private val pairingStatusCharacteristic = BluetoothCharacteristicSpec.create(pairingServiceUuid, pairingStatusUuid)

        /**
         * 0x180A is the standard Device Information service, written in the Bluetooth Base UUID
         * form; 0x2A24 is its Model Number String characteristic.
         */
        private val standardInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        private val firmwareRevisionUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        private val modelNumberUuid = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")

        private val firmwareRevisionCharacteristic = BluetoothCharacteristicSpec.create(standardInfoServiceUuid, firmwareRevisionUuid)
        private val modelNumberCharacteristic = BluetoothCharacteristicSpec.create(standardInfoServiceUuid, modelNumberUuid)

        /**
         * The service is the 0000 member of this family. The characteristics use 0002 through 0006
         * in the second group, so, for example, bleMac is 1ef3f496-0003-426c-b836-3061e9901206.
         */
        private val zigbeeServiceUuid = UUID.fromString("1ef3f496-0000-426c-b836-3061e9901206")
        private val extendedMacUuid = UUID.fromString("1ef3f496-0002-426c-b836-3061e9901206")
        private val bleMacUuid = UUID.fromString("1ef3f496-0003-426c-b836-3061e9901206")
        private val deviceUuidCharUuid = UUID.fromString("1ef3f496-0004-426c-b836-3061e9901206")
        private val device12ncUuid = UUID.fromString("1ef3f496-0005-426c-b836-3061e9901206")
        private val deviceTagUuid = UUID.fromString("1ef3f496-0006-426c-b836-3061e9901206")

        private val extendedMacCharacteristic = BluetoothCharacteristicSpec.create(zigbeeServiceUuid, extendedMacUuid)
        private val bleMacCharacteristic = BluetoothCharacteristicSpec.create(zigbeeServiceUuid, bleMacUuid)
        private val deviceUuidCharacteristic = BluetoothCharacteristicSpec.create(zigbeeServiceUuid, deviceUuidCharUuid)
        private val device12ncCharacteristic = BluetoothCharacteristicSpec.create(zigbeeServiceUuid, device12ncUuid)
        private val deviceTagCharacteristic = BluetoothCharacteristicSpec.create(zigbeeServiceUuid, deviceTagUuid)

        /**
         * Unlike the pairing group, this service is wrapped in a BluetoothServiceSpec before its
         * one characteristic is built.
         */
        private val otaServiceUuid = UUID.fromString("f2a411e9-1575-447f-a4ad-f1b706b213cb")
        private val otaCharacteristicUuid = UUID.fromString("f7e68b02-e189-41ba-a5cb-639fdf50628d")
        private val otaService = BluetoothServiceSpec(otaServiceUuid)
        private val otaCharacteristic = BluetoothCharacteristicSpec(otaService, otaCharacteristicUuid)

        /**
         * The service again takes 0000 in the second group. identify takes 0002 and moveToLevel
         * takes 0003, and both are built on the shared commandService spec.
         */
        private val commandServiceUuid = UUID.fromString("941c0ae8-0000-4336-aede-f780803a0393")
        private val identifyUuid = UUID.fromString("941c0ae8-0002-4336-aede-f780803a0393")
        private val moveToLevelUuid = UUID.fromString("941c0ae8-0003-4336-aede-f780803a0393")

        private val commandService = BluetoothServiceSpec(commandServiceUuid)
        private val identifyCharacteristic = BluetoothCharacteristicSpec(commandService, identifyUuid)
        private val moveToLevelCharacteristic = BluetoothCharacteristicSpec(commandService, moveToLevelUuid)
    }
}
