/*
 * Builds a Zcl write whose reply matching is set up the same way as StartFsm, but with another
 * numeric field and payload.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher

class StartFsmLegacy(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The field 64772 is the decimal form of StartFsm's 0xFD04, and the payload 050B100900
     * replaces 050B100100; StopFsmLegacy differs from this only in the last byte, 01 instead of
     * 00.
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
            Command.ZclCommand("[Zcl,S,S=0x%s.64,64772,050B100900,144]", metadata.toCall()).toBytes(),
            ResponseMatcher.AnyOfFilter(ResponseMatcher.ZclAnyFilter),
        ).wrapBleSource()
}
