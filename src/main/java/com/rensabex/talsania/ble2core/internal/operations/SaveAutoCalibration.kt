/*
 * Stores a device, destination and ShortNwkAddress, then on invoke passes all three to
 * saveAutoCalibration and returns its ByteArray ApiCall.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice

internal class SaveAutoCalibration(
    private val device: BleDevice,
    private val destination: Destination,
    private val shortNwkAddress: ShortNwkAddress
) : Command<ByteArray> {

    /**
     * Building this object calls nothing; the ApiCall is created only when invoke runs.
     */
    override fun invoke(cwp: CwpOperations): ApiCall<ByteArray> = cwp.saveAutoCalibration(
        device,
        destination,
        shortNwkAddress
    )
}
