package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StartBlinking(private val device: BluetoothDevice2, private val destination: Destination) :
    (DeviceOperations) -> Call<*> {
    /**
     * Only a reboot call on this destination. A null result is returned unchanged to the
     * caller.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.reboot(device, destination)
    }
}
