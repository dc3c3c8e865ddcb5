package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class GetBurningHoursDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
) {
    /**
     * Builds operations.readAutoCalibrationLight for the stored device and its unicast destination, and returns
     * the Call as is.
     */
    fun getBurningHours(operations: DeviceOperations): Call<*> {
        return operations.readAutoCalibrationLight(device, unicast)
    }
}
