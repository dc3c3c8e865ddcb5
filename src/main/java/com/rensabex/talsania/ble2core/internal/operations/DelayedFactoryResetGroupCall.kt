/*
 * Builds a Call that writes a ZCL command whose payload carries a default-response setting and one
 * byte from value, then waits for a reply that ZclAckFilter accepts.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.singleByte
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class DelayedFactoryResetGroup(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val value: Byte
) : (
    BleCallFactory,
    BluetoothCharacteristicSpec,
    BluetoothCharacteristicSpec
) -> Call<*> {
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // There are three %s slots. The first is filled from metadata.toCall(), the second with
        // DefaultResponse.DISABLED.payloadValue before 50B10, and the third with the compact hex
        // of value before F10400, so the order of the arguments fixes where each one lands.
        val command = Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,0x0015,%s50B10%sF10400,144]",
            metadata.toCall() + FormatArgsTransformation(DefaultResponse.DISABLED.payloadValue, value.singleByte().toCompactHexString(false))
        )
        return factory.createWriteCharacteristic(
            device = device,
            txSpec = cOut,
            rxSpec = cIn,
            command = command.toBytes(),
            responseMatcher = TalsaNiaCalls.ResponseMatcher.ZclAckFilter
        ).wrapBleSource()
    }
}
