/*
 * Decides a sync state for a group by comparing its newest energy report with the group's current
 * lights. The age of that report and whether the device set has changed since then map to one of
 * four ActionState values, and a group with no reports gives Loading.
 */
package com.rensabex.talsania.components.usecase

import extensions.minusMillis
import app.model3.RevisionRef
import app.repository2.TalsaNiaRepository
import repository.TimedEnergyFetcher
import java.util.Date
import java.util.concurrent.TimeUnit

class DefaultCheckNewEnergyReportUseCase(
    private val talsaNia: TalsaNiaRepository
) : TimedEnergyFetcher {

    override suspend fun check(groupId: Long): ActionState {
        // Page 0 with size 1, so at most one report is examined and it is taken as the last one.
        val energyReports = talsaNia.loadEnergyReportPage(groupId, 0, 1)
        val group = talsaNia.loadGroupById(groupId)

        if (energyReports.isNotEmpty()) {
            val lastReport = energyReports.first()
            // toHours truncates, so a report 3h59m old gives 3 and still counts as recent, while
            // one exactly 4h old gives 4 and does not.
            val hoursSinceLastSync =
                TimeUnit.MILLISECONDS.toHours(Date().minusMillis(lastReport.timestamp.time).time)
            // A report younger than four hours counts as recent
            val syncedRecently = hoursSinceLastSync < 4
            val syncedDevices = lastReport.reports.map { RevisionRef(it.deviceAddress) }
            val projectDevices = group.totalLights.map { RevisionRef(it.macAddress) }
            // The device set changed or a light was added after the last report
            val forceFullSync = syncedDevices.containsAll(projectDevices).not() ||
                    (projectDevices.containsAll(syncedDevices).not()) ||
                    group.totalLights.any { it.createdAt.after(lastReport.timestamp) }

            // Recent and changed gives Failed, recent only gives Succeeded, changed only gives
            // Idle, and neither gives Loading.
            return when {
                syncedRecently && forceFullSync -> ActionState.Failed
                syncedRecently -> ActionState.Succeeded
                forceFullSync -> ActionState.Idle
                else -> ActionState.Loading
            }
        }

        return ActionState.Loading
    }

    companion object
}
