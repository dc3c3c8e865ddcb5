/*
 * Takes only a device, with no destination, and builds a deferred call that DeviceOperations runs
 * against that device when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StartBlinkingFirst(private val device: BluetoothDevice2) :
    (DeviceOperations) -> Call<*> {
    /**
     * Stops the device blinking through stopBlinking.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.stopBlinking(device)
    }
}
