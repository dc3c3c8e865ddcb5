/*
 * Stores a device and a Destination of any kind and returns the Call from
 * operations.readVersionInfo for them.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewStartAutoCalibrationCallDelegate(
    private val device: BluetoothDevice2,
    private val destination: Destination,
) {
    /**
     * No extra arguments are added, and the destination passes through unchanged.
     */
    fun newStartAutoCalibrationCall(operations: DeviceOperations): Call<*> {
        return operations.readVersionInfo(device, destination)
    }
}
