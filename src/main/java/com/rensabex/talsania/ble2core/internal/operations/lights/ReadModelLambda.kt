package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * Needs only the device. Each invoke delegates to readModel on the given ops.
 */
class ReadModelLambda(
    private val device: BluetoothDevice2
) : (DeviceOperations) -> Call<*> {
    override fun invoke(ops: DeviceOperations) = ops.readModel(device)
}
