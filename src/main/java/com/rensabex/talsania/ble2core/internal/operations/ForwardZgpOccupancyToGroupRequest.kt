/*
 * Captures a BleDevice and a Destination and, on invoke, passes both in that order to
 * forwardZgpOccupancyToGroup on the receiver, returning its ApiCall.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ForwardZgpOccupancyToGroupRequest(
    private val bleDevice: BleDevice,
    private val destination: Destination
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.forwardZgpOccupancyToGroup(
            bleDevice,
            destination
        )
}
