/*
 * Reads one characteristic of the device without writing first and turns its bytes into a string
 * with ByteArrayStringDecoder.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.ByteArrayStringDecoder
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

class ReadModel(
    private val device: BluetoothDevice2,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The read runs on the given spec only; a new decoder is created each time invoke runs.
     */
    override fun invoke(
        factory: BleCallFactory,
        it: BluetoothCharacteristicSpec
    ): Call<*> =
        factory.createReadWithFilter(device = device, spec = it, converter = ByteArrayStringDecoder())
            .toAtomCall()
}
