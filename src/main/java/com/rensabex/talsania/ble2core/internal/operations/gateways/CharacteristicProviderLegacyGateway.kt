/*
 * Points the gateway join and status lookups at a separate service UUID by overriding both methods
 * of the default gateway. Each override ignores the device and returns a spec built once in this
 * class's own companion.
 */
package com.rensabex.talsania.ble2core.internal.operations.gateways

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import java.util.UUID

class CharacteristicProviderLegacyGateway : CharacteristicProviderDefaultGateway() {
    override fun gatewayStatus(
        device: BluetoothDevice2,
    ): Call<BluetoothCharacteristicSpec> = callOn { Companion.legacyStatusCharacteristic }

    override fun gatewayJoin(device: BluetoothDevice2): Call<BluetoothCharacteristicSpec> =
        callOn { legacyJoinCharacteristic }

    companion object {
        private val legacyServiceUuid: UUID =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

        /**
         * These are the same characteristic UUID strings the default gateway uses, so pairing them
         * with legacyServiceUuid is the only thing that sets these specs apart.
         */
        private val legacyJoinCharacteristicUuid =
            UUID.fromString("7072377D-0002-421C-B163-491C27333A61")
        private val legacyStatusCharacteristicUuid =
            UUID.fromString("7072377D-0005-421C-B163-491C27333A61")

        private val legacyJoinCharacteristic =
            BluetoothCharacteristicSpec.create(legacyServiceUuid, legacyJoinCharacteristicUuid)
        private val legacyStatusCharacteristic =
            BluetoothCharacteristicSpec.create(legacyServiceUuid, legacyStatusCharacteristicUuid)
    }
}
