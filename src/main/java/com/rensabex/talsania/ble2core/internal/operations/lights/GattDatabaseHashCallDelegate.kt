package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class GattDatabaseHashCallDelegate(
    private val device: BluetoothDevice2,
) {
    /**
     * Builds operations.gattDatabaseHashCall for the stored device and returns that Call unchanged.
     */
    fun gattDatabaseHashCall(operations: DeviceOperations): Call<*> {
        return operations.gattDatabaseHashCall(device)
    }
}
