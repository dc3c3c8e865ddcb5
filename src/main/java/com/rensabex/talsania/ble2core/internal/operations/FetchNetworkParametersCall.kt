package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.NetworkParamsResponseParser
import app.codec.util.toUtf8Bytes
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class FetchNetworkParameters(private val device: BluetoothDevice2) :
    (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * Sends the fixed GetNwkParams request and waits for a reply passing GetNetworkParamsFilter.
     * NetworkParamsResponseParser.INSTANCE then parses that reply, so the Call yields the parsed value.
     */
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> =
        factory
            .createWriteCharacteristicWithFilter(
                device = device,
                txSpec = cOut,
                rxSpec = cIn,
                responseMatcher = TalsaNiaCalls.ResponseMatcher.GetNetworkParamsFilter(),
                command = "[Connection,GetNwkParams]".toUtf8Bytes(),
                parser = NetworkParamsResponseParser.INSTANCE
            )
            .wrapBleSource()
}
