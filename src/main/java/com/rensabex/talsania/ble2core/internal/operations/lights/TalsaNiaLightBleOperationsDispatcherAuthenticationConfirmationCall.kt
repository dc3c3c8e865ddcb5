package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherAuthenticationConfirmationCall(
    private val device: BluetoothDevice2,
    private val bytes: ByteArray,
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this authentication confirmation call,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.sendRawPacket(
        device, bytes
    )
}
