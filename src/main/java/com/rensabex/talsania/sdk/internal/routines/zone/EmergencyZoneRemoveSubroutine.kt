/*
 * Removes an emergency zone in a fixed order: it re-applies the group's emergency test schedules
 * to the zone's lights where needed, writes the zone through an online device of the group, then
 * decommissions each zone light. Schedule failures are held back so the write and decommissioning
 * still run, and are thrown only at the end. A decommissioning error is thrown first and takes
 * precedence.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import app.model3.MacAddress
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.forEachErrorOrdered
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException
import com.rensabex.talsania.sdk.utils.TalsaNiaException
import app.config.values.LightConnector
import app.emergency.EmergencySyncFactory
import extensions.toBleZone
import app.logging.logDebugOf
import app.model3.ApiServices
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import app.zone.ZoneStateFactory

internal class EmergencyZoneRemoveSubroutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val lightZoneDecommissioning: ZoneStateFactory,
    private val deviceCache: LightConnector,
    private val emergencyTestSchedulingRoutine: EmergencySyncFactory
) {

    /**
     * Picks the lights that need the group schedule. When the zone and group schedules differ, all
     * of them do. When they are equal, only lights whose commissioning status lacks a schedule of
     * this test type do; for example, EmergencyDuration drops lights that already hold a duration
     * schedule.
     */
    private fun filterLights(
        zoneSchedule: EmergencyTestSchedule,
        localSchedule: EmergencyTestSchedule,
        zone: Zone,
        testType: EmergencyTestType2
    ) =
        if (zoneSchedule != localSchedule) {
            zone.lights
        } else {
            zone.lights.filter {
                when (testType) {
                    EmergencyTestType2.EmergencyFunction -> !it.commissioningStatus.hasFunctionTestSchedule()
                    EmergencyTestType2.EmergencyDuration -> !it.commissioningStatus.hasDurationTestSchedule()
                }
            }
        }


    private fun applyTestSchedule(
        groupId: Long,
        zone: Zone,
        testType: EmergencyTestType2,
        adjustTime: Boolean,
        flagTimeSynced: () -> Unit,
    ) {
        val zoneSchedule = emergencyTestSchedulingRoutine
            .loadZoneTestSchedule(zone.id, testType)
            .execute()

        val localSchedule = emergencyTestSchedulingRoutine
            .loadGroupTestSchedule(groupId, testType)
            .execute()

        val lights = filterLights(zoneSchedule, localSchedule, zone, testType)

        if (lights.isNotEmpty()) {
            // adjustTime stays false until some type has been applied, so the first applied type
            // uses ALWAYS and sets the flag, and later types use IF_NEEDED.
            val mode = if (adjustTime) {
                EmergencySynchronizeTimeMode.IF_NEEDED
            } else {
                flagTimeSynced.invoke()
                EmergencySynchronizeTimeMode.ALWAYS
            }
            emergencyTestSchedulingRoutine.applyZoneTestSchedule(zone.id, localSchedule, mode)
                .execute()
        }
    }

    /**
     * For example, if the first type has no lights to update, timeSynced stays false and the
     * second type still gets ALWAYS. A failing type's MACs are collected so that the other type is
     * still tried.
     */
    private fun reapplyTestSchedulesToZoneLightsIfNeeded(zone: Zone, groupId: Long) {
        var timeSynced = false
        val failedApplyForEntries = mutableListOf<Any?>()
        EmergencyTestType2.Registry.all().forEach { testType ->
            try {
                applyTestSchedule(groupId, zone, testType, timeSynced) {
                    timeSynced = true
                }
            } catch (e: FailedToApplyConfigurationException) {
                failedApplyForEntries.addAll(e.lightMacAddresses)
            }
        }
        if (failedApplyForEntries.isNotEmpty()) {
            throw FailedToApplyConfigurationException(failedApplyForEntries.toList())
        }
    }

    fun removeZone(zone: Zone) {
        val groupWrapper = localPipe.groups().findByZoneId(zone.id).execute()
        var cachedException: FailedToApplyConfigurationException? = null
        try {
            reapplyTestSchedulesToZoneLightsIfNeeded(zone, groupWrapper.groupId)
        } catch (e: FailedToApplyConfigurationException) {
            cachedException = e
        }

        // If finding the device or the write fails, the exception escapes here and any held
        // schedule failure is not thrown.
        val onlineDevice = deviceCache.findOnlineDevice(groupWrapper.totalLights).execute()
        blePipe.writeGpd(onlineDevice, zone.toBleZone(), zone.zoneAddress).execute()

        catchingLoop(zone.lights) {
            lightZoneDecommissioning.decommission(it.macAddress).execute()
        }.execute().forEachErrorOrdered { _, error ->
            logDebugOf(error, "Removing zone with id: ${zone.id} failed.")
            // A thrown error is logged and wrapped in ZoneRemovalPartial, which leaves the held
            // schedule failure below unthrown.
            throw TalsaNiaException.ZoneRemovalPartial(error)
        }
        cachedException?.let { throw it }
    }
}
