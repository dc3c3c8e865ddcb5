package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class SetNetworkKey(private val device: BluetoothDevice2, private val label: String) :
    (DeviceOperations) -> Call<*> {
    /**
     * Takes no Destination. setNetworkKey is addressed by the device alone.
     */
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.setNetworkKey(device, label)
    }
}
