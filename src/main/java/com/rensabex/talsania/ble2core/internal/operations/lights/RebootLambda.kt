package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * Accepts any Destination, not just Unicast, so the target may be more than one node. It is
 * forwarded to stopFsm.
 */
class RebootLambda(
    private val device: BluetoothDevice2,
    private val destination: Destination
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) =
        ops.stopFsm(device, destination)
}
