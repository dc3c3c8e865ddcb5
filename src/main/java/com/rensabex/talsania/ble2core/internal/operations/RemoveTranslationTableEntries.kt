/*
 * Holds a device and destination type so that removing translation table entries can later run
 * against whichever CwpCommands instance invokes it.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class RemoveTranslationTableEntries(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Forwards both values without any checks.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.removeTranslationTableEntries(device, destinationType)
    }
}
