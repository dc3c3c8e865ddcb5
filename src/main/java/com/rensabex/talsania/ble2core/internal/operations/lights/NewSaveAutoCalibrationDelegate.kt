package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import app.model3.MacAddress

class NewSaveAutoCalibrationDelegate(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val macAddress: MacAddress,
) {
    /**
     * Builds saveAutoCalibration with destination and macAddress; both are fixed at construction, so one
     * instance always uses the same target.
     */
    fun newSaveAutoCalibration(operations: DeviceOperations): Call<*> {
        return operations.saveAutoCalibration(device, destination, macAddress)
    }
}
