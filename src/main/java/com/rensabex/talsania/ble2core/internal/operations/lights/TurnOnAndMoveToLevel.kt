package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress

class TurnOnAndMoveToLevel(private val device: BluetoothDevice2, private val destination: Destination, private val level: MacAddress) :
    (DeviceOperations) -> Call<*> {
    /**
     * level is a MacAddress and is written unchanged to the destination through turnOnAndMoveToLevel. No
     * range check applies here.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.turnOnAndMoveToLevel(device, destination, level)
    }
}
