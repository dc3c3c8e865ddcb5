/*
 * Decides whether a group's energy report is outdated. The answer is always false when any
 * contributor light failed to sync. Otherwise it is true only when the fetched report's overall
 * status is UNAVAILABLE and the group's start time is after that report's timestamp.
 */
package com.rensabex.talsania.components.usecase

import extensions.groupStartTime
import extensions.toZonedDateTime
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.components.models.DeviceEnergyReportStatus
import com.rensabex.talsania.core.data.Group
import repository.EnergyReportFetcher
import repository.LightFetcher

class DefaultIsEnergyReportOutdatedUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val calculateEnergyReportStatusUseCase: EnergyReportFetcher
) : LightFetcher {
    private suspend fun lastEnergyReportIsPartialAndBeforeLastNetworkRefresh(
        group: Group
    ): Boolean = calculateEnergyReportStatusUseCase.fetchReport(group.groupId)?.let {
        // Only plain UNAVAILABLE counts as partial. Both outdated statuses and AVAILABLE give
        // false.
        val isPartial = when (it.overallStatus) {
            DeviceEnergyReportStatus.UNAVAILABLE -> true
            DeviceEnergyReportStatus.AVAILABLE_OUTDATED,
            DeviceEnergyReportStatus.UNAVAILABLE_OUTDATED -> false

            DeviceEnergyReportStatus.AVAILABLE -> false
        }
        // A null group start time gives false here. A null fetched report makes the whole check
        // false.
        val isBeforeRefresh =
            group.groupStartTime()?.let { startTime -> startTime.isAfter(it.report.timestamp.toZonedDateTime()) }
                ?: false
        isPartial && isBeforeRefresh
    } ?: false

    override suspend fun isEnergyReportOutdated(groupId: Long): Boolean {
        val group = talsaNia.loadGroupById(groupId)
        return when {
            group.failedToSyncContributorLights.isNotEmpty() -> false

            else -> lastEnergyReportIsPartialAndBeforeLastNetworkRefresh(group)
        }
    }
}
