package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.InitialConfiguration

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherAwaitInitialBehaviorLevel(
    private val device: BluetoothDevice2,
    private val configuration: InitialConfiguration
): (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this await initial behavior level operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.configure(
        device, configuration
    )
}
