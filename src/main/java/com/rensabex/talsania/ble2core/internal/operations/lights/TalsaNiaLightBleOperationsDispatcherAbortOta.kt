package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherAbortOta(
    private val device: BluetoothDevice2,
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this abort ota operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.abortOtaCall(device)
}
