/*
 * Forwards the device to readFirmwareRevisionString on invoke, giving the revision as raw bytes
 * rather than a decoded String.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ReadFirmwareRevisionString(
    private val device: BleDevice
) : Command<ByteArray> {

    override fun invoke(cwp: CwpOperations): ApiCall<ByteArray> =
        cwp.readFirmwareRevisionString(device)
}
