/*
 * Defers an OTA upgrade start for one device; the returned ApiCall yields an OtaState.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ota.OtaState
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StartOtaUpgradeCall(private val device: BleDevice) : (CwpCommands) -> ApiCall<OtaState> {
    /**
     * The device is the only input.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<OtaState> {
        return receiver.startOtaUpgrade(device)
    }
}
