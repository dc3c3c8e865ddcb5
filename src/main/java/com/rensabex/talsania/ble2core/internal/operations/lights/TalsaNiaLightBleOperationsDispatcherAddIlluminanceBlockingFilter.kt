package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherAddIlluminanceBlockingFilter(
    private val device: BluetoothDevice2,
    private val destination: Destination,
    private val value: Long,
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this add illuminance blocking filter operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.addIlluminanceBlockingFilter(device, destination, value)
}
