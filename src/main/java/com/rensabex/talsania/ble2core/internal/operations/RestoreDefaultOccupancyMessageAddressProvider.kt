/*
 * Builds a single-characteristic write of a fixed ZCL template, formatted from the metadata bound
 * to the given endpoint, and returns the call through mapUnit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ext.mapUnit
import kotlin.jvm.functions.Function2

class RestoreDefaultOccupancyMessageAddress(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val endpoint: Endpoint) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, spec: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device = device,
            spec = spec,
            bytes = Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,040B1001021100210100,144]",
                metadata.toCall(endpoint)
            ).toBytes()
        )
            .wrapBleSource()
            .mapUnit()
}
