/*
 * Holds a device and a raw byte payload. When invoked, it hands both to
 * CwpOperations.authenticationConfirmation and returns that method's ApiCall of bytes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class AuthenticationConfirmationCall(
    private val device: BleDevice,
    private val payload: ByteArray,
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> =
        executor.authenticationConfirmation(device, payload)
}
