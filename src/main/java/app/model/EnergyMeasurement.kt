/*
 * One device's energy reading, with current energy and burning-hours values each paired with a
 * reference value and reference timestamp, linked to a report through energyReportId.
 */
package app.model

import java.util.Date

data class EnergyMeasurement(
    val id: Long = 0,
    val timestamp: Date,
    val currentEnergyValue: Double,
    val referentEnergyValue: Double,
    val currentBurningHoursValue: Double,
    val referentBurningHoursValue: Double,
    val deviceName: String,
    val deviceAddress: String,
    val bridgeDeviceAddress: String,
    val referentTimestamp: Date,
    val energyReportId: Long,
    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?,
)
