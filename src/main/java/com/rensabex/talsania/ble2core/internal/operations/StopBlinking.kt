/*
 * Defers stopping a device's blinking, with no destination or settings, through the CwpCommands
 * receiver given to invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StopBlinking(private val device: BleDevice) : (CwpCommands) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.stopBlinking(device)
    }
}
