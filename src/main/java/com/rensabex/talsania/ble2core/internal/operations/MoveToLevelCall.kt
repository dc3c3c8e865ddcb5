/*
 * Builds a Call that writes a ZCL command to cluster 8 with the compact hex of value inside its
 * payload, and completes on any reply that ZclAnyFilter accepts.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class MoveToLevel(private val device: BluetoothDevice2,
                               private val metadata: CallMetadata,
                               private val value: MacAddress) :
    (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // The hex of value goes between 010100 and 0A00 and is taken as is, with no length check
        // here. The matcher is ZclAnyFilter, while the filter calls use ZclAckFilter.
        val command = Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,8,010100%s0A00,144]",
            metadata.toCall() + FormatArgsTransformation(value.toCompactHexString(false))
        )
        return factory.createWriteCharacteristic(
            device = device,
            txSpec = cOut,
            rxSpec = cIn,
            command = command.toBytes(),
            responseMatcher = TalsaNiaCalls.ResponseMatcher.ZclAnyFilter
        ).wrapBleSource()
    }
}
