/*
 * Takes the same three arguments as the plain auto-calibration request, but invoke routes them to
 * newAutoCalibrationLightWithZgp instead, with level unchecked in this class.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NewAutoCalibrationLightWithZgpRequest(
    private val bleDevice: BleDevice,
    private val destinationType: Destination.DestinationType,
    private val level: Int
) : (CwpOperations) -> ApiCall<Unit> {
    override fun invoke(receiver: CwpOperations): ApiCall<Unit> =
        receiver.newAutoCalibrationLightWithZgp(bleDevice, destinationType, level)
}
