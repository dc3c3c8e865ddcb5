/*
 * Requests an energy report from the given destination on the device through getEnergyReport when
 * invoked. The Call it gives is returned as is.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StopBlinking(private val device: BluetoothDevice2, private val destination: Destination) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.getEnergyReport(device, destination)
    }
}
