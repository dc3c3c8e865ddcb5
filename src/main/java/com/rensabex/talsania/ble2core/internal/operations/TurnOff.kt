/*
 * Defers turning off the destination on one device; invoking with CwpCommands yields that
 * receiver's byte-array ApiCall.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class TurnOff(
    private val device: BleDevice,
    private val destination: Destination
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * No level or address is needed.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.turnOff(device, destination)
    }
}
