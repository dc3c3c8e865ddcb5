/*
 * Pairs a stored device with a stored MacAddress and forwards both to
 * operations.writeTimeSchedule.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import app.model3.MacAddress

class ControlDimmingLevelDelegate(
    private val device: BluetoothDevice2,
    private val macAddress: MacAddress,
) {
    /**
     * Returns that Call unchanged, and every call to this method on one instance passes the same
     * device and MacAddress pair.
     */
    fun controlDimmingLevel(operations: DeviceOperations): Call<*> {
        return operations.writeTimeSchedule(device, macAddress)
    }
}
