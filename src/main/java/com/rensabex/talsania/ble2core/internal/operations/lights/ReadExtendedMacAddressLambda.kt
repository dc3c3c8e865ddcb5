package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * Needs only the device. Each invoke delegates to readExtendedMacAddress on the given ops.
 */
class ReadExtendedMacAddressLambda(
    private val device: BluetoothDevice2
) : Function1<DeviceOperations, Call<*>> {

    override fun invoke(ops: DeviceOperations) = ops.readExtendedMacAddress(device)
}
