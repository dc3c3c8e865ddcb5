/*
 * Binds a current daylight setpoint string to a device and destination; invoke hands them to
 * CwpCommands and returns its byte-array call.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class SaveDaylightCurrentSetpoint(
    private val device: BleDevice,
    private val destination: Destination,
    private val value: String
) : (CwpCommands) -> ApiCall<ByteArray> {
    /**
     * Arguments follow the constructor order.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<ByteArray> {
        return receiver.saveDaylightCurrentSetpoint(device, destination, value)
    }
}
