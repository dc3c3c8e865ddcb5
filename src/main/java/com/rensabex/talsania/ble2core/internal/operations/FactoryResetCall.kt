/*
 * Builds a Call that writes the fixed payload TalsaNiaCalls.DefaultPayloads.zeroPayloadAlt to the
 * output characteristic, with no metadata or device-specific fields.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit

class FactoryReset(private val device: BluetoothDevice2) :
    (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec): Call<*> {
        // No input spec or response matcher is given. The wrapped write then goes through mapUnit,
        // as in LoadInitialBehaviorLevel.
        return factory.createWrite(
            device = device,
            spec = cOut,
            bytes = TalsaNiaCalls.DefaultPayloads.zeroPayloadAlt
        ).wrapBleSource().mapUnit()
    }
}
