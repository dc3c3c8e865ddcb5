package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * Binds a device and runs the delegate's startBlinking call for it.
 */
class ZigbeeReset(
    private val device: BluetoothDevice2,
) : (DeviceOperations) -> Call<*> {

    override fun invoke(delegate: DeviceOperations) =
        delegate.startBlinking(device)
}
