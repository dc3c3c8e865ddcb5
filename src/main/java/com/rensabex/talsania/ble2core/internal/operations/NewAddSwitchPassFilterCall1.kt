/*
 * Builds a one-way write of a fixed ZCL-style text command. The constructor captures the device
 * and metadata. invoke fills the template from metadata.toCall() and passes the bytes to
 * createWrite with a single characteristic. No response filter or parser is supplied, and the
 * wrapped call is returned without mapUnit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class AddSwitchPassFilter(private val device: BluetoothDevice2, private val metadata: CallMetadata) :
    (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(client: BleCallFactory, bleChar: BluetoothCharacteristicSpec): Call<*> =
        client.createWrite(
            device, bleChar, Command.ZclCommand(
                "[Zcl,S,S=0x%s.80,0xFD01,050B100110FFFFFFFF01FFFF0000,144]", metadata.toCall()
            ).toBytes()
        ).wrapBleSource()
}
