/*
 * Builds a call that sends a plain-text Connection command carrying the network key. The reply is
 * matched with SetNetworkKeyFilter and parsed with NetworkKeyResponseParser.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.NetworkKeyResponseParser
import app.codec.util.toUtf8Bytes
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function3

class SetNetworkKey(private val device: BluetoothDevice2, private val key: String) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristicWithFilter(
            device,
            output,
            input,
            "[Connection,SetNwkKey,$key,0]".toUtf8Bytes(),
            TalsaNiaCalls.ResponseMatcher.SetNetworkKeyFilter(),
            NetworkKeyResponseParser.instance,
        ).wrapBleSource()
}
