package app.model

import java.util.Date

/**
 * Row of `energy_report_to_zone`: links an energy report to a zone.
 */
data class EnergyReportToZone(
    val reportId: Long,
    val zoneId: Long,
    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?,
)
