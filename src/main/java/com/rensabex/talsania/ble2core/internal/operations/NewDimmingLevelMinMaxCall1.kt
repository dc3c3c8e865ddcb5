/*
 * Sends a fixed ZCL-style read command to a unicast target and waits for the reply on rxChar.
 * BallastConfigurationFilter, keyed to the target's short address, selects the reply, and
 * IntPairParser.INSTANCE decodes it. No notification timeout is set here, unlike the calibration
 * calls.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.IntPairParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

class DimmingLevelMinMax(
    private val device: BluetoothDevice2, private val metadata: CallMetadata
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The destination must be Destination.Unicast, or the cast throws ClassCastException while the
     * call is being built. The template needs only the arguments from metadata.toCall().
     */
    override fun invoke(
        client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec
    ): Call<*> =
        client.createWriteCharacteristicWithFilter(
            device, txChar, rxChar, Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0x301,10100010001100,144]", metadata.toCall()
            ).toBytes()
            ,
            TalsaNiaCalls.ResponseMatcher.BallastConfigurationFilter((metadata.destination as Destination.Unicast).shortAddress),
            IntPairParser.INSTANCE
        ).wrapBleSource()
}
