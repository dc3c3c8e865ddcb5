/*
 * Keeps only the target device; invoking it with a commands object returns that object's
 * validation call for the device.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ota.OtaResult
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ValidateOtaImageCall(
    private val bleDevice: BleDevice
) : (CwpCommands) -> ApiCall<OtaResult> {
    override fun invoke(commands: CwpCommands) = commands.validateOtaImage(bleDevice)
}
