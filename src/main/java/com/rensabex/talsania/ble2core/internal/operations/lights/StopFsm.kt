/*
 * Holds a device and destination, and on invoke asks DeviceOperations to reset the device at that
 * destination through resetDevice, returning its Call.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StopFsm(private val device: BluetoothDevice2, private val destination: Destination) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.resetDevice(device, destination)
    }
}
