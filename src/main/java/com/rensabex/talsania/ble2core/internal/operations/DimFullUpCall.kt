/*
 * Builds a Call that writes a fixed ZCL command to the output characteristic, filling only the
 * address slot from metadata.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class DimFullUp(private val device: BluetoothDevice2, private val metadata: CallMetadata) :
    (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec): Call<*> {
        val command = Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,8,010104FEFFFF,144]",
            metadata.toCall()
        )
        // The command goes through createWrite, which gets no input spec or response matcher,
        // unlike the ZCL calls here that use createWriteCharacteristic.
        return factory.createWrite(
            device = device,
            spec = cOut,
            bytes = command.toBytes()
        ).wrapBleSource()
    }
}
