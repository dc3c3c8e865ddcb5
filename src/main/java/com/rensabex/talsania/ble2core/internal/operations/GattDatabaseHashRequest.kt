/*
 * Ties a BleDevice to the receiver's gattDatabaseHash call, deferred until invoke, whose result
 * comes back as an ApiCall of bytes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class GattDatabaseHashRequest(private val bleDevice: BleDevice) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.gattDatabaseHash(bleDevice)
}
