/*
 * Defers a startCoordinator request for one device. No destination is taken, so the call is
 * addressed by the device alone.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StartCoordinator(private val device: BluetoothDevice2) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.startCoordinator(device)
    }
}
