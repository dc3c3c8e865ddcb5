/*
 * Binds one device so that any (DeviceOperations) -> Call<*> consumer can later run the delegate's
 * validateOtaImageCall for it.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import app.device.api.DeviceOperations

class ValidateOtaImageCall(
    private val device: BluetoothDevice2
) : (DeviceOperations) -> Call<*> {

    override fun invoke(delegate: DeviceOperations) = delegate.validateOtaImageCall(device)
}
