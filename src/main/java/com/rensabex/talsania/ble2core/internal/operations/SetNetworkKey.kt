/*
 * Defers setting a network key on one device; unlike the byte-array operations, the result type is
 * NetworkKeyResponse.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.NetworkKeyResponse
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SetNetworkKey(
    private val device: BleDevice,
    private val value: String
) : (CwpCommands) -> ApiCall<NetworkKeyResponse> {
    /**
     * The key string is forwarded as given.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<NetworkKeyResponse> {
        return receiver.setNetworkKey(device, value)
    }
}
