/*
 * Holds a device, a unicast destination and a Long index, and forwards all three to
 * operations.readRecordAt.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewAutoCalibrationLightCallDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
    private val index: Long,
) {
    /**
     * Returns that Call as is, and the index gets no range check here, so any Long value reaches
     * readRecordAt unchanged.
     */
    fun newAutoCalibrationLightCall(operations: DeviceOperations): Call<*> {
        return operations.readRecordAt(device, unicast, index)
    }
}
