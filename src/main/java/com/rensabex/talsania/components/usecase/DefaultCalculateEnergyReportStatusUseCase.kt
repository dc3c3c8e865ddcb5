/*
 * Builds the energy report status for a group. Each group light, and each contributor that failed
 * to sync, is paired with a status computed from its reading in the group's energy report.
 */
package com.rensabex.talsania.components.usecase

import app.model3.ByteString
import model.DevicesEnergyReport
import repository.DeviceEnergyReportStatuses
import repository.EnergyReportFetcher
import app.repository2.TalsaNiaRepository

class DefaultCalculateEnergyReportStatusUseCase(
    private val talsaNia: TalsaNiaRepository,
) : EnergyReportFetcher {

    override suspend fun fetchReport(groupId: Long): DevicesEnergyReport? {

        val report = talsaNia.loadEnergy(id = groupId) ?: return null
        val group = talsaNia.loadGroupById(id = groupId)

        // Indexes readings by device address. If two readings share an address, the later one
        // wins.
        val lightsReportByAddress = report
            .reports
            .map { it.deviceAddress to it }
            .toMap()

        val lightsState = group
            .totalLights
            .map {
                it.macAddress to
                    DeviceEnergyReportStatuses.statusForLight(it, report, lightsReportByAddress[it.macAddress])
            }
            .toMap()

        val contributorsState = group
            .failedToSyncContributorLights
            .map {
                ByteString(it.bleMacAddress) to
                    DeviceEnergyReportStatuses.statusForReading(lightsReportByAddress[ByteString(it.bleMacAddress)])
            }
            .toMap()

        // When a key is in both maps, the contributor status replaces the light status. Keys keep
        // insertion order, lights first.
        val statuses = lightsState + contributorsState
        val reportStatus = DevicesEnergyReport(
            report,
            statuses.keys.toList(),
            statuses,
        )

        return reportStatus
    }
}
