/*
 * Builds the multicast form of the next-emergency-test command as a write-only ZCL call. The
 * template is filled from the metadata and the schedule component, and the call is returned
 * through mapUnit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothDevice2
import app.ble.device.BluetoothCharacteristicSpec
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit
import kotlin.jvm.functions.Function2

class SetNextEmergencyTestMulticast(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val component: EmergencyTestScheduleComponentOperation) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec): Call<*> =
        factory.createWrite(
            device,
            output,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.67,0xFD0A,140B100105%s00%s%s,144]",
                metadata.toCall() + FormatArgsTransformation(component.attributeId, component.endpoint, component.hexString)
            ).toBytes()
        ).wrapBleSource()
            .mapUnit()
}
