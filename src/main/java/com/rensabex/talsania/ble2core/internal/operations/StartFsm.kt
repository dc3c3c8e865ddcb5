/*
 * Deferred start of the FSM on a device and destination, executed by whatever CwpCommands instance
 * invokes it.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StartFsm(
    private val device: BleDevice,
    private val destination: Destination
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Returns the receiver's byte-array call.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.startFsm(device, destination)
    }
}
