/*
 * Stops blinking by writing the single byte 0 to one characteristic, the counterpart of the 1 that
 * StartBlinking writes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class StopBlinking(private val device: BluetoothDevice2) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * No input characteristic or response matcher is passed, so no reply filtering is set up here.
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
