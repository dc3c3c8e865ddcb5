/*
 * Holds a device, its short network address and a zone name, and passes them to
 * CwpOperations.addToZone when invoked with an executor.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class AddToZoneCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val zoneName: String,
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addToZone(
        device,
        shortNwkAddress,
        zoneName,
    )
}
