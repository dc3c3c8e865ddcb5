/*
 * Wraps only a device and calls the one-argument removeAllZgpDevices overload, which takes no
 * Destination, on each invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class RemoveAllZgpDevicesNonSskuLambda(private val device: BluetoothDevice2) :
    Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) = ops.removeAllZgpDevices(device)
}
