/*
 * Stores a device, a Destination of any kind, a Long time and Levels, and passes all four to
 * operations.writeAtTime.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import app.model3.Levels

class NewConfigureSceneCommandDelegate(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val time: Long,
    private val levels: Levels,
) {
    /**
     * The arguments go in the order device, destination, time, levels, and the time value is
     * handed on with no conversion or check here.
     */
    fun newConfigureSceneCommand(operations: DeviceOperations): Call<*> {
        return operations.writeAtTime(device, destination, time, levels)
    }
}
