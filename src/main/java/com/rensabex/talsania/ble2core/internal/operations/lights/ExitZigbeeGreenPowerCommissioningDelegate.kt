package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class ExitZigbeeGreenPowerCommissioningDelegate(
    private val device: BluetoothDevice2,
) {
    /**
     * Builds operations.factoryReset for the stored device; it takes no other arguments.
     */
    fun exitZigbeeGreenPowerCommissioning(operations: DeviceOperations): Call<*> {
        return operations.factoryReset(device)
    }
}
