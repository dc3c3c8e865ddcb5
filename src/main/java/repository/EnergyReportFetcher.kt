/*
 * A suspending lookup by group id that may return null instead of a report.
 */
package repository

import model.DevicesEnergyReport

interface EnergyReportFetcher {
    suspend fun fetchReport(groupId: Long): DevicesEnergyReport?
}
