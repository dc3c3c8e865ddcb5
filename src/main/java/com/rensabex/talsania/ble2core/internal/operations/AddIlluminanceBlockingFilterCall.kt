/*
 * Builds a Call that writes one ZCL command with value inside its payload, then waits on the input
 * characteristic for a reply that ZclAckFilter accepts. The caller supplies the factory and both
 * characteristic specs when it invokes the call.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.toHexBytes
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class AddIlluminanceBlockingFilter(private val device: BluetoothDevice2,
                                                private val metadata: CallMetadata,
                                                private val value: Long
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // The %s slots are filled from metadata.toCall() plus value.toHexBytes(). This template
        // differs from AddIlluminancePassFilter only in having .64 where that one has .80.
        val command = Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,0xFD01,050B100110%s020004A200,144]",
            metadata.toCall() + FormatArgsTransformation(value.toHexBytes())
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
