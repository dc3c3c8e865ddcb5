/*
 * Holds a device and a Destination.Unicast, so other destination kinds are rejected at compile
 * time, and forwards both to readRecord when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewTwMinMaxCallLambda(
    private val device: BluetoothDevice2,
    private val destination: Destination.Unicast
) : Function1<DeviceOperations, Call<*>> {
    /**
     * Returns readRecord's Call as is.
     */
    override fun invoke(ops: DeviceOperations) = ops.readRecord(device, destination)
}
