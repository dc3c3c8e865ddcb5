/*
 * Defers starting coordination on one device; the receiver's ApiCall yields a String.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class StartCoordination(
    private val device: BleDevice
) : (CwpCommands) -> ApiCall<String> {
    /**
     * Only the device is forwarded.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<String> {
        return receiver.startCoordination(device)
    }
}
