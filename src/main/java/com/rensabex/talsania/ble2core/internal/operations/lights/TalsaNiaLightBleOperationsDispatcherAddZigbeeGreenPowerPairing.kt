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
class TalsaNiaLightBleOperationsDispatcherAddZigbeeGreenPowerPairing(
    private val device: BluetoothDevice2,
    private val macAddress: MacAddress,
    private val value: Long
) : (DeviceOperations) -> Call<*> {
    /**
     * Invoke a run of this add zigbee green power pairing operation,
     * and return a call to the result.
     */
    override fun invoke(operations: DeviceOperations) = operations.scheduleAt(device, macAddress, value)
}
