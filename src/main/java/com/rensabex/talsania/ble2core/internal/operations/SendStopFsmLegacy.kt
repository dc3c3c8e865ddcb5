/*
 * Builds the Zcl write that pairs with StartFsmLegacy, writing to output and matching replies on
 * input through AnyOfFilter(ZclAnyFilter).
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher

class StopFsmLegacy(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The field 64772 equals 0xFD04 in decimal, as in StartFsmLegacy; the payload 050B100901
     * differs from StartFsmLegacy's 050B100900 only in its last byte.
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
            Command.ZclCommand("[Zcl,S,S=0x%s.64,64772,050B100901,144]", metadata.toCall()).toBytes(),
            ResponseMatcher.AnyOfFilter(ResponseMatcher.ZclAnyFilter),
        ).wrapBleSource()
}
