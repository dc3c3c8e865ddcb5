/*
 * Defers awaitReceivedDeviceAnnounce for one device, with no destination. Invoking it returns the
 * Call that DeviceOperations gives.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StopBlinkingFirst(private val device: BluetoothDevice2) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.awaitReceivedDeviceAnnounce(device)
    }
}
