/*
 * Builds a single-characteristic write of a fixed ZCL template whose only variable part comes from
 * the call metadata bound to a given endpoint.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import kotlin.jvm.functions.Function2

class RemoveAllTranslationTableEntries(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val endpoint: Endpoint) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, spec: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device = device,
            spec = spec,
            bytes = Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,150B10010003,144]",
                metadata.toCall(endpoint)
            ).toBytes()
        )
            .wrapBleSource()
}
