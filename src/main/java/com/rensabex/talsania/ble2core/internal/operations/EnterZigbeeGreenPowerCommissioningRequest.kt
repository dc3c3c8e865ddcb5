/*
 * Captures a BleDevice and a duration, then on invoke hands both to the receiver's
 * enterZigbeeGreenPowerCommissioning.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

/**
 * The duration is forwarded as given; this class applies no range check.
 */
internal class EnterZigbeeGreenPowerCommissioningRequest(
    private val bleDevice: BleDevice,
    private val duration: Int
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.enterZigbeeGreenPowerCommissioning(
            bleDevice,
            duration
        )
}
