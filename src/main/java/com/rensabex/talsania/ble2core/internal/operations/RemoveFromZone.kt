/*
 * Defers a zone removal for one device until a CwpCommands receiver is given, returning that
 * receiver's raw-byte ApiCall.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class RemoveFromZone(
    private val device: BleDevice,
    private val address: ShortNwkAddress,
    private val value: String
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Arguments keep their constructor order: device, address, value.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.removeFromZone(device, address, value)
    }
}
