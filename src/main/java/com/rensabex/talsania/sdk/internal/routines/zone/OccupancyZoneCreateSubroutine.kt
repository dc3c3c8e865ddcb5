/*
 * Creates an occupancy zone for a group: it loads the group and picks an online device from its
 * light total. Inside stateMachine.runCall for that device's address, it dims the whole group
 * fully up, then commissions each light into the zone and dims it. The loop's results are then
 * validated against the local pipe.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import app.config.values.LightConnector
import app.connection.ConnectionOpener
import extensions.toGroupWrapper
import app.model3.LocalPipe
import app.model3.RevisionRef
import brightness.BrightnessControl

class OccupancyZoneCreateSubroutine(
    private val localPipe: LocalPipe,
    private val brightness: BrightnessControl,
    private val lightZoneCommissioning: ConnectionOpener,
    private val deviceCache: LightConnector,
    private val stateMachine: RoutineFactory
) {
    fun createZone(groupId: Long, zone: Zone, lights: List<RevisionRef>) {
        val groupWrapper = localPipe.groups().findById(groupId).execute()
        val onlineDevice = deviceCache.findOnlineDevice(groupWrapper.totalLights).execute()

        stateMachine.runCall(onlineDevice.address, groupWrapper.toGroupWrapper()) {
            brightness.dimGroupFullUp(groupWrapper.groupId).executeQuietly()

            catchingLoop(lights) { macAddress ->
                lightZoneCommissioning.openConnection(macAddress.value, zone.id).execute()
                // The dim to 30 runs only after that light's openConnection execute returns, so a
                // light whose commissioning throws is not dimmed.
                brightness.dimLight(macAddress.value, 30).executeQuietly()
            }.execute()
                .validateResultsForZone(zone, localPipe)
        }.execute()
    }
}
