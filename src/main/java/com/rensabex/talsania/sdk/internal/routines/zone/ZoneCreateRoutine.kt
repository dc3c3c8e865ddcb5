/*
 * Creates a zone and commissions its lights. The zone record is first added through the local zone
 * settings API, with its address derived from the parent group. The first selected light's
 * capabilities then pick the occupancy or the emergency subroutine, and the zone is read back as
 * the result. If a commissioning step fails, the error handler reads the zone again and deletes it
 * only when it comes back empty.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import app.config.values.LightConnector
import brightness.BrightnessControl
import app.connection.ConnectionOpener
import app.light.remote.LightRemoteCommandApi
import app.model3.LocalPipe
import app.model3.RevisionRef
import app.sdk.SecureIds
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory

internal class ZoneCreateRoutine(
    private val localPipe: LocalPipe,
    brightness: BrightnessControl,
    lightZoneCommissioning: ConnectionOpener,
    deviceCache: LightConnector,
    stateMachine: RoutineFactory
) : LightRemoteCommandApi {

    /**
     * Both subroutines are built once and share the local pipe and the connection opener passed
     * in.
     */
    private val emergencyZoneCreateSubroutine = EmergencyZoneCreateSubroutine(localPipe, lightZoneCommissioning)
    private val occupancyZoneCreateSubroutine = OccupancyZoneCreateSubroutine(
        localPipe,
        brightness,
        lightZoneCommissioning,
        deviceCache,
        stateMachine,
    )

    /**
     * Creates a zone named [name] in the group with the given [id].
     * Fails with [MaxZoneNumberReachedError] when the group already holds 40 zones.
     */
    private fun createZoneCall(id: Long, name: String): Call<Zone> =
        localPipe.provideGroupApi().getGroupById(id).map { group ->
            if (group.zones.size >= 40) throw MaxZoneNumberReachedError()

            localPipe.provideZoneSettingsApi().add(
                id,
                Zone(
                    name = name,
                    zoneAddress = SecureIds.toZoneAddress(group),
                    taskLevel = group.taskLevel
                )
            )
        }

    override fun createZone(id: Long, name: String, lights: List<RevisionRef>): Call<Zone> =
        createZoneCall(id, name)
            .map { zone ->
                callOn {
                    // Only the first light decides the zone type; an empty lights list makes
                    // first() throw after the zone record was added, so the error handler below
                    // runs.
                    val light = localPipe.provideLightZoneApi().getLightById(lights.first().value)
                        .execute()

                    // Dimmable is checked before emergency, so a light with both capabilities gets
                    // an occupancy zone.
                    when {
                        light.capabilities.isDimmable -> occupancyZoneCreateSubroutine.createZone(id, zone, lights)
                        light.capabilities.isEmergency -> emergencyZoneCreateSubroutine.createZone(zone, lights)
                        else -> throw UnsupportedOperationException(
                            "Zone creation is supported only for lights with dimmable or emergency capabilities."
                        )
                    }

                    // Read back after commissioning so the caller gets the zone as stored, not the
                    // object created above.
                    localPipe.provideZoneSettingsApi().getZoneById(zone.id).execute()
                }.doOnError { err ->
                    val shift = localPipe.provideZoneSettingsApi()
                        .getZoneById(zone.id).execute()

                    // When the zone read back is empty, it is removed. The original
                    // error is then passed on.
                    if (shift.empty) {
                        localPipe.provideZoneSettingsApi().remove(zone).execute()
                    }
                }
            }

}
