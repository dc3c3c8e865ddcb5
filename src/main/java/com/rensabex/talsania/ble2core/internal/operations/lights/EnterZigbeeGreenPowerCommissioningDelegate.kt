package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class EnterZigbeeGreenPowerCommissioningDelegate(
    private val device: BluetoothDevice2,
    private val brightnessLevel: Int,
) {
    /**
     * Passes the stored brightnessLevel to enterZigbeeGreenPowerCommissioning as given; no range check is done
     * here.
     */
    fun enterZigbeeGreenPowerCommissioning(operations: DeviceOperations): Call<*> {
        return operations.enterZigbeeGreenPowerCommissioning(device, brightnessLevel)
    }
}
