/*
 * Captures a sensor's proxy-table details and forwards them to CwpOperations.addSensorToProxyTable
 * when invoked with an executor.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class AddSensorToProxyTableCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val sensorId: Long,
    private val proxyId: Long,
    private val sensorLabel: String,
) : (CwpOperations) -> ApiCall<ByteArray> {
    /**
     * Both IDs are Long, so the compiler cannot catch a swap against the executor's parameter
     * order.
     */
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addSensorToProxyTable(
        device,
        shortNwkAddress,
        sensorId,
        proxyId,
        sensorLabel,
    )
}
