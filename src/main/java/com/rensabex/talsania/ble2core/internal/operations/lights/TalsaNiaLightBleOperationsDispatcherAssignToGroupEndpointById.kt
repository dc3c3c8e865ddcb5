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
class TalsaNiaLightBleOperationsDispatcherAssignToGroupEndpointById(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
    private val value: Long,
    private val endpoint: Endpoint,
): (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this assign to group endpoint by id operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.assignToGroupEndpointDelayed(
        device, unicast, value, endpoint
    )
}
