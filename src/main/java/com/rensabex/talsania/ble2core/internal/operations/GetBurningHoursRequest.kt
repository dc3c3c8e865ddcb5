/*
 * Captures a BleDevice and only a Destination.DestinationType rather than a full Destination, and
 * forwards both to the receiver's getBurningHours on invoke, returning its ApiCall of
 * BurningHours.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.BurningHours
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class GetBurningHoursRequest(
    private val bleDevice: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpOperations) -> ApiCall<BurningHours> {
    override fun invoke(receiver: CwpOperations): ApiCall<BurningHours> =
        receiver.getBurningHours(
            bleDevice,
            destinationType
        )
}
