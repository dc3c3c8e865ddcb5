/*
 * Variant of the remove-all request that also holds a Destination: invoke passes the BleDevice and
 * Destination to newRemoveAllZgpDevicesFromLightWithGroup and returns its ApiCall of bytes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NewRemoveAllZgpDevicesFromLightWithGroupRequest(
    private val bleDevice: BleDevice,
    private val destination: Destination
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.newRemoveAllZgpDevicesFromLightWithGroup(
            bleDevice,
            destination
        )
}
