/*
 * Moves a light into an emergency zone. It finds the light's group and uses a connectable light
 * from that group as the BLE target, then leaves the previous zone if there is one, both on the
 * device and in the local store. It then assigns the light to the new zone's endpoints, records
 * the membership, and re-applies emergency test schedules for each test type whose schedule
 * changed or whose test is still required. Schedule failures from all types are gathered and
 * rethrown together.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light.zone

import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode
import com.rensabex.talsania.sdk.internal.routines.zone.LightZoneEndpointAssignmentSubroutine
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException
import app.config.values.LightConnector
import app.emergency.EmergencySyncFactory
import endpoints.defaultEmergencyZoneLightEndpoints
import mappers.toBleLight
import app.model3.EmergencyTestType2 as EmergencyTestType
import app.model3.LocalPipe
import app.model3.EmergencyTestSchedule as TestSchedule

internal class LightEmergencyZoneCommissioningSubroutine(
    private val localPipe: LocalPipe,
    private val deviceCache: LightConnector,
    private val blePipe: BlePipe,
    private val emergencyTestSchedulingRoutine: EmergencySyncFactory,
) {
    private val zoneEndpointAssignment = LightZoneEndpointAssignmentSubroutine(blePipe)

    /**
     * The old schedule is the previous zone's schedule when the light had a zone, otherwise the
     * group's schedule for the same test type.
     */
    private fun getTestSchedule(group: Group, zone: Zone?, type: EmergencyTestType) =
        zone?.let { emergencyTestSchedulingRoutine.loadZoneTestSchedule(it.id, type).execute() }
            ?: run { emergencyTestSchedulingRoutine.loadGroupTestSchedule(group.groupId, type).execute() }

    /**
     * Even with identical schedules, an update is still needed when the light's commissioning
     * status says that type's test is required.
     */
    private fun TestSchedule.needsUpdate(new: TestSchedule, type: EmergencyTestType, light: Light) =
        this != new ||
            when(type) {
                EmergencyTestType.EmergencyFunction -> light.commissioningStatus.isFunctionTestRequired
                EmergencyTestType.EmergencyDuration -> light.commissioningStatus.isDurationTestRequired
            }

    private fun EmergencyTestType.applyTestSchedule(
        group: Group,
        light: Light,
        fromZone: Zone?,
        toZone: Zone,
        first: Boolean,
        synchronized: () -> Unit
    ) {
        val new = emergencyTestSchedulingRoutine.loadZoneTestSchedule(toZone.id, this).execute()
        val old = getTestSchedule(group, fromZone, this)
        if (old.needsUpdate(new, this, light)) {
            // Only the first schedule actually applied uses ALWAYS and calls synchronized, which
            // flips applied in the caller so later types use IF_NEEDED. For example, if the
            // function schedule needs no update, the duration schedule becomes the first and gets
            // ALWAYS.
            val mode = first.takeIf { it }?.let {
                synchronized.invoke()
                EmergencySynchronizeTimeMode.ALWAYS
            } ?: EmergencySynchronizeTimeMode.IF_NEEDED
            try {
                emergencyTestSchedulingRoutine.applyLightTestSchedule(light, new, mode).execute()
            } finally {
                // The burst delay runs after every type except the first declared one, and because
                // it sits in finally it runs even when applying fails.
                if(this != EmergencyTestType.values().first()) {
                    delay(TimeoutConfig.burstDelay).execute()
                }
            }
        }
    }

    private fun reapplyTestSchedulesIfNeeded(light: Light, fromZone: Zone?, toZone: Zone, group: Group) {
        var applied = false
        // Each type's failure is caught so the remaining types are still attempted, and the
        // unreachable MAC addresses from all failures are merged.
        val unreachable = buildList {
            for (type in EmergencyTestType.values()) {
                try {
                    type.applyTestSchedule(group, light, fromZone, toZone, applied.not()) { applied = true }
                } catch(e: FailedToApplyConfigurationException) {
                    addAll(e.macAddresses)
                }
            }
        }
        if(unreachable.isNotEmpty()) {
            throw FailedToApplyConfigurationException(unreachable)
        }
    }

    fun commission(light: Light, zone: Zone) {
        val group = localPipe.groupApi.fetchGroupOf(light.macAddress).execute()

        // Commands for the target light are sent through this connectable group member, which is
        // found from the group fetched by the light's MAC address.
        val bleLight = deviceCache.connectableLightOf(group.totalLights).device

        // A null result means the light had no zone, so nothing needs to be left and the old
        // schedule falls back to the group.
        val previousZone = localPipe.schemeApi.getZoneOf(light.macAddress).valueOrNull()
        previousZone?.let {
            // The command is addressed to the old zone's address with the default emergency
            // endpoints before the local zone record is removed.
            blePipe.sendLongCommand(
                bleLight, light.toBleLight(), it.zoneAddress, defaultEmergencyZoneLightEndpoints
            ).execute()
            localPipe.lightZoneApi.removeFromZone(light).execute()
        }
        zoneEndpointAssignment.assignDeviceToZoneEndpoints(
            bleLight, light, zone, defaultEmergencyZoneLightEndpoints
        )
        localPipe.lightZoneApi.addToZone(light, zone).execute()

        // The previous zone is passed so that the old schedule is read from where the light came
        // from.
        reapplyTestSchedulesIfNeeded(light, previousZone, zone, group)
    }
}
