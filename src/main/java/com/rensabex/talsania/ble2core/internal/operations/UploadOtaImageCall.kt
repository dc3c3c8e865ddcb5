/*
 * Holds a device and image file until invoked, then forwards them with the progress callback,
 * which it never calls itself, to the upload call.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ota.OtaResult
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice
import java.io.File

internal class UploadOtaImageCall(
    private val bleDevice: BleDevice,
    private val file: File,
    private val progress: (Float) -> Unit
) : (CwpCommands) -> ApiCall<OtaResult> {
    override fun invoke(commands: CwpCommands) = commands.uploadOtaImage(bleDevice, file, progress)
}
