package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable

/**
 * Function object over DeviceOperations. All four constructor values go to removeSwitchPairing in one
 * call, unchanged and in this order.
 */
class RemoveSwitchPairing(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val notification: GpCommissioningNotification,
    private val sinkTable: SinkTable
) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.removeSwitchPairing(device, destination, notification, sinkTable)
    }
}
