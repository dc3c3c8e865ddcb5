/*
 * Holds a device, a unicast destination and a Long index, and forwards all three to
 * operations.deleteEntry.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewAutoCalibrationLightWithZgpCallDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
    private val index: Long,
) {
    /**
     * The index is not checked here, and one instance names the same device, destination and index
     * on every call.
     */
    fun newAutoCalibrationLightWithZgpCall(operations: DeviceOperations): Call<*> {
        return operations.deleteEntry(device, unicast, index)
    }
}
