/*
 * Builds a single-characteristic write of a fixed ZCL template whose last slot takes a
 * caller-given long. The template is formatted with the metadata bound to the endpoint, and the
 * call is returned through mapUnit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.toHexDefault
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ext.mapUnit
import kotlin.jvm.functions.Function2

class SetOccupancyMessageTypeAndAddress2(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val endpoint: Endpoint, private val longValue: Long) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device,
            output,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,040B10010210002001110021%s,144]",
                metadata.toCall(endpoint) + FormatArgsTransformation(longValue.toHexDefault())
            ).toBytes()
        ).wrapBleSource()
            .mapUnit()
}
