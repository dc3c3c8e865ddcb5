/*
 * Reads one characteristic of the device without writing first and hands back the raw bytes,
 * because IdentityConverter leaves them unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.IdentityConverter
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

class ReadBleMacAddress(
    private val device: BluetoothDevice2,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The same spec is the characteristic that is read; no response filter or parser is set here.
     */
    override fun invoke(
        factory: BleCallFactory,
        it: BluetoothCharacteristicSpec
    ): Call<*> =
        factory.createReadWithFilter(device = device, spec = it, converter = IdentityConverter())
            .toAtomCall()
}
