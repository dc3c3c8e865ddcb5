package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class FetchNetworkParametersDelegate(
    private val device: BluetoothDevice2,
) {
    /**
     * Returns operations.fetchNetworkParameters for the stored device; no other argument is passed.
     */
    fun fetchNetworkParameters(operations: DeviceOperations): Call<*> {
        return operations.fetchNetworkParameters(device)
    }
}
