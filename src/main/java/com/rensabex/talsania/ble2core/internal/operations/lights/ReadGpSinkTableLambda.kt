package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * No range check is made on delay. Zero or negative values reach readGpSinkTable exactly as given.
 */
class ReadGpSinkTableLambda(
    private val device: BluetoothDevice2,
    private val delay: Long
) : (DeviceOperations) -> Call<*> {
    override fun invoke(ops: DeviceOperations) = ops.readGpSinkTable(device, delay)
}
