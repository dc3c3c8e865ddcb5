package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import app.model3.ByteString

class NewReadZigbeeShortAddressCallDelegate(
    private val device: BluetoothDevice2,
    private val bytes: ByteString,
) {
    /**
     * Passes the stored ByteString to operations.readZigbeeShortAddress as is; no destination argument is
     * involved.
     */
    fun newReadZigbeeShortAddressCall(operations: DeviceOperations): Call<*> {
        return operations.readZigbeeShortAddress(device, bytes)
    }
}
