package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

/**
 * Writes the same one-byte payload 0 as SendBlinkStop. Only the name differs.
 */
internal class SendBlinkStopDeprecated(private val device: BluetoothDevice2) {
    /**
     * It takes no metadata, so the bytes never depend on the device version.
     */
    fun sendBlinkStopDeprecated(
        factory: BleCallFactory,
        characteristic: BluetoothCharacteristicSpec,
    ): Call =
        factory.createWrite(
            device,
            characteristic,
            byteArrayOf(0),
        ).wrapBleSource()
}
