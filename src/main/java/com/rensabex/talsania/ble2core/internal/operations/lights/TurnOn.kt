package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class TurnOn(private val device: BluetoothDevice2, private val destination: Destination) :
    (DeviceOperations) -> Call<*> {
    /**
     * Calls turnOn at the given destination. The Unit result carries no device state back.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.turnOn(device, destination)
    }
}
