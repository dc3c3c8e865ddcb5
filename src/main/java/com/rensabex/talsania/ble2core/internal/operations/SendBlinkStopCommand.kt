/*
 * Builds the Zcl blink-stop write from a Command.ZclCommand template instead of a fixed single
 * byte, with no reply matcher.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

/**
 * Zcl counterpart of SendBlinkStop. The format's %s slot is supplied by metadata.toCall().
 */
class StopBlinking2(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The template equals StartBlinking2's except for its payload, 0101000000 here against
     * 0101000A00 there; both go through createWrite with one characteristic, so editing one
     * template without the other breaks that pairing.
     */
    override fun invoke(
        factory: BleCallFactory,
        characteristic: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWrite(
            device,
            characteristic,
            Command.ZclCommand("[Zcl,S,S=0x%s.64,3,0101000000,144]", metadata.toCall()).toBytes(),
        ).wrapBleSource()
}
