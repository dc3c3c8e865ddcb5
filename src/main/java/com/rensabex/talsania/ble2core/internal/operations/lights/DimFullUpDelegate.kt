package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class DimFullUpDelegate(
    private val device: BluetoothDevice2,
    private val destination: Destination,
) {
    /**
     * Returns the startBlinking call for the stored device; the destination may be any Destination
     * kind.
     */
    fun dimFullUp(operations: DeviceOperations): Call<*> {
        return operations.startBlinking(device, destination)
    }
}
