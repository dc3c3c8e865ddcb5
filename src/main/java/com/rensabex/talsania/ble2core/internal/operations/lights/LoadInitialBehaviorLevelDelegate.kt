/*
 * Forwards a stored device and InitialConfiguration to operations.applyInitialConfiguration and
 * returns the resulting Call without change.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.InitialConfiguration
import app.device.api.DeviceOperations

class LoadInitialBehaviorLevelDelegate(
    private val device: BluetoothDevice2,
    private val configuration: InitialConfiguration,
) {
    /**
     * The configuration is fixed at construction, so repeated calls pass the same
     * InitialConfiguration object.
     */
    fun loadInitialBehaviorLevel(operations: DeviceOperations): Call<*> {
        return operations.applyInitialConfiguration(device, configuration)
    }
}
