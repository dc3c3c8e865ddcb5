/*
 * Mirror of the max request: the same BleDevice and Destination.DestinationType are passed to
 * newDimmingLevelMin instead, giving an ApiCall of Int.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NewDimmingLevelMinRequest(
    private val bleDevice: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpOperations) -> ApiCall<Int> {
    override fun invoke(receiver: CwpOperations): ApiCall<Int> =
        receiver.newDimmingLevelMin(bleDevice, destinationType)
}
