/*
 * Reads the TwMin value for a device and destination type as a ConfigurationUpdate of a Double in
 * ColorTemperatureUnit through readTwMin.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.obdazo.BleDevice

internal class TwMinCall(
    private val device: BleDevice,
    private val destinationType: Destination.DestinationType
) : Command<ConfigurationUpdate<Double, ColorTemperatureUnit>> {

    /**
     * The return type is inferred from readTwMin.
     */
    override fun invoke(cwp: CwpOperations) = cwp.readTwMin(device, destinationType)
}
