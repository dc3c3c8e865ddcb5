/*
 * Builds a Call that writes one ZCL command with value, encoded by toHexBytes, inside its payload,
 * then waits on the input characteristic for a reply that ZclAckFilter accepts. Invoking it needs
 * the factory and the output and input specs.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.toHexBytes
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class AddIlluminancePassFilter(private val device: BluetoothDevice2,
                                            private val metadata: CallMetadata,
                                            private val value: Long
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // The payload matches AddIlluminanceBlockingFilter except for .80 in place of .64 after
        // the address slot, so value and metadata land in the same places in both.
        val command = Command.ZclCommand(
            "[Zcl,S,S=0x%s.80,0xFD01,050B100110%s020004A200,144]",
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
