/*
 * Captures a device and any Destination and forwards both to startFsm on the DeviceOperations
 * given to invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class NewStartAutoCalibrationZgpCallLambda(
    private val device: BluetoothDevice2,
    private val destination: Destination
) : Function1<DeviceOperations, Call<*>> {
    /**
     * Each call runs startFsm anew.
     */
    override fun invoke(ops: DeviceOperations) = ops.startFsm(device, destination)
}
