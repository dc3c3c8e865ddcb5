/*
 * Captures a device plus optional image bytes and file, then asks prepareOtaImage for a
 * PreparedOtaImage when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ota.PreparedOtaImage
import com.rensabex.talsania.obdazo.BleDevice
import java.io.File

internal class PrepareOtaImageCall(
    private val device: BleDevice,
    private val otaImageData: ByteArray?,
    private val otaImageFile: File?
) : Command<PreparedOtaImage> {

    /**
     * Neither nullable value is checked here; both pass through unchanged, even when both are
     * null.
     */
    override fun invoke(cwp: CwpOperations) = cwp.prepareOtaImage(
        device,
        otaImageData,
        otaImageFile
    )
}
