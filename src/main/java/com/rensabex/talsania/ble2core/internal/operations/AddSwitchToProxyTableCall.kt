/*
 * Forwards stored switch proxy-table details to CwpOperations.addSwitchToProxyTable when invoked
 * with an executor.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

/**
 * Unlike AddSensorToProxyTableCall, this takes no proxy ID; only the device, address, switch ID
 * and label are passed on.
 */
internal class AddSwitchToProxyTableCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val switchId: Long,
    private val switchLabel: String,
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addSwitchToProxyTable(
        device,
        shortNwkAddress,
        switchId,
        switchLabel,
    )
}
