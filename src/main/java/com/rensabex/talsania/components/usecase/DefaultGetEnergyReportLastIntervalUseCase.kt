/*
 * Loads the newest two composite energy reports for a group with one page request, treating index
 * 0 as the latest and index 1 as the previous report. When both exist, it derives a change result,
 * which is a Success only if both reports cover the same devices and Empty otherwise.
 * getLastIntervalEnergyReadings then wraps the latest report, the previous report and the change
 * into readings with zoned timestamps, or returns null when there is no latest report.
 */
package com.rensabex.talsania.components.usecase

import extensions.toZonedDateTime
import app.model2.EnergyReading
import app.model2.SyncResult
import app.model3.RevisionRef
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.CompositeEnergyReport
import repository.EnergyReportInterval
import repository.EnergyReportIntervalReadings
import repository.IntervalEnergyReadingsSource

class DefaultGetEnergyReportLastIntervalUseCase(
    private val sdk: TalsaNiaRepository
) : IntervalEnergyReadingsSource {
    private suspend fun getLastIntervalEnergyReports(
        group: Long,
        hoursBack: Int
    ): EnergyReportInterval = sdk.loadEnergyReportPage(group, hoursBack, 2)
        .let {
            // The change is built only when both pages are present, with prev passed as first and
            // last as second. Either report missing leaves the third element null.
            Triple(
                it.getOrNull(0),
                it.getOrNull(1),
                it.getOrNull(0)
                    ?.let { last -> it.getOrNull(1)?.let { prev -> last to prev } }
                    ?.let { (last, prev) -> buildEnergyReportChange(prev, last) }
            )
        }
        .let { EnergyReportInterval(it.first, it.second, it.third) }

    private fun buildEnergyReportChange(
        first: CompositeEnergyReport,
        second: CompositeEnergyReport
    ): SyncResult {
        val groupBeforeRes = first.reports.map { RevisionRef(it.deviceAddress) }
        val groupAfterRes = second.reports.map { RevisionRef(it.deviceAddress) }

        // A different device count between the two reports can never match, so this returns Empty
        // before sorting.
        if (groupBeforeRes.size != groupAfterRes.size) return SyncResult.Empty

        // Both address lists are sorted by raw value, so the equality check ignores the order in
        // which devices appear in each report.
        val ordered1 =
            groupBeforeRes.sortedWith(
                EnergyReportTimeComparator()
            )
        val ordered2 =
            groupAfterRes.sortedWith(
                SecondEnergyReportTimeComparator()
            )
        val allDevicesComplete = ordered1 == ordered2

        if (!allDevicesComplete) {
            return SyncResult.Empty
        }

        // The energy is later minus earlier. For example, prev 100 and last 130 give 30, spanning
        // prev.timestamp to last.timestamp.
        return SyncResult.Success(
            EnergyReading(
                second.energy.value - first.energy.value,
                first.timestamp.toZonedDateTime(),
                second.timestamp.toZonedDateTime()
            )
        )
    }

    override suspend fun getLastIntervalEnergyReadings(
        group: Long,
        hoursBack: Int
    ): EnergyReportIntervalReadings? {
        val (energyReportLast, energyReportPrev, changeResult) = getLastIntervalEnergyReports(
            group,
            hoursBack
        )
        return when {
            (energyReportLast == null) -> null

            else -> EnergyReportIntervalReadings(
                EnergyReading(
                    energyReportLast.energy.value,
                    energyReportLast.referentTimestamp.toZonedDateTime(),
                    energyReportLast.timestamp.toZonedDateTime()
                ),
                energyReportPrev?.let {
                    // The previous reading takes its start from the latest report's
                    // referentTimestamp, and its end from its own timestamp.
                    EnergyReading(
                        it.energy.value,
                        energyReportLast.referentTimestamp.toZonedDateTime(),
                        it.timestamp.toZonedDateTime()
                    )
                },
                changeResult,
                energyReportLast.timestamp.toZonedDateTime()
            )
        }
    }
}
