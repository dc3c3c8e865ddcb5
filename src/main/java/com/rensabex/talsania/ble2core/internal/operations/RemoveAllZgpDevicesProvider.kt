/*
 * Builds the matched form of the remove-all command. The same two-slot template is filled from the
 * metadata and a caller-given byte and written through the output characteristic. The call is
 * paired with the input characteristic and a matcher tied to the target's short address.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.singleByte
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function3

class RemoveAllZgpDevicesWithRetry(private val device: BluetoothDevice2, private val metadata: CallMetadata, private val byteValue: Byte) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output, input,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,050B10%s01,144]",
                metadata.toCall() + FormatArgsTransformation(byteValue.singleByte().toCompactHexString(false))
            ).toBytes(),
            TalsaNiaCalls.ResponseMatcher.ClusterConstantFilter((metadata.destination as Destination.Unicast).shortAddress)
        ).wrapBleSource()
}
