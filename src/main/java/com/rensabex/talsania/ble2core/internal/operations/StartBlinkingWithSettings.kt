/*
 * Destination-aware variant of the blink start: the stored device and destination go to
 * CwpCommands.startBlinkingWithSettings when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StartBlinkingWithSettings(
    private val device: BleDevice,
    private val destination: Destination
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Returns the receiver's call as it is.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.startBlinkingWithSettings(device, destination)
    }
}
