package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherAddSwitchPairing(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val notification: GpCommissioningNotification,
    private val sinkTable: SinkTable,
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this add switch pairing operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.addSwitchPairing(device, destination, notification, sinkTable)
}
