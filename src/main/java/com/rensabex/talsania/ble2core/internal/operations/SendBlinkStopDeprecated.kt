/*
 * Writes the single byte 0 to one characteristic, the same write StopBlinking makes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class StopBlinkingDeprecated(private val device: BluetoothDevice2) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * Only the write characteristic is taken, so no reply is matched before wrapBleSource returns
     * the Call.
     */
    override fun invoke(
        factory: BleCallFactory,
        characteristic: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWrite(
            device,
            characteristic,
            byteArrayOf(0),
        ).wrapBleSource()
}
