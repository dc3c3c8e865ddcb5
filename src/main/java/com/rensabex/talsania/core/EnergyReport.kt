package com.rensabex.talsania.core

import app.model3.ByteString
import java.util.Date

/**
 * The id defaults to 0 when not given, and data-class equality compares it too.
 */
data class EnergyReport(
    val id: Long = 0,
    val deviceName: String,
    val deviceAddress: ByteString,
    val timestamp: Date,
    val referentTimestamp: Date,
    val energyUsage: EnergyValue,
    val burningHours: EnergyValue,
    val bridgeDeviceAddress: ByteString
) {
    /** A light's report as the energy routine reads it through the light it is connected to. */
    constructor(
        displayName: String, deviceAddress: ByteString, timestamp: Date, referentTimestamp: Date,
        energy: EnergyValue, burningHours: EnergyValue, bleAddress: ByteString,
    ) : this(0, displayName, deviceAddress, timestamp, referentTimestamp, energy, burningHours, bleAddress)
}
