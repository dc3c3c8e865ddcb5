package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

/**
 * Accepts any Destination, unicast or not. The captured device and destination are passed
 * unchanged to clearAllZgpFilters on every invoke.
 */
class RemoveAllTranslationTableEntriesLambda(
    private val device: BluetoothDevice2,
    private val destination: Destination
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) = ops.clearAllZgpFilters(device, destination)
}
