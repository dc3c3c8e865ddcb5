/*
 * Holds one device and, on each connect call, returns the Call that operations.createRequest
 * builds for it, unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class ConnectDelegate(
    private val device: BluetoothDevice2,
) {
    fun connect(operations: DeviceOperations): Call<*> {
        return operations.createRequest(device)
    }
}
