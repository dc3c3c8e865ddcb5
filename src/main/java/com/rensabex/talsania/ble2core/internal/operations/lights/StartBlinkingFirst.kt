package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StartBlinkingFirst(private val device: BluetoothDevice2) :
    (DeviceOperations) -> Call<*> {
    /**
     * Reads every entry of the device through readAllEntries. An empty list is passed up as is.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.readAllEntries(device)
    }
}
