/*
 * Supplies the Bluetooth characteristic specs that the gateway join and status commands use, each
 * pairing one service UUID with one characteristic UUID. Both overrides wrap a spec held in the
 * companion in callOn, so every call yields the same spec object. The class is open so that a
 * subclass can override both methods and point them at another service.
 */
package com.rensabex.talsania.ble2core.internal.operations.gateways

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.ble.response.CommissioningCommands
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import java.util.UUID

open class CharacteristicProviderDefaultGateway : CommissioningCommands<BluetoothCharacteristicSpec> {
    /**
     * The device argument is never read, so every device gets the same status characteristic.
     */
    override fun gatewayStatus(
        device: BluetoothDevice2,
    ): Call<BluetoothCharacteristicSpec> = callOn { Companion.statusCharacteristic }

    override fun gatewayJoin(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> =
        callOn { joinCharacteristic }

    companion object {
        private val defaultServiceUuid: UUID =
            UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")

        /**
         * The join and status characteristics differ only in their second UUID group, and both sit
         * under defaultServiceUuid.
         */
        private val joinCharacteristicUuid =
            UUID.fromString("7072377D-0002-421C-B163-491C27333A61")
        private val statusCharacteristicUuid =
            UUID.fromString("7072377D-0005-421C-B163-491C27333A61")

        /**
         * Each spec is built once, when the companion initializes, and is then shared by all
         * instances and calls.
         */
        private val joinCharacteristic =
            BluetoothCharacteristicSpec.create(defaultServiceUuid, joinCharacteristicUuid)
        private val statusCharacteristic =
            BluetoothCharacteristicSpec.create(defaultServiceUuid, statusCharacteristicUuid)

        private val currentTimeServiceUuid =
            UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")
        private val currentTimeCharacteristicUuid =
            UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb")
        private val vendorCharacteristicUuid =
            UUID.fromString("FDB7DC05-0001-45C7-901C-C96B55328AFB")

        private val currentTimeCharacteristic =
            BluetoothCharacteristicSpec.create(
                currentTimeServiceUuid,
                currentTimeCharacteristicUuid,
            )
        private val vendorCharacteristic =
            BluetoothCharacteristicSpec.create(
                currentTimeServiceUuid,
                vendorCharacteristicUuid,
            )
    }
}
