/*
 * Holds a BleDevice, a Destination.DestinationType and an integer level, passing all three in that
 * order to newAutoCalibrationLight on invoke.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class NewAutoCalibrationLightRequest(
    private val bleDevice: BleDevice,
    private val destinationType: Destination.DestinationType,
    private val level: Int
) : (CwpOperations) -> ApiCall<Unit> {
    /**
     * The result is an ApiCall of Unit, so no data value comes back from this request.
     */
    override fun invoke(receiver: CwpOperations): ApiCall<Unit> =
        receiver.newAutoCalibrationLight(
            bleDevice,
            destinationType,
            level
        )
}
