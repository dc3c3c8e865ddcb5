/*
 * Keeps one device and returns the Call from operations.readBleAddress for it each time
 * factoryReset runs, passing nothing else.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class FactoryResetDelegate(
    private val device: BluetoothDevice2,
) {
    fun factoryReset(operations: DeviceOperations): Call<*> {
        return operations.readBleAddress(device)
    }
}
