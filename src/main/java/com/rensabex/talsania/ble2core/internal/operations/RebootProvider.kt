/*
 * Turns a device into a one-shot write: invoke takes the call factory and one characteristic and
 * returns a wrapped write call that has no reply matcher.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function2

class Reboot(private val device: BluetoothDevice2) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The fixed zeroPayload is sent as is, and the call is not passed through mapUnit.
     */
    override fun invoke(factory: BleCallFactory, spec: BluetoothCharacteristicSpec): Call<*> = factory.createWrite(
        device = device,
        spec = spec,
        bytes = TalsaNiaCalls.DefaultPayloads.zeroPayload
    ).wrapBleSource()
}
