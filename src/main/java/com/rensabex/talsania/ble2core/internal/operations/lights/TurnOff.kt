/*
 * When invoked, starts auto calibration at the given destination on the device through
 * startAutoCalibration and returns the resulting Call untouched.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class TurnOff(private val device: BluetoothDevice2, private val destination: Destination) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.startAutoCalibration(device, destination)
    }
}
