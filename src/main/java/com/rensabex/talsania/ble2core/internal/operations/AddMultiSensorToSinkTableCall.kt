/*
 * Stores every argument of a multi-sensor sink-table entry. When invoked with a CwpOperations
 * executor, it passes them unchanged to addMultiSensorToSinkTable.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class AddMultiSensorToSinkTableCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val sensorId: Long,
    private val sinkId: Long,
    private val sensorLabel: String,
    private val sinkEndpoint: Long,
    private val sensorEndpoint: Long,
    private val groupId: Long,
    private val sinkLabel: String,
    private val multiSensorId: Long,
    private val zoneName: String,
) : (CwpOperations) -> ApiCall<ByteArray> {
    /**
     * Arguments are passed by position, and many share the Long or String type, so this order must
     * follow the executor method's signature; a swapped pair would still compile.
     */
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addMultiSensorToSinkTable(
        device,
        shortNwkAddress,
        sensorId,
        sinkId,
        sensorLabel,
        sinkEndpoint,
        sensorEndpoint,
        groupId,
        sinkLabel,
        multiSensorId,
        zoneName,
    )
}
