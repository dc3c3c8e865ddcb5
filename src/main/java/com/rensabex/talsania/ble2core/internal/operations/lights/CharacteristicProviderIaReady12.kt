/*
 * Maps each light sink command to a fixed GATT characteristic for one device generation. Every
 * override wraps a lookup of a prebuilt BluetoothCharacteristicSpec in callOn and returns the
 * resulting Call, so the caller decides when the lookup runs. Two commands throw BleError inside
 * that call instead of naming a characteristic. The specs are private constants in the companion
 * object, grouped by service. No method reads its device argument, so every device gets the same
 * answer. The class is open, so a subclass can replace single commands and keep the rest.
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
 * The class holds no instance state; the only data is the companion constants, so one instance
 * gives the same answers wherever it is used.
 */
open class CharacteristicProviderIaReady12 : SinkCommands<BluetoothCharacteristicSpec> {
    /**
     * The type argument is written out because the block only throws, and without it Kotlin would
     * infer Nothing instead of BluetoothCharacteristicSpec for the call.
     */
    override fun zigbeeReset(device: BluetoothDevice2) = callOn<BluetoothCharacteristicSpec> {
        // Building this call does not fail; the BleError reaches only the code that later runs it.
        throw BleError("Endpoint not supported!")
    }

    /**
     * Each call returns a new Call, but every one of them yields the same shared spec object from
     * the companion.
     */
    override fun deviceModel(device: BluetoothDevice2) = callOn { deviceModel }

    override fun zigbeeInput(device: BluetoothDevice2) = callOn { zigbeeInput }

    // Fails inside the call, when it runs
    override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> =
        callOn<BluetoothCharacteristicSpec> {
            throw BleError("Device commissioning info is not supported!")
        }

    override fun otaTransmit(device: BluetoothDevice2) = callOn { otaTransmit }

    override fun reset(device: BluetoothDevice2) = callOn { reset }

    override fun authentication(device: BluetoothDevice2) = callOn { authentication }

    override fun zigbeeOutput(device: BluetoothDevice2) = callOn { zigbeeOutput }

    override fun otaImage(device: BluetoothDevice2) = callOn { otaImage }

    override fun certificates(device: BluetoothDevice2) = callOn { certificates }

    override fun reboot(device: BluetoothDevice2) = callOn { reboot }

    override fun firmwareRevision(device: BluetoothDevice2) = callOn { firmwareRevision }

    override fun gattDb(device: BluetoothDevice2) = callOn { gattDb }

    /**
     * moveToLevel hangs off the identify service, not the light service that holds the address and
     * tag characteristics.
     */
    override fun moveToLevel(device: BluetoothDevice2) = callOn { moveToLevel }

    override fun extendedMacAddress(device: BluetoothDevice2) = callOn { extendedMacAddress }

    override fun provisioning(device: BluetoothDevice2) = callOn { provisioning }

    override fun device12nc(device: BluetoothDevice2) = callOn { device12nc }

    override fun deviceTag(device: BluetoothDevice2) = callOn { deviceTag }

    override fun deviceUuid(device: BluetoothDevice2) = callOn { deviceUuid }

    /**
     * identifyOld uses a service and characteristic UUID pair that follows none of the numbering
     * patterns of the other groups.
     */
    override fun identifyOld(device: BluetoothDevice2) = callOn { identifyOld }

    override fun identify(device: BluetoothDevice2) = callOn { identify }

    override fun bleMacAddress(device: BluetoothDevice2) = callOn { bleMacAddress }

    override fun otaCommand(device: BluetoothDevice2) = callOn { otaCommand }

