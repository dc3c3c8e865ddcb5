/*
 * Destination-aware blink stop: device and destination are held until a CwpCommands receiver
 * invokes stopBlinkingWithSettings.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StopBlinkingWithSettings(
    private val device: BleDevice,
    private val destination: Destination
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * The result is passed back untouched.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.stopBlinkingWithSettings(device, destination)
    }
}
