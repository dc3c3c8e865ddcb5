/*
 * Builds the unicast form of the next-emergency-test command. The template is filled from the
 * metadata and schedule component and written through the output characteristic. The call is
 * paired with the input characteristic and a matcher keyed on the target's short address.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit
import kotlin.jvm.functions.Function3

class SetNextEmergencyTestUnicast(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val component: EmergencyTestScheduleComponentOperation) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output, input,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.67,0xFD0A,040B100102%s00%s%s,144]",
                metadata.toCall() + FormatArgsTransformation(component.attributeId, component.endpoint, component.hexString)
            ).toBytes(),
            TalsaNiaCalls.ResponseMatcher.ShortAddressFilterFD0A((metadata.destination as Destination.Unicast).shortAddress)
        ).wrapBleSource()
            .mapUnit()
}
