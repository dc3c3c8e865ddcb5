/*
 * Holds a device and destination and, when invoked, asks DeviceOperations to read the
 * configuration there. The request is deferred until a DeviceOperations is supplied.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class RestoreDefaultOccupancyMessageAddress(
    private val device: BluetoothDevice2,
    private val destination: Destination
) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.readConfiguration(device, destination)
    }
}
