package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class DelayedFactoryResetDelegate(
    private val device: BluetoothDevice2,
    private val unicast: Destination.Unicast,
) {
    /**
     * Builds operations.delayedFactoryReset for the stored device and unicast destination, and
     * returns it as is.
     */
    fun delayedFactoryReset(operations: DeviceOperations): Call<*> {
        return operations.delayedFactoryReset(device, unicast)
    }
}
