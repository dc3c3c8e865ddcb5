/*
 * Reads the calibrated daylight setpoint as a String by forwarding the device and destination type
 * to readDaylightCalibratedSetpoint when invoked.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ReadDaylightCalibratedSetpoint(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : Command<String> {

    override fun invoke(cwp: CwpOperations): ApiCall<String> =
        cwp.readDaylightCalibratedSetpoint(device, destinationType)
}
