/*
 * Holds a device and destination until invoke, then hands both unchanged to
 * notifyGatewayCommissioning and returns its ApiCall without further processing.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NotifyGatewayCommissioningCall(
    private val device: BleDevice,
    private val destination: Destination
) : Command<Unit> {

    override fun invoke(cwp: CwpOperations): ApiCall<Unit> =
        cwp.notifyGatewayCommissioning(device, destination)
}
