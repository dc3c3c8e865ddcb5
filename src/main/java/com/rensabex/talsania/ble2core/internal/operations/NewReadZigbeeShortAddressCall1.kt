/*
 * Sends a plain text Zdp request that carries the given address. It waits on rxChar for the reply
 * that NwkAddressResponseFilter matches for the same address. SerialNumberResponseParser.instance
 * decodes that reply. No CallMetadata is involved, so no unicast cast can fail here.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.SerialNumberResponseParser
import app.codec.util.toUtf8Bytes
import app.model3.ByteString
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class ReadZigbeeShortAddress(
    private val device: BluetoothDevice2, private val address: ByteString
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The same address is used twice: as text in the request and as the key of the response
     * filter. A reply for a different address is therefore not matched. The request string is
     * encoded as UTF-8 bytes.
     */
    override fun invoke(
        client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec
    ): Call<*> =
        client.createWriteCharacteristicWithFilter(
            device,
            txChar,
            rxChar,
            String.format("[Zdp,NwkAddrReq,L=%s,0]", address.asText()).toUtf8Bytes(),
            TalsaNiaCalls.ResponseMatcher.NwkAddressResponseFilter(address),
            SerialNumberResponseParser.instance
        ).wrapBleSource()
}
