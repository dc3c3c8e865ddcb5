/*
 * Holds a device and a unicast destination and returns operations.readEntries for them, unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewDimmingLevelMinMaxCallDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
) {
    /**
     * The constructor takes only a Destination.Unicast, so group destinations cannot be passed to
     * this call.
     */
    fun newDimmingLevelMinMaxCall(operations: DeviceOperations): Call<*> {
        return operations.readEntries(device, unicast)
    }
}