    companion object {
        /**
         * UUIDs in this group share every group but the second: 0000 marks the service, 0001 the
         * output and 0002 the input characteristic.
         */
        private val zigbeeServiceUuid: UUID = UUID.fromString("3BC1B640-0000-4AA1-802F-846E3071B295")
        private val zigbeeOutputUuid: UUID = UUID.fromString("3BC1B640-0001-4AA1-802F-846E3071B295")
        private val zigbeeInputUuid: UUID = UUID.fromString("3BC1B640-0002-4AA1-802F-846E3071B295")
        /**
         * This group builds its specs from a BluetoothServiceSpec object, while the secure, OTA,
         * device info and light groups pass raw UUIDs to BluetoothCharacteristicSpec.create.
         */
        private val zigbeeService = BluetoothServiceSpec(zigbeeServiceUuid)
        private val zigbeeOutput = BluetoothCharacteristicSpec(zigbeeService, zigbeeOutputUuid)
        private val zigbeeInput = BluetoothCharacteristicSpec(zigbeeService, zigbeeInputUuid)

        /**
         * Lowercase strings parse to the same UUID as uppercase ones because UUID.fromString reads
         * hex digits in either case, so the mixed casing across groups has no effect.
         */
        private val deviceControlServiceUuid: UUID = UUID.fromString("289081c9-0000-48cf-983b-4a63ed4a8f96")
        private val resetUuid: UUID = UUID.fromString("289081c9-0001-48cf-983b-4a63ed4a8f96")
        private val rebootUuid: UUID = UUID.fromString("289081c9-0002-48cf-983b-4a63ed4a8f96")
        private val deviceControlService = BluetoothServiceSpec(deviceControlServiceUuid)
        private val reset = BluetoothCharacteristicSpec(deviceControlService, resetUuid)
        private val reboot = BluetoothCharacteristicSpec(deviceControlService, rebootUuid)

        private val secureServiceUuid: UUID = UUID.fromString("340826A1-0000-4884-BCA0-8211D8508034")
        /**
         * The second group here is 1003, while the other secure characteristics use the 000x run
         * from 0002 to 0005.
         */
        private val authenticationUuid: UUID = UUID.fromString("340826A1-1003-4884-BCA0-8211D8508034")
        private val provisioningUuid: UUID = UUID.fromString("340826A1-0003-4884-BCA0-8211D8508034")
        private val certificatesUuid: UUID = UUID.fromString("340826A1-0004-4884-BCA0-8211D8508034")
        private val gattDbUuid: UUID = UUID.fromString("340826A1-0002-4884-BCA0-8211D8508034")
        private val secureExtraUuid: UUID = UUID.fromString("340826A1-0005-4884-BCA0-8211D8508034")
        private val authentication = BluetoothCharacteristicSpec.create(secureServiceUuid, authenticationUuid)
        private val provisioning = BluetoothCharacteristicSpec.create(secureServiceUuid, provisioningUuid)
        private val certificates = BluetoothCharacteristicSpec.create(secureServiceUuid, certificatesUuid)
        private val gattDb = BluetoothCharacteristicSpec.create(secureServiceUuid, gattDbUuid)
        private val secureExtra = BluetoothCharacteristicSpec.create(secureServiceUuid, secureExtraUuid)

        /**
         * OTA characteristics vary only the second group: command 0001, image 0002, transmit 0003,
         * so the declaration order does not follow the numbers.
         */
        private val otaServiceUuid: UUID = UUID.fromString("38fb27a2-0000-40d8-b389-54aafdd1f514")
        private val otaCommandUuid: UUID = UUID.fromString("38fb27a2-0001-40d8-b389-54aafdd1f514")
        private val otaTransmitUuid: UUID = UUID.fromString("38fb27a2-0003-40d8-b389-54aafdd1f514")
        private val otaImageUuid: UUID = UUID.fromString("38fb27a2-0002-40d8-b389-54aafdd1f514")
        private val otaCommand = BluetoothCharacteristicSpec.create(otaServiceUuid, otaCommandUuid)
        private val otaTransmit = BluetoothCharacteristicSpec.create(otaServiceUuid, otaTransmitUuid)
        private val otaImage = BluetoothCharacteristicSpec.create(otaServiceUuid, otaImageUuid)

        /**
         * These are standard 16-bit Bluetooth assigned numbers on the base UUID
         * 0000xxxx-0000-1000-8000-00805f9b34fb: 180a is Device Information, 2a28 Firmware Revision
         * String and 2a24 Model Number String.
         */
        private val deviceInfoServiceUuid: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        private val firmwareRevisionUuid: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        private val modelNumberUuid: UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
        private val firmwareRevision = BluetoothCharacteristicSpec.create(deviceInfoServiceUuid, firmwareRevisionUuid)
        private val deviceModel = BluetoothCharacteristicSpec.create(deviceInfoServiceUuid, modelNumberUuid)

        /**
         * The service takes the base-UUID form, but its characteristics change the second group,
         * 0002 to 0006, so they are not 16-bit short forms on that base.
         */
        private val lightServiceUuid: UUID = UUID.fromString("0000FD8A-0000-1000-8000-00805F9B34FB")
        private val extendedMacAddressUuid: UUID = UUID.fromString("0000FD8A-0002-1000-8000-00805F9B34FB")
        private val bleMacAddressUuid: UUID = UUID.fromString("0000FD8A-0003-1000-8000-00805F9B34FB")
        private val deviceUuidCharacteristicUuid: UUID = UUID.fromString("0000FD8A-0004-1000-8000-00805F9B34FB")
        private val device12ncUuid: UUID = UUID.fromString("0000FD8A-0005-1000-8000-00805F9B34FB")
        private val deviceTagUuid: UUID = UUID.fromString("0000FD8A-0006-1000-8000-00805F9B34FB")
        private val extendedMacAddress = BluetoothCharacteristicSpec.create(lightServiceUuid, extendedMacAddressUuid)
        private val bleMacAddress = BluetoothCharacteristicSpec.create(lightServiceUuid, bleMacAddressUuid)
        private val deviceUuid = BluetoothCharacteristicSpec.create(lightServiceUuid, deviceUuidCharacteristicUuid)
        private val device12nc = BluetoothCharacteristicSpec.create(lightServiceUuid, device12ncUuid)
        private val deviceTag = BluetoothCharacteristicSpec.create(lightServiceUuid, deviceTagUuid)

        private val identifyOldServiceUuid: UUID = UUID.fromString("f2a411e9-1575-447f-a4ad-f1b706b213cb")
        private val identifyOldUuid: UUID = UUID.fromString("f7e68b02-e189-41ba-a5cb-639fdf50628d")
        private val identifyOldService = BluetoothServiceSpec(identifyOldServiceUuid)
        private val identifyOld = BluetoothCharacteristicSpec(identifyOldService, identifyOldUuid)

        /**
         * Both identify and moveToLevel are built on this one service object, with the
         * characteristics numbered 0002 and 0003 in the second group.
         */
        private val identifyServiceUuid: UUID = UUID.fromString("941c0ae8-0000-4336-aede-f780803a0393")
        private val identifyUuid: UUID = UUID.fromString("941c0ae8-0002-4336-aede-f780803a0393")
        private val moveToLevelUuid: UUID = UUID.fromString("941c0ae8-0003-4336-aede-f780803a0393")
        private val identifyService = BluetoothServiceSpec(identifyServiceUuid)
        private val identify = BluetoothCharacteristicSpec(identifyService, identifyUuid)
        private val moveToLevel = BluetoothCharacteristicSpec(identifyService, moveToLevelUuid)
    }
}
