/*
 * Builds the Zcl write that pairs with StartFsm, using the same field 0xFD04, the same output and
 * input characteristics and the same reply filter.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher

class StopFsm(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * Only the payload's last byte differs from StartFsm, 050B100101 against 050B100100; the
     * destination slot is filled by metadata.toCall() and replies pass through
     * AnyOfFilter(ZclAnyFilter).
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
            Command.ZclCommand("[Zcl,S,S=0x%s.64,0xFD04,050B100101,144]", metadata.toCall()).toBytes(),
            ResponseMatcher.AnyOfFilter(ResponseMatcher.ZclAnyFilter),
        ).wrapBleSource()
}
