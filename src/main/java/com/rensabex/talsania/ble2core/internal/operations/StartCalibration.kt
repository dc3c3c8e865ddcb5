/*
 * Starts calibration on a device and destination type; unlike the neighbouring operations it
 * yields a BleStream rather than an ApiCall.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.BleStream

internal class StartCalibration(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpCommands) -> BleStream {
    override fun invoke(receiver: CwpCommands): BleStream =
        receiver.startCalibration(device, destinationType)
}
