/*
 * Captures a device, an image byte array and a File and forwards all three, unchanged and in that
 * order, to uploadFile on each invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import java.io.File

class PrepareOtaImageCallLambda(
    private val device: BluetoothDevice2,
    private val image: ByteArray,
    private val file: File
) : Function1<DeviceOperations, Call<*>> {
    override fun invoke(ops: DeviceOperations) = ops.uploadFile(device, image, file)
}
