/*
 * Reads the gateway firmware id as a String for a device and destination type, deferring the
 * readGatewayFirmwareId call until invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class ReadGatewayFirmwareIdCall(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : Command<String> {

    override fun invoke(cwp: CwpOperations): ApiCall<String> = cwp.readGatewayFirmwareId(
        device,
        destinationType
    )
}
