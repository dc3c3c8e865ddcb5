/*
 * Builds a call that writes a caller-supplied configuration command and accepts either of two
 * kinds of reply. Encoding is left to Command.ConfigurationCommand, which receives both the
 * command text and the metadata.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function3

class SendConfigurationCommand(private val device: BluetoothDevice2, private val command: String, private val metadata: CallMetadata) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output, input,
            Command.ConfigurationCommand(command, metadata).toBytes(),
            TalsaNiaCalls.ResponseMatcher.AnyOfFilter(
                TalsaNiaCalls.ResponseMatcher.ZclAnyFilter,
                TalsaNiaCalls.ResponseMatcher.BehaviorLoadFilter
            )
        ).wrapBleSource()
}
