/*
 * Captures a gateway serial-number read as a function of CwpCommands, fixing the device and
 * destination type before a receiver is supplied.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ReadGatewaySerialNumberCall(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpCommands) -> ApiCall<String> {
    /**
     * Passes both stored values through unchanged.
     */
    override fun invoke(receiver: CwpCommands): ApiCall<String> {
        return receiver.readGatewaySerialNumber(device, destinationType)
    }
}
