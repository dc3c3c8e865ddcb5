/*
 * Deferred request that makes the destination treat ZGP occupancy as area occupancy, run by
 * passing in a CwpCommands receiver.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SetZgpOccupancyAsAreaOccupancy(
    private val device: BleDevice,
    private val destination: Destination
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Takes no value beyond device and destination.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.setZgpOccupancyAsAreaOccupancy(device, destination)
    }
}
