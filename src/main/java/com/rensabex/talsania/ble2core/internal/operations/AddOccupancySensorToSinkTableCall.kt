/*
 * Captures an occupancy sensor's sink-table details and forwards them to
 * CwpOperations.addOccupancySensorToSinkTable when invoked with an executor.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class AddOccupancySensorToSinkTableCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val sensorId: Long,
    private val sinkId: Long,
    private val sensorLabel: String,
) : (CwpOperations) -> ApiCall<ByteArray> {
    /**
     * sensorId and sinkId are both Long, so their order here must match the executor's signature.
     */
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addOccupancySensorToSinkTable(
        device,
        shortNwkAddress,
        sensorId,
        sinkId,
        sensorLabel,
    )
}
