package com.rensabex.talsania.sdk.internal.routines.energy

import api.ActivityApi
import api.GroupApi
import app.core.model.BleLight
import app.model3.ByteString
import app.model3.DeviceSettings
import app.model3.LocalIdValue
import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.EnergyValue
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.data.Group
import java.util.Date

// The project store's energy reports and the device cache under the names the energy routine
// gives them.

internal fun ActivityApi.latestReport(groupId: Long): Call<CompositeEnergyReport> = findLastByGroup(groupId)

internal fun ActivityApi.reportsBetween(groupId: Long, from: Date, to: Date): Call<List<CompositeEnergyReport>> =
    findByGroup(groupId, from, to)

internal fun ActivityApi.zoneReport(zoneId: Long): Call<CompositeEnergyReport> = findLastByZone(zoneId)

internal fun ActivityApi.pagedReports(groupId: Long, page: Int, pageSize: Int): Call<List<CompositeEnergyReport>> =
    findByGroup(groupId, page * pageSize, pageSize)

/** A report by its id. */
internal fun ActivityApi.reportById(id: Long): Call<CompositeEnergyReport> = find(id)

internal fun ActivityApi.saveReport(groupId: Long, report: CompositeEnergyReport): Call<CompositeEnergyReport> =
    createGroupEnergyReport(groupId, report)

/** The group a report belongs to. */
internal fun GroupApi.groupOfReport(reportId: Long): Call<Group> = findByEnergyReportId(reportId)

internal fun GroupApi.groupById(id: Long): Call<Group> = findById(LocalIdValue(id))

internal fun GroupApi.groupOfLight(address: ByteString): Call<Group> = findByLightAddress(MacAddress(address.bytes))

/** The light to connect through, of those the device cache picked from. */
internal fun ConnectableLight.execute(): BleLight = bleLight

/** The light the readings went through. */
internal val BleLight.bridgeAddress: ByteString get() = lightAddress

/** The energy a light had counted when its first report was taken. */
internal val DeviceSettings.energy: Double get() = energyReference

internal val DeviceSettings.burningHours: Double get() = burningHoursReference

internal val EnergyReport.energy: EnergyValue get() = energyUsage
