/*
 * Keeps just the device and, on invocation, returns the commands object's reset call for that
 * device.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ZigbeeReset(
    private val bleDevice: BleDevice
) : (CwpCommands) -> ApiCall<ByteArray> {
    override fun invoke(commands: CwpCommands) = commands.zigbeeReset(bleDevice)
}
