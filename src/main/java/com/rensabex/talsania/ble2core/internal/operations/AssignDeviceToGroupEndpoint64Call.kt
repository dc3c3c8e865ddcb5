/*
 * Targets a device at a Destination and asks CwpOperations.assignDeviceToGroupEndpoint64 for the
 * call when invoked; it differs from the Endpoint80 variant only in which executor method it
 * calls.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class AssignDeviceToGroupEndpoint64Call(
    private val device: BleDevice,
    private val destination: Destination,
) : (CwpOperations) -> ApiCall<ByteArray> {
    override fun invoke(executor: CwpOperations): ApiCall<ByteArray> = executor.assignDeviceToGroupEndpoint64(
        device,
        destination,
    )
}
