/*
 * Stores a BleDevice so the receiver's factoryReset is reached only when this function object is
 * invoked, not when it is built.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class FactoryResetRequest(
    private val bleDevice: BleDevice
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.factoryReset(
            bleDevice
        )
}
