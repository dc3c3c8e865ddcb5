/*
 * Stores a translation table string with its device and destination, forwarding them to a
 * CwpCommands receiver when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SendTranslationTable(
    private val device: BleDevice,
    private val destination: Destination,
    private val value: String
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * The string reaches the receiver unchanged.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.sendTranslationTable(device, destination, value)
    }
}
