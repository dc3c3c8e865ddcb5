/*
 * Holds a device and a unicast destination and returns operations.readEntries for them, unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewReadAutoCalibrationCallDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
) {
    /**
     * This calls readEntries just as NewDimmingLevelMinMaxCallDelegate does, so an equal device
     * and unicast pair gives identical arguments.
     */
    fun newReadAutoCalibrationCall(operations: DeviceOperations): Call<*> {
        return operations.readEntries(device, unicast)
    }
}
