/*
 * Captures a switch's sink-table details and forwards them to CwpOperations.addSwitchToSinkTable
 * when invoked with an executor.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class AddSwitchToSinkTableCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val switchId: Long,
    private val sinkId: Long,
    private val switchLabel: String,
) : (CwpOperations) -> ApiCall<ByteArray> {
    /**
     * switchId and sinkId are both Long, so their order here must match the executor's signature.
     */
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addSwitchToSinkTable(
        device,
        shortNwkAddress,
        switchId,
        sinkId,
        switchLabel,
    )
}
