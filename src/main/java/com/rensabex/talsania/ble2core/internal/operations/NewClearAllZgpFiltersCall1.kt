/*
 * Sends a fixed ZCL-style text command and waits for an acknowledgement. The write goes to txChar,
 * and any reply that ZclAnyFilter accepts on rxChar completes the call. No parser is given, and
 * the endpoint passed at construction takes part in filling the template.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint

class ClearAllZgpFilters(
    private val device: BluetoothDevice2, private val metadata: CallMetadata, private val endpoint: Endpoint
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * Unlike most templates here, the arguments come from metadata.toCall(endpoint) rather than
     * metadata.toCall(). The metadata's destination is never cast, so this call accepts any
     * destination kind.
     */
    override fun invoke(
        client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec
    ): Call<*> = client.createWriteCharacteristic(
        device,
        txChar,
        rxChar,
        Command.ZclCommand(
            "[Zcl,S,S=0x%s.80,0xFD01,050B100111,144]", metadata.toCall(endpoint)
        ).toBytes(),
        TalsaNiaCalls.ResponseMatcher.ZclAnyFilter
    ).wrapBleSource()
}
