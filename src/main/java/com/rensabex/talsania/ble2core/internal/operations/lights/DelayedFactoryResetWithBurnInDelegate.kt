package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class DelayedFactoryResetWithBurnInDelegate(
    private val device: BluetoothDevice2,
    private val group: Destination.GroupDestination,
) {
    /**
     * Builds operations.delayedFactoryResetGroup for the stored device, addressed to a group destination rather
     * than a unicast one.
     */
    fun delayedFactoryResetWithBurnIn(operations: DeviceOperations): Call<*> {
        return operations.delayedFactoryResetGroup(device, group)
    }
}
