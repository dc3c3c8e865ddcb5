/*
 * Keeps one device and, when disconnect is invoked, returns the Call that
 * operations.startCoordinator builds for it, unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class DisconnectDelegate(
    private val device: BluetoothDevice2,
) {
    fun disconnect(operations: DeviceOperations): Call<*> {
        return operations.startCoordinator(device)
    }
}
