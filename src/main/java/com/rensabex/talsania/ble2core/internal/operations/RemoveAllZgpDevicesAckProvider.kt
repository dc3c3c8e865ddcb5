/*
 * Builds a write-only removal command: a ZCL template with two %s slots is formatted from the
 * metadata plus a fixed one-byte argument and written to one characteristic.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.singleByte
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function2

class RemoveAllZgpDevicesWithMetadata(private val device: BluetoothDevice2, private val metadata: CallMetadata) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device,
            output,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,050B10%s01,144]",
                metadata.toCall() + FormatArgsTransformation(1.toByte().singleByte().toCompactHexString(false))
            ).toBytes()
        ).wrapBleSource()
}
