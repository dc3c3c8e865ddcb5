/*
 * Builds a write-and-match call for a ZCL command that carries an endpoint-bound metadata call
 * plus two caller values, and returns it through mapUnit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.singleByte
import app.model3.toHexDefault
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ext.mapUnit
import kotlin.jvm.functions.Function3

class RemoveFromGroupEndpoint(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val endpoint: Endpoint, private val byteValue: Byte, private val longValue: Long) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output, input,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0x0004,01%s03%s,144]",
                metadata.toCall(endpoint) + FormatArgsTransformation(byteValue.singleByte().toCompactHexString(false), longValue.toHexDefault())
            ).toBytes(),
            TalsaNiaCalls.ResponseMatcher.filterFor(metadata.destination)
        )
            .wrapBleSource()
            .mapUnit()
}
