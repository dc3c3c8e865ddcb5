/*
 * Builds a call that sends a plain-text Zgp SetGroupId command carrying a MAC address. It is
 * written through the output characteristic and matched on the input one with SetGroupIdFilter.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function3

class SetZigbeeGreenPowerGroupId(private val device: BluetoothDevice2, private val macAddress: MacAddress) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output, input,
            "[Zgp,SetGroupId,${macAddress.toCompactHexString(true)}]".toByteArray(Charsets.UTF_8),
            TalsaNiaCalls.ResponseMatcher.SetGroupIdFilter()
        ).wrapBleSource()
}
