/*
 * Holds a device, destination and short network address so that turning on and moving to a level
 * can run on a later CwpCommands receiver.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class TurnOnAndMoveToLevel(
    private val device: BleDevice,
    private val destination: Destination,
    private val address: ShortNwkAddress
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * No level value is stored in this class.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.turnOnAndMoveToLevel(device, destination, address)
    }
}
