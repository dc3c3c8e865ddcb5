/*
 * Stores a configuration string with its device and destination and sends them through whichever
 * CwpCommands instance later invokes this function.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SendConfiguration(
    private val device: BleDevice,
    private val destination: Destination,
    private val value: String
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * No parsing of the value happens here.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.sendConfiguration(device, destination, value)
    }
}
