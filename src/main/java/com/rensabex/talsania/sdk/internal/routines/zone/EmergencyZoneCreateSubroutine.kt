/*
 * Commissions lights into an emergency zone: catchingLoop opens a connection for each light's MAC
 * value with the zone id, and validateResultsForZone checks the executed loop's results against
 * the API services.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.data.Zone
import app.connection.ConnectionOpener
import app.model3.ApiServices
import app.model3.RevisionRef

internal class EmergencyZoneCreateSubroutine(
    private val localPipe: ApiServices,
    private val lightZoneCommissioning: ConnectionOpener,
) {
    fun createZone(zone: Zone, lights: List<RevisionRef>) {
        catchingLoop(lights) { macAddress ->
            lightZoneCommissioning.openConnection(macAddress.value, zone.id).execute()
        }.execute().validateResultsForZone(zone, localPipe)
    }
}
