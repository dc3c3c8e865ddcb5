/*
 * Builds the Zcl counterpart of TurnOff, with the same template field 6, the same output and input
 * characteristics and the same bare ZclAnyFilter reply matcher.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher

class TurnOn(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * Only the payload differs from TurnOff, 010101 against 010100; the %s slot before .64 takes
     * metadata.toCall(), so the bytes follow this instance's metadata.
     */
    override fun invoke(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output,
            input,
            Command.ZclCommand("[Zcl,S,S=0x%s.64,6,010101,144]", metadata.toCall()).toBytes(),
            ResponseMatcher.ZclAnyFilter,
        ).wrapBleSource()
}
