/*
 * Defers connecting to one BLE device; invoking it with an executor returns the ApiCall of
 * DeviceConnection from CwpOperations.connect.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.DeviceConnection

internal class ConnectCall(
    private val device: BleDevice,
) : (CwpOperations) -> ApiCall<DeviceConnection> {
    override fun invoke(executor: CwpOperations): ApiCall<DeviceConnection> =
        executor.connect(device)
}
