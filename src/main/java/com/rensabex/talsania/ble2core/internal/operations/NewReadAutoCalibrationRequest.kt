/*
 * Stores a BleDevice and a Destination.DestinationType and, on invoke, forwards them to
 * newReadAutoCalibration; the ApiCall's value is a Short, unlike the Int of the dimming-level
 * requests.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NewReadAutoCalibrationRequest(
    private val bleDevice: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpOperations) -> ApiCall<Short> {
    override fun invoke(receiver: CwpOperations): ApiCall<Short> =
        receiver.newReadAutoCalibration(
            bleDevice,
            destinationType
        )
}
