/*
 * Overrides the parent provider so that commissioning-info lookups return one characteristic spec,
 * built once in the companion object.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothServiceSpec
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import java.util.UUID

class CharacteristicProviderIaReady14 : CharacteristicProviderIaReady12() {
    /**
     * The device argument is ignored, so every device gets the same shared spec.
     */
    override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> = callOn {
        return@callOn commissioningInfo
    }

    companion object {
        private val serviceUuid = UUID.fromString("0000fd8a-0000-1000-8000-00805f9b34fb")
        private val serviceMaskUuid = UUID.fromString("0000fd8a-fffe-1000-8000-00805f9b34fb")
        private val scanFilter =
            BluetoothServiceSpec(serviceUuid)
        /**
         * Pairs the service spec with the second UUID when the companion initializes.
         */
        private val commissioningInfo = BluetoothCharacteristicSpec(
            scanFilter,
            serviceMaskUuid
        )
    }
}
