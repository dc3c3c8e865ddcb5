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
)
