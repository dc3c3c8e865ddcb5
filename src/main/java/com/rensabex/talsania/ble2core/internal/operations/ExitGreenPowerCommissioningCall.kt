/*
 * Builds a Call that writes the fixed UTF-8 text [Zgp,CommissioningExit] to the output
 * characteristic.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.codec.util.toUtf8Bytes
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class ExitZigbeeGreenPowerCommissioning(private val device: BluetoothDevice2) :
    (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * This uses createWrite with only the output spec and no response matcher, whereas
     * EnterZigbeeGreenPowerCommissioning writes through createWriteCharacteristic and matches a
     * reply.
     */
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec): Call<*> =
        factory
            .createWrite(
                device = device,
                spec = cOut,
                bytes = "[Zgp,CommissioningExit]".toUtf8Bytes()
            )
            .wrapBleSource()
}
