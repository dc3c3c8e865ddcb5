/*
 * Defers leaving commissioning mode: the BleDevice is stored now, and
 * exitZigbeeGreenPowerCommissioning on the receiver is called only when invoke runs.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ExitZigbeeGreenPowerCommissioningRequest(private val bleDevice: BleDevice) :
    (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.exitZigbeeGreenPowerCommissioning(
            bleDevice
        )
}
