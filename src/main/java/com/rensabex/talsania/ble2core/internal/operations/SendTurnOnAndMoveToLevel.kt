package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher
import app.model3.MacAddress

/**
 * Unlike the other Zcl operations, this one needs a MacAddress, which is inserted into the payload
 * itself.
 */
class TurnOnAndMoveToLevel(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val mac: MacAddress,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The format has two %s slots, so argument order matters. the destination fills the first, then
     * the lowercase compact MAC hex, which is placed between 010104 and 0100.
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
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,8,010104%s0100,144]",
                metadata.toCall() + FormatArgsTransformation(mac.toCompactHexString(false).lowercase()),
            ).toBytes(),
            ResponseMatcher.ZclAnyFilter,
        ).wrapBleSource()
}
