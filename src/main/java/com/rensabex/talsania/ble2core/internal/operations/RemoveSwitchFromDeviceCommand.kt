/*
 * Defers removing the switch named by switchId from a device and returns the ByteArray ApiCall
 * from removeSwitchFromDevice unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class RemoveSwitchFromDeviceCommand(
    private val device: BleDevice,
    private val switchId: String
) : Command<ByteArray> {

    override fun invoke(cwp: CwpOperations): ApiCall<ByteArray> =
        cwp.removeSwitchFromDevice(device, switchId)
}
