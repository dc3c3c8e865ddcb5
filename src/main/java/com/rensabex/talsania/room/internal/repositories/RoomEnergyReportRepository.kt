/*
 * Saves and queries energy reports: a composite report row that holds per-device measurement rows
 * and is tied to a group through a DeviceRecord. Reads pass a MeasurementDao query result to
 * mappers.toCoreReport, or to toCoreReportEntry for a single device's entry.
 * createGroupEnergyReport writes the report row, then its record, then its measurements, and
 * finally reads the group's latest report back. Each public method runs through
 * executorService.execute with callbackExecutor and returns a Call.
 */
package com.rensabex.talsania.room.internal.repositories

import api.ActivityApi
import app.backup.MeasurementDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.mapper.getTextValue
import app.mapper.toDbText
import app.model.EnergyReport as CompositeEnergyReportEntity
import app.model.DeviceRecord
import app.model.EnergyMeasurement
import app.model3.ByteString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyReport
import task.runner.TaskRunner
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomEnergyReportRepository(
    private val dao: MeasurementDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper

) : ActivityApi {

    override fun findAllByGroup(id: Long): Call<List<CompositeEnergyReport>> {
        return executorService.execute(callbackExecutor) {
            dao.findAllByGroup(id)
                .map { mappers.toCoreReport(it) }
        }
    }

    override fun findLastByGroup(id: Long): Call<CompositeEnergyReport?> {
        return executorService.execute(callbackExecutor) {
            dao.findLatest(id)
                ?.let { mappers.toCoreReport(it) }
        }
    }

    override fun findByGroup(
        zone_id: Long,
        offset: Int,
        limit: Int
    ): Call<List<CompositeEnergyReport>> {
        return executorService.execute(callbackExecutor) {
            // offset and limit go to dao.findPage unchanged, with no check here on negative or
            // zero values.
            dao.findPage(zone_id, offset, limit)
                .map {
                    mappers.toCoreReport(it)
                }
        }
    }

    override fun createGroupEnergyReport(
        id: Long,
        report: CompositeEnergyReport
    ): Call<CompositeEnergyReport> {
        return executorService.execute(callbackExecutor) {
            // The report row is inserted first because its generated id is needed both by the
            // DeviceRecord and by every measurement row.
            val reportId = insertGroup(report)
            // Insert corresponding record
            dao.insertItem(
                DeviceRecord(reportId, id, Date(), Date(), null)
            )
            insertReports(report, reportId)
            // The result is the group's latest report, not a lookup by reportId, and
            // requireNotNull throws if the group has none.
            val result = requireNotNull(dao.findLatest(id))
            mappers.toCoreReport(result)
        }
    }

    override fun findLastByDevice(lightMacAddress: ByteString): Call<EnergyReport?> {
        return executorService.execute(callbackExecutor) {
            // The lookup uses the device address as stored text and maps a single device entry
            // instead of a composite report. The Call gives null when no entry exists.
            dao.findByCode(lightMacAddress.toDbText())?.let { mappers.toCoreReportEntry(it) }
        }
    }

    override fun findLastByZone(id: Long): Call<CompositeEnergyReport?> {
        return executorService.execute(callbackExecutor) {
            dao.findByRef(id)?.let { mappers.toCoreReport(it) }
        }
    }

    override fun findByGroup(
        zoneId: Long,
        from: Date,
        to: Date
    ): Call<List<CompositeEnergyReport>> {
        return executorService.execute(callbackExecutor) {
            dao.findBetween(zoneId, from, to)
                .map { mappers.toCoreReport(it) }
        }
    }

    override fun find(project_id: Long): Call<CompositeEnergyReport> {
        return executorService.execute(callbackExecutor) {
            // dao.findByOwner is tried first, and dao.findById is used with the same value only
            // when it returns null. If both are null, requireNotNull throws inside the call.
            val result = requireNotNull(dao.findByOwner(project_id) ?: dao.findById(project_id))
            mappers.toCoreReport(result)
        }
    }

    /**
     * Only the two timestamps come from the report. createdAt and updatedAt both get the current
     * time, updatedBy is null, and the dao's returned id becomes reportId.
     */
    private fun insertGroup(report: CompositeEnergyReport): Long {
        return dao.insertRecord(
            CompositeEnergyReportEntity(
                timestamp = report.timestamp,
                referentTimestamp = report.referentTimestamp,
                createdAt = Date(),
                updatedAt = Date(),
                updatedBy = null
            )
        )
    }
    /**
     * One EnergyMeasurement is written for each entry in report.reports, each pointing to
     * reportId. A report with three entries gives three rows, and an empty list writes none.
     * Current and referent values of energy usage and burning hours go into separate columns.
     */
    private fun insertReports(report: CompositeEnergyReport, reportId: Long) {
        report.reports.forEach { item: EnergyReport ->
            dao.insertEntity(
                EnergyMeasurement(
                    timestamp = item.timestamp,
                    currentEnergyValue = item.energyUsage.current,
                    referentEnergyValue = item.energyUsage.referent,
                    currentBurningHoursValue = item.burningHours.current,
                    referentBurningHoursValue = item.burningHours.referent,
                    deviceName = item.deviceName,
                    deviceAddress = item.deviceAddress.toDbText(),
                    bridgeDeviceAddress = item.bridgeDeviceAddress.getTextValue(),
                    referentTimestamp = item.referentTimestamp,
                    energyReportId = reportId,
                    createdAt = Date(),
                    updatedAt = Date(),
                    updatedBy = null
                )
            )
        }
    }
}
