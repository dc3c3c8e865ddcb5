/*
 * Holds a device, its short network address and a pairing ID, and passes them to
 * CwpOperations.addZigbeeGreenPowerPairing when invoked with an executor.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class AddZigbeeGreenPowerPairingCall(
    private val device: BleDevice,
    private val shortNwkAddress: ShortNwkAddress,
    private val pairingId: Long,
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.addZigbeeGreenPowerPairing(
        device,
        shortNwkAddress,
        pairingId,
    )
}
