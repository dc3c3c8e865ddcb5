/*
 * Carries a Zigbee Green Power group id string for one device and forwards it to a CwpCommands
 * receiver.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SetZigbeeGreenPowerGroupId(
    private val device: BleDevice,
    private val value: String
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * No destination is involved here.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.setZigbeeGreenPowerGroupId(device, value)
    }
}
