package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import app.device.api.DeviceOperations
import app.model3.MacAddress
import com.rensabex.talsania.core.Call

/**
 * Dispatcher for the [Call] to this operation.
 * Returns a call to invoke the operation on
 * the dispatched operations class.
*/
class TalsaNiaLightBleOperationsDispatcherConfigureZigbeeGreenPower(
    private val device: BluetoothDevice2,
    private val macAddress: MacAddress,
    private val value: Long
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this configure zigbee green power operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.writeTimeout(device, macAddress, value)
}
