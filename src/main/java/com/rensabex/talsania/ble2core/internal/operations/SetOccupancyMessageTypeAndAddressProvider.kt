/*
 * Builds a write of the same ZCL template as SetOccupancyMessageTypeAndAddress2, with the
 * endpoint-bound metadata and a fixed default value in the final slot, returned through mapUnit.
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

class SetOccupancyMessageTypeAndAddress(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val endpoint: Endpoint) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, spec: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device = device,
            spec = spec,
            bytes = Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,040B10010210002001110021%s,144]",
                metadata.toCall(endpoint) + FormatArgsTransformation(Timeouts2.defaultDuration.toHexDefault())
            ).toBytes()
        )
            .wrapBleSource()
            .mapUnit()
}
