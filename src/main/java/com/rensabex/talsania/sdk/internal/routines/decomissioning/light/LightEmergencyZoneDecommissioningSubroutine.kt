/*
 * Decommissions a light from an emergency zone by looking up the light's group and zone,
 * connecting through the cached light connector and sending a long BLE command that carries the
 * zone address. It then resets the light's local zone data to defaults, and finally applies the
 * group's emergency test schedules to the light. Schedules are applied one test type at a time in
 * registry order: the first schedule actually applied forces a time sync, and later ones sync only
 * if needed. Failures in individual test types are collected and rethrown as one exception only
 * after every type has been tried.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import app.config.values.LightConnector
import app.emergency.EmergencySyncFactory
import app.endpoint.EndpointLists
import app.extensions.BleModelMappers
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2 as EmergencyTestType
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException
import com.rensabex.talsania.sdk.internal.routines.zone.connect
import com.rensabex.talsania.sdk.internal.routines.zone.defaultsForRemoveFromZone
import com.rensabex.talsania.sdk.internal.routines.zone.durationTestEnabled
import com.rensabex.talsania.sdk.internal.routines.zone.functionTestEnabled
import com.rensabex.talsania.sdk.internal.routines.zone.getGroupByMac
import com.rensabex.talsania.sdk.internal.routines.zone.getZoneByMac
import com.rensabex.talsania.sdk.internal.routines.zone.sendLongCommand

internal class LightEmergencyZoneDecommissioningSubroutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val deviceCache: LightConnector,
    private val emergencyTestSchedulingRoutine: EmergencySyncFactory
) {

    /**
     * Returns false only when the zone schedule equals the group schedule and the matching test is
     * already enabled in the light's commissioning status. For example, equal schedules for
     * EmergencyFunction with functionTestEnabled false still give true.
     */
    private fun shouldApplyTestSchedule(
        testType: EmergencyTestType,
        light: Light,
        schedule: EmergencyTestSchedule,
        localSchedule: EmergencyTestSchedule
    ): Boolean {
        if (schedule == localSchedule) {
            val alreadyEnabled = when (testType) {
                EmergencyTestType.EmergencyFunction -> light.commissioningStatus.functionTestEnabled
                EmergencyTestType.EmergencyDuration -> light.commissioningStatus.durationTestEnabled
            }

            if (alreadyEnabled) {
                return false
            }
        }
        return true
    }

    private fun applyTestSchedule(
        zone: Zone,
        testType: EmergencyTestType,
        groupId: Long,
        light: Light,
        reapply: Boolean,
        markApplied: () -> Unit
    ) {
        // The zone schedule is loaded only for the comparison; the schedule written to the light
        // is the group one (localSchedule).
        val schedule = emergencyTestSchedulingRoutine
            .loadZoneTestSchedule(zone.id, testType)
            .execute()
        val localSchedule = emergencyTestSchedulingRoutine.loadGroupTestSchedule(groupId, testType).execute()

        // Skip when the schedule is unchanged and the test is already enabled on the light.
        if (shouldApplyTestSchedule(testType, light, schedule, localSchedule)) {
            // markApplied is called before the apply, so the caller's flag flips even if this
            // apply fails, and later test types then use IF_NEEDED.
            val syncTimeMode = if (reapply) {
                EmergencySynchronizeTimeMode.IF_NEEDED
            } else {
                markApplied()
                EmergencySynchronizeTimeMode.ALWAYS
            }
            try {
                emergencyTestSchedulingRoutine.applyLightTestSchedule(light, localSchedule, syncTimeMode).execute()
            } finally {
                // The burst delay separates consecutive test types and is skipped after the last
                // registry type; because it sits in finally, it also runs when the apply throws.
                if (testType != EmergencyTestType.Registry.all().last()) {
                    delay(TimeoutConfig.burstDelay).execute()
                }
            }
        }
    }

    private fun reapplyTestSchedulesIfNeeded(
        light: Light,
        zone: Zone,
        groupId: Long
    ) {
        var reapply = false // only the first applied schedule always syncs the time, later ones sync if needed
        // Collects the MAC addresses carried by each FailedToApplyConfigurationException; other
        // exception types are not caught and stop the loop at once.
        val failedMacAddresses = mutableListOf<Any?>()
        EmergencyTestType.Registry.all().forEach { testType ->
            try {
                // this will apply the test schedule one by one for each testType available, in case if certain testType
                // fails we perform the next testType and add the failed mac address a list marked as failed
                applyTestSchedule(zone, testType, groupId, light, reapply) { reapply = true }
            } catch (ex: FailedToApplyConfigurationException) {
                // we want to continue with configuration and not cancel if it fails
                failedMacAddresses.addAll(ex.lightMacAddresses)
            }
        }

        // Thrown only after all test types were attempted, so one failing type does not prevent
        // the rest.
        if (failedMacAddresses.isNotEmpty()) {
            throw FailedToApplyConfigurationException(failedMacAddresses.toList())
        }
    }

    /**
     * Group and zone are looked up first because connect needs the group's totalLights and the
     * command needs the zone address. Any failure before scheduling aborts with that exception.
     */
    fun decommissionLight(light: Light) {
        val group = localPipe
            .provideGroupApi()
            .getGroupByMac(light.macAddress)
            .execute()

        val zone = localPipe
            .provideZoneSettingsApi()
            .getZoneByMac(light.macAddress)
            .execute()

        // The returned cache's bleLight is the light that sends the command, while targetLight is
        // the one being decommissioned.
        val lightCache = deviceCache.connect(totalLights = group.totalLights)

        blePipe
            .sendLongCommand(
                light = lightCache.bleLight,
                targetLight = BleModelMappers.toBleLight(light),
                zoneAddress = zone.zoneAddress,
                endpointList = EndpointLists.defaultEndpoints()
            )
            .execute()

        localPipe
            .provideLightZoneApi()
            .defaultsForRemoveFromZone(
                light = light
            ).execute()

        // emergency test scheduling
        reapplyTestSchedulesIfNeeded(light, zone, group.groupId)
    }
}
