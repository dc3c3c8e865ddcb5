package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import app.device.api.DeviceOperations
import java.io.File

/**
 * Wraps an upload so it can be handed to anything that takes a (DeviceOperations) -> Call<*>.
 */
class UploadOtaImageCall(
    private val device: BluetoothDevice2,
    private val file: File,
    private val progress: (Int) -> Unit
) : (DeviceOperations) -> Call<*> {

    /**
     * The progress callback is passed straight through to the delegate.
     */
    override fun invoke(delegate: DeviceOperations) =
        delegate.uploadFirmware(device, file, progress)
}
