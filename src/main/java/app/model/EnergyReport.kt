/*
 * Holds one energy report's timestamps and who last updated it.
 */
package app.model

import java.util.Date

data class EnergyReport(
    val id: Long = 0,
    val timestamp: Date,
    val referentTimestamp: Date,
    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?
)
