/*
 * Deferred stop of the FSM on a device and destination, run through the CwpCommands instance given
 * to invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StopFsm(
    private val device: BleDevice,
    private val destination: Destination
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Returns the receiver's call.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.stopFsm(device, destination)
    }
}
