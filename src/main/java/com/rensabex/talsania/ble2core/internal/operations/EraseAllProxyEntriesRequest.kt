/*
 * Holds a BleDevice and, when invoked with a CwpOperations receiver, forwards it to
 * eraseAllProxyEntries, returning that call's ApiCall of bytes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class EraseAllProxyEntriesRequest(
    private val bleDevice: BleDevice
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.eraseAllProxyEntries(
            bleDevice
        )
}
