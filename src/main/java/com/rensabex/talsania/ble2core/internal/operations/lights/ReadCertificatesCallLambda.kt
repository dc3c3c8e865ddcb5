/*
 * Captures a device and four Boolean flags and forwards them to writeFlags with no checks, so
 * flag1 through flag4 map to its parameters by position.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations

class ReadCertificatesCallLambda(
    private val device: BluetoothDevice2,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val flag4: Boolean
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) =
        ops.writeFlags(device, flag1, flag2, flag3, flag4)
}
