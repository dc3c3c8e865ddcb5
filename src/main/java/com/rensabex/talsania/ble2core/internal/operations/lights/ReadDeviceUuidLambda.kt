/*
 * Wraps a device and, when invoked, forwards it to readDeviceCommissioningInfo on the supplied
 * operations, returning that call.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class ReadDeviceUuidLambda(
    private val device: BluetoothDevice2
) : (DeviceOperations) -> Call<*> {
    override fun invoke(ops: DeviceOperations) = ops.readDeviceCommissioningInfo(device)
}
