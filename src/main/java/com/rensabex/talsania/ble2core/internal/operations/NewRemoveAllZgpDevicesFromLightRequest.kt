/*
 * Defers the receiver's newRemoveAllZgpDevicesFromLight for one BleDevice until invoke, then
 * returns that call's ApiCall of bytes without inspecting it.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NewRemoveAllZgpDevicesFromLightRequest(private val bleDevice: BleDevice) :
    (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.newRemoveAllZgpDevicesFromLight(
            bleDevice
        )
}
