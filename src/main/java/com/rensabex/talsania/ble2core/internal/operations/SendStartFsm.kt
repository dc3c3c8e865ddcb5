/*
 * Builds a Zcl write to the output characteristic and matches replies arriving on the input
 * characteristic, with the destination taken from metadata.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher

class StartFsm(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The %s slot gets metadata.toCall(), and the reply filter is an AnyOfFilter holding only
     * ZclAnyFilter. StopFsm uses the same template except for the payload's last byte, 01 instead
     * of 00.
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
            Command.ZclCommand("[Zcl,S,S=0x%s.64,0xFD04,050B100100,144]", metadata.toCall()).toBytes(),
            ResponseMatcher.AnyOfFilter(ResponseMatcher.ZclAnyFilter),
        ).wrapBleSource()
}
