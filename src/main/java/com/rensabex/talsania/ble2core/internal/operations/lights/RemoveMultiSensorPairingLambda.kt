package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable

/**
 * Same shape as RemoveOccupancySensorPairingLambda. The only difference is the operation invoked,
 * removeMultiSensorPairing here. The pairing entry and sink table are forwarded as given.
 */
class RemoveMultiSensorPairingLambda(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val pairingEntry: GpCommissioningNotification,
    private val sinkTable: SinkTable
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) =
        ops.removeMultiSensorPairing(device, destination, pairingEntry, sinkTable)
}
