/*
 * Sends one constant payload to one characteristic and returns the result after mapUnit, with
 * nothing device-specific in the written bytes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit

/**
 * Writes TalsaNiaCalls.DefaultPayloads.zeroPayload, with no input characteristic or response
 * matcher.
 */
class ZigbeeReset(private val device: BluetoothDevice2) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * Unlike the other operations here, the wrapped call passes through mapUnit before it is
     * returned as Call<*>.
     */
    override fun invoke(
        factory: BleCallFactory,
        characteristic: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWrite(
            device,
            characteristic,
            TalsaNiaCalls.DefaultPayloads.zeroPayload,
        ).wrapBleSource().mapUnit()
}
