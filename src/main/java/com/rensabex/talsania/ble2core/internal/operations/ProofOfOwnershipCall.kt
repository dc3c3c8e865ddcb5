/*
 * Reads a device's ProofOfOwnership on demand by forwarding the stored device to
 * readProofOfOwnership and returning that ApiCall unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.ProofOfOwnership
import com.rensabex.talsania.obdazo.BleDevice

internal class ProofOfOwnershipCall(
    private val device: BleDevice
) : Command<ProofOfOwnership> {

    override fun invoke(cwp: CwpOperations): ApiCall<ProofOfOwnership> =
        cwp.readProofOfOwnership(device)
}
