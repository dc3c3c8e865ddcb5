/*
 * Removes a device through runRemoveDevice with DecommissioningType.FALLBACK fixed, passing the
 * device, delete flag and address through unchanged.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.core.model.BleDevice
import app.model3.MacAddress
import com.rensabex.talsania.core.data.DecommissioningType

suspend fun AddLightsViewModel.runFallbackRemoval(
    device: BleDevice,
    delete: Boolean,
    macAddress: MacAddress
) {
    runRemoveDevice(
        device,
        delete,
        macAddress,
        DecommissioningType.FALLBACK
    )
}
