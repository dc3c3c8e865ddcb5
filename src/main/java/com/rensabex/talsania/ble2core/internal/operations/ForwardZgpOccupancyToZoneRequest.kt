/*
 * Like the group variant but with a zoneId as well: the BleDevice, Destination and zoneId are
 * stored and passed in that order to forwardZgpOccupancyToZone when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ForwardZgpOccupancyToZoneRequest(
    private val bleDevice: BleDevice,
    private val destination: Destination,
    private val zoneId: Int
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.forwardZgpOccupancyToZone(
            bleDevice,
            destination,
            zoneId
        )
}
