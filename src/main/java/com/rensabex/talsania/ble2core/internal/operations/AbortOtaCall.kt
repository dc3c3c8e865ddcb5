/*
 * Defers an OTA abort for one BLE device. The stored device is handed to CwpOperations.abortOta
 * only when the object is invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ota.OtaResult
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class AbortOtaCall(
    private val device: BleDevice,
) : (CwpOperations) -> ApiCall<OtaResult> {
    override fun invoke(executor: CwpOperations): ApiCall<OtaResult> =
        executor.abortOta(device)
}
