/*
 * Reads the current daylight setpoint as a String by forwarding the device and destination type to
 * readDaylightCurrentSetpoint when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ReadDaylightCurrentSetpoint(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : Command<String> {

    override fun invoke(cwp: CwpOperations): ApiCall<String> =
        cwp.readDaylightCurrentSetpoint(device, destinationType)
}
