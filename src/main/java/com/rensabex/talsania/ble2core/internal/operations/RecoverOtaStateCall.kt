/*
 * Wraps OTA state recovery for one device as a function that any CwpCommands receiver can run.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ota.OtaState
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class RecoverOtaStateCall(private val device: BleDevice) : (CwpCommands) -> ApiCall<OtaState> {
    /**
     * Only the device is forwarded.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<OtaState> {
        return receiver.recoverOtaState(device)
    }
}
