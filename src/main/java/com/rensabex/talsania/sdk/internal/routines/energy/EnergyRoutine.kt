/*
 * Builds energy reports for groups of lights by reading each light's energy and burning-hours
 * counters over BLE and storing the results through the local activity and light-zone APIs. The
 * group-report call loads the group and connects to its lights, reads them, and fetches the latest
 * stored report. It then gives lights without a baseline one, taken from that report's referent or
 * else from the fresh readout, and saves a composite report that pairs current values with
 * baselines. The initial-report call instead stores each light's current readout as its baseline.
 * Reads run one after another, energy for every light before burning hours, with a delay after
 * each.
 */
package com.rensabex.talsania.sdk.internal.routines.energy

import app.core.model.BleLight
import app.config.values.LightConnector
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.EnergyValue
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.loop
import app.codec.util.rethrowIfInterrupted
import app.ble.response.BurningHoursValue
import app.ble.response.EnergyValue as EnergyReadout
import app.extensions.DateFactory
import extensions.toBleLight
import lightutils.isDimmable
import app.model3.ApiServices
import app.model3.DeviceSettings
import app.requests2.RequestFactory
import java.util.Date

internal class EnergyRoutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val deviceCache: LightConnector
) : RequestFactory {

    override fun createGroupRequest(groupId: Long) = localPipe.provideActivityApi().latestReport(groupId)
    override fun createHistoryRequest(groupId: Long, fromDate: Date, toDate: Date) =
        localPipe.provideActivityApi().reportsBetween(groupId, fromDate, toDate)
    override fun createZoneRequest(groupId: Long) = localPipe.provideActivityApi().zoneReport(groupId)
    override fun createPagedRequest(groupId: Long, page: Int, pageSize: Int) =
        localPipe.provideActivityApi().pagedReports(groupId, page, pageSize)
    override fun createDeviceRequest(reportId: Long) = localPipe.provideGroupApi().groupOfReport(reportId)
    override fun createSceneRequest(reportId: Long) = localPipe.provideActivityApi().reportById(reportId)

    override fun newGenerateGroupEnergyReportCall(groupId: Long) = callOn {
        // Establishing readouts
        val group = localPipe
            .provideGroupApi()
            .groupById(groupId)
            .execute()
        // The connection covers every light in the group, and the same light list is then read.
        val bleLight = deviceCache.connect(group.totalLights).execute()
        val readouts = readEnergyReport(bleLight, group.totalLights).execute()

        // Get present energy report
        val report = localPipe.provideActivityApi().latestReport(groupId).execute()

        // Determine time intervals
        val fromTime = DateFactory.now()
        // The reference time falls back in order: the stored report's referent time, then the
        // earliest createdAt among the group's lights, then now. For example, with no stored
        // report and lights created on two dates, the earlier date is used.
        val toTime = report?.referentTimestamp ?: group.totalLights.minByOrNull { it.createdAt }?.createdAt ?: fromTime

        // Setup an initial reference on the lights that have none
        setupInitialEnergyReportWhereNeededCall(readouts, report).execute()

        // Create the group energy report
        val baselined = readouts.mapKeys { (light, _) ->
            if (light.initialEnergyReport != null) light
            else report?.reports?.find { it.deviceAddress == light.macAddress }
                ?.let { light.copy(initialEnergyReport = DeviceSettings(it.energy.referent, it.burningHours.referent)) } ?: light
        }
        val newGroupReport = buildGroupReport(bleLight, baselined, fromTime, toTime)

        // Apply
        localPipe.provideActivityApi().saveReport(groupId, newGroupReport).execute()
    }

    override fun newGenerateInitialEnergyReport(lights: List<Light>) = callOn {
        val group = localPipe
            .provideGroupApi()
            .groupOfLight(lights.first().macAddress)
            .execute()
        // It connects to the whole group even though only the passed lights are read.
        val bleLight = deviceCache.connect(group.totalLights).execute()
        val readouts = readEnergyReport(bleLight, lights).execute()

        // Store the readouts as the initial energy report of each light
        for (light in lights) {
            // getValue cannot miss here, because readEnergyReport keys its map by these same
            // lights. A null readout means a failed read, and that light keeps whatever baseline
            // it had.
            val readout = readouts.getValue(light) ?: continue
            localPipe
                .provideLightZoneApi()
                .update(light.copy(initialEnergyReport = DeviceSettings(readout.energy, readout.burningHours)))
                .execute()
        }
    }

    private fun buildGroupReport(
        bleLight: BleLight,
        readouts: Map<Light, Readout?>,
        from: Date,
        to: Date
    ): CompositeEnergyReport {
        // The keys carry each light's baseline where one is known. A light that
        // has none gets its current readout as referent, so current equals referent.
        val reports = readouts.entries.mapNotNull { (key, readout) ->
            readout?.let { e ->
                EnergyReport(
                    displayName = key.name ?: "",
                    deviceAddress = key.macAddress,
                    timestamp = from,
                    referentTimestamp = key.createdAt,
                    energy = EnergyValue(
                        e.energy,
                        key.initialEnergyReport?.energy ?: e.energy
                    ),
                    burningHours = EnergyValue(
                        e.burningHours,
                        key.initialEnergyReport?.burningHours ?: e.burningHours
                    ),
                    bleAddress = bleLight.bridgeAddress
                )
            }
        }

        // Lights whose readout is null were dropped above, so the composite can list fewer lights
        // than the group holds.
        return CompositeEnergyReport(
            timestamp = from,
            referentTimestamp = to,
            reports = reports
        )
    }

    /**
     * Prefers the referent values from the stored report entry with the same MAC address and falls
     * back to the fresh readout. It throws only when neither exists, which the caller's condition
     * rules out.
     */
    private fun resolveEnergyReport(
        light: Light,
        readout: Readout?,
        report: CompositeEnergyReport?
    ): DeviceSettings = report?.reports?.find { it.deviceAddress == light.macAddress }?.let {
        DeviceSettings(it.energy.referent, it.burningHours.referent)
    } ?: when (readout) {
        null -> throw IllegalArgumentException("Cannot create initial energy report for ${light.macAddress} as it isn't possible read report")
        else -> DeviceSettings(readout.energy, readout.burningHours)
    }

    private fun readBurningHoursValueCall(bleLight: BleLight, light: Light): Call<Double?> =
        callOn {
            // Any failure, including a response of another type that fails the cast, yields null,
            // except that an interruption is rethrown.
            try {
                (blePipe.writeClusterCommand(bleLight, light.toBleLight()).execute() as BurningHoursValue).value
            } catch (e: Throwable) {
                e.rethrowIfInterrupted()
                null
            } finally {
                // The delay runs after every attempt, whether it succeeds or fails. Dimmable
                // lights wait pollInterval and the others wait readRetryDelay.
                delay(
                    if (light.isDimmable) {
                        TimeoutConfig.pollInterval
                    } else {
                        TimeoutConfig.readRetryDelay
                    }
                ).execute()
            }
        }

    private fun readEnergyValueCall(bleLight: BleLight, light: Light): Call<Double?> =
        callOn {
            // This follows the same pattern as the burning-hours read: a null result on failure, a
            // rethrow on interruption, and a delay in finally.
            try {
                (blePipe.getEnergyReport(bleLight, light.toBleLight()).execute() as EnergyReadout).value
            } catch (e: Throwable) {
                e.rethrowIfInterrupted()
                null
            } finally {
                delay(
                    if (light.isDimmable) {
                        TimeoutConfig.pollInterval
                    } else {
                        TimeoutConfig.readRetryDelay
                    }
                ).execute()
            }
        }

    private fun readEnergyReport(
        bleLight: BleLight,
        lights: List<Light>
    ) = callOn {
        // read energy
        val energyReport = lights.associateWith {
            readEnergyValueCall(bleLight, it).execute()
        }

        // read burning hours
        val burningHoursReport = energyReport.keys.associateWith {
            // Burning hours are read for every light, even those whose energy read failed. The
            // keys here are the lights without duplicates.
            readBurningHoursValueCall(bleLight, it).execute()
        }

        lights.associateWith {
            val energy = energyReport[it]
            val burningHours = burningHoursReport[it]

            // A light needs both values, so one failed read makes its whole Readout null.
            if (energy != null && burningHours != null) {
                Readout(energy, burningHours)
            } else {
                null
            }
        }
    }

    /**
     * Holds one light's raw energy and burning-hours counters as read over BLE.
     */
    private data class Readout(
        val energy: Double,
        val burningHours: Double
    )

    private fun setupInitialEnergyReportWhereNeededCall(
        readouts: Map<Light, Readout?>,
        report: CompositeEnergyReport?
    ) = readouts.entries.loop { (light, readout) ->
        if (light.initialEnergyReport == null && (readout != null || report?.reports?.any { it.deviceAddress == light.macAddress } == true)) {
            val energyReport = resolveEnergyReport(light, readout, report)

            localPipe
                .provideLightZoneApi()
                .update(light.copy(initialEnergyReport = energyReport))
                .executeQuietly()
        }
    }
}
