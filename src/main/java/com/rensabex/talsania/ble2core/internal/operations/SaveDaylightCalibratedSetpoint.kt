/*
 * Binds a calibrated daylight setpoint string to a device and destination, then forwards all three
 * to a CwpCommands receiver on invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SaveDaylightCalibratedSetpoint(
    private val device: BleDevice,
    private val destination: Destination,
    private val value: String
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * The value string is passed exactly as given.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.saveDaylightCalibratedSetpoint(device, destination, value)
    }
}
