/*
 * Builds a CSV export of a group's energy history. serialize loads a report, the profile state and
 * the group at the same time, then loads every composite report from the epoch up to that report's
 * timestamp. Each composite report becomes one row through formatRow, and a fixed header row goes
 * in front. formatRow takes the email and project name from the shared state for every row.
 */
package com.rensabex.talsania.ui.energy.export

import app.core.Resolver
import extensions.requireValue
import extensions.toZonedDateTime
import app.model3.RevisionRef
import app.model3.State
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.data.Group
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class EnergyReportCsvSerializer(private val talsaNia: TalsaNiaRepository) : Resolver {

    override suspend fun serialize(groupId: Long): String {
        val lines = coroutineScope {
            val reportDeferred = async { talsaNia.loadEnergyReportById(groupId) }
            val appStateDeferred = async { talsaNia.loadProfile() }
            val groupDeferred = async { talsaNia.loadGroupByEnergyReport(groupId) }

            val report = reportDeferred.await()
            val appState = appStateDeferred.await()
            val groupStatus = groupDeferred.await()
            // This query needs the group's id and the report's timestamp, so it can only start
            // after both awaits. Date(0) starts the range at the epoch.
            val reportsDeferred = async { talsaNia.loadEnergyBetween(groupStatus.groupId,Date(0), report.timestamp) }
            val reports = reportsDeferred.await()
            // Rows are joined with the platform line separator. With no reports, this gives an
            // empty string, so the output is only the header and a separator.
            reports.joinToString(System.lineSeparator()) {
                it.formatRow(
                        appState,
                        groupStatus
                )
            }
        }
        return listOf(
                "User ID",
                "Project Name",
                "Group Name",
                "Timestamp",
                "Energy used (kWH)",
                "Selected device ID",
                "Number of operative Fixtures in Group",
                "ID of all operative Devices in the Group"
        ).joinToString(",") + System.lineSeparator() + lines
    }

    private fun CompositeEnergyReport.formatRow(
            appState: State,
            groupStatus: Group
    ): String {
        val userEmail = appState.account.requireValue.email
        val projectName = appState.project.requireValue.name
        val groupName = groupStatus.name ?: ""
        val formattedTimestamp = timestamp.toZonedDateTime().toString()
        val energyUsed = energy.value.toString()
        // first() needs at least one inner report; an empty list throws NoSuchElementException.
        val selectedDeviceId = reports.first().bridgeDeviceAddress
        val numberOfNodes = reports.size.toString()

        // Each device address is wrapped in RevisionRef and the results are joined with commas
        // inside one pair of quotes, so the list stays a single CSV column.
        val nodeIds = "\"" + reports.map {
            RevisionRef(it.deviceAddress)
        }        .joinToString(",") + "\""

        // The field order matches the header columns.
        return listOf(
                userEmail,
                projectName.quote(),
                groupName.quote(),
                formattedTimestamp,
                energyUsed,
                selectedDeviceId,
                numberOfNodes,
                nodeIds
        ).joinToString(",")
    }

    // Wraps the value in quotes, doubling any embedded quotes for CSV.
    private fun String.quote(): String = "\"" + replace("\"", "\"\"") + "\""
}
