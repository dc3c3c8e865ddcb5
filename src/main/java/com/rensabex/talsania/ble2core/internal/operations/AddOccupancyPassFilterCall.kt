/*
 * Builds a Call that writes a fixed ZCL command, taking only the address slot from metadata, then
 * waits for a reply that ZclAckFilter accepts.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class AddOccupancyPassFilter(private val device: BluetoothDevice2,
                                           private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // Unlike the illuminance filters, this payload has no value slot: its bytes are fixed, and
        // the one %s is filled from metadata.toCall().
        val command = Command.ZclCommand(
            "[Zcl,S,S=0x%s.80,0xFD01,050B100110FFFFFFFF0106040000,144]",
            metadata.toCall()
        )
        return factory.createWriteCharacteristic(
            device = device,
            txSpec = cOut,
            rxSpec = cIn,
            command = command.toBytes(),
            responseMatcher = TalsaNiaCalls.ResponseMatcher.ZclAckFilter
        ).wrapBleSource()
    }
}
