package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherAssignToGroupEndpoint(
    private val device: BluetoothDevice2,
    private val broadcast: Destination.Broadcast,
    private val endpoint: Endpoint,
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this assign to group endpoint operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.assignToGroupEndpoint(
        device, broadcast, endpoint
    )
}
