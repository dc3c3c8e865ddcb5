/*
 * Defers a sendConfigurationCommand call. The device, destination and label are fixed at
 * construction and passed unchanged, in that order, when invoked with a DeviceOperations.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class SendConfiguration(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val label: String
) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.sendConfigurationCommand(device, destination, label)
    }
}
