/*
 * Builds a reboot write addressed through ZCL: the template is formatted with the call metadata,
 * encoded, and written to one characteristic without a reply matcher.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit
import kotlin.jvm.functions.Function2

class RebootWithMetadata(private val device: BluetoothDevice2, private val metadata: CallMetadata) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, spec: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device = device,
            spec = spec,
            bytes = Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0x0015,010200010200,144]",
                metadata.toCall()
            ).toBytes()
        )
            .wrapBleSource()
            .mapUnit()
}
