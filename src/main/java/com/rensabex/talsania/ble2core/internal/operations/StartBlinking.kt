/*
 * Defers a blink start for one device, with no destination or settings, run through whichever
 * CwpCommands receiver invokes it.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StartBlinking(private val device: BleDevice) : (CwpCommands) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.startBlinking(device)
    }
}
