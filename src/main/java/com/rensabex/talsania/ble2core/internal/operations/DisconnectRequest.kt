/*
 * Wraps a BleDevice so that disconnecting it can be passed around as a function of a CwpOperations
 * receiver.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class DisconnectRequest(private val bleDevice: BleDevice) : (CwpOperations) -> ApiCall<BleDevice> {
    override fun invoke(receiver: CwpOperations): ApiCall<BleDevice> =
        receiver.disconnect(bleDevice)
}
