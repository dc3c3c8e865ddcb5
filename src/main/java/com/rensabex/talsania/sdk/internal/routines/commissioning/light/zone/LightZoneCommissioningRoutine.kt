/*
 * Moves a stored light into a stored zone and returns that zone as reread after the move.
 * openConnection loads both by address and id, asks ZoneLightRules which path applies, and hands
 * the work to one of two subroutines built once in the constructor from the shared dependencies. A
 * failure in the chosen path, or a light matching neither rule, ends the call with an exception
 * instead of a zone.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light.zone

import app.config.values.LightConnector
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import app.connection.ConnectionOpener
import app.configuration.ConfigurationRoutine
import app.repository3.ZoneRepository
import app.emergency.EmergencySyncFactory
import app.model3.LocalPipe
import app.model3.ByteString
import app.zone.ZoneLightRules
import app.factory2.RequestFactory
import app.alvobex.LightCallResubmitter
import app.command.CommandFactory
import model.ZoneId

/**
 * Only localPipe is kept as a field; every other constructor argument goes straight into the two
 * subroutines below.
 */
internal class LightZoneCommissioningRoutine(
    private val localPipe: LocalPipe,
    blePipe: BleApi,
    switchCommissioningRoutine: LightCallResubmitter,
    sensorCommissioningRoutine: RequestFactory,
    zgpDecommissioningRoutine: CommandFactory,
    solnoTixRoutine: ZoneRepository,
    configurationRoutine: ConfigurationRoutine,
    emergencyTestSchedulingRoutine: EmergencySyncFactory,
    deviceCache: LightConnector,
    stateMachine: RoutineFactory,
) : ConnectionOpener {

    private val emergencyZoneCommissioning = LightEmergencyZoneCommissioningSubroutine(
        localPipe,
        deviceCache,
        blePipe,
        emergencyTestSchedulingRoutine
    )

    private val occupancyZoneCommissioning = LightOccupancyZoneCommissioningSubroutine(
        localPipe,
        blePipe,
        switchCommissioningRoutine,
        sensorCommissioningRoutine,
        zgpDecommissioningRoutine,
        solnoTixRoutine,
        configurationRoutine,
        deviceCache,
        stateMachine
    )

    override fun openConnection(lightMacAddress: ByteString, zoneId: ZoneId): Call<Zone> =
        callOn {
            // The rules checks and the chosen subroutine use the light as stored.
            val light = localPipe.lightZoneApi.findByAddress(lightMacAddress)
                .execute()

            val zone = localPipe.zoneApi.getZone(zoneId).execute()

            // Order matters here: isSwitchableIn is tested first, so a light that also passes
            // isDimmableIn goes to the occupancy subroutine.
            when {
                ZoneLightRules.isSwitchableIn(zone, light) ->
                    occupancyZoneCommissioning.moveToZone(light, zone)

                ZoneLightRules.isDimmableIn(zone, light) ->
                    emergencyZoneCommissioning.commission(light, zone)

                else -> throw UnsupportedOperationException(
                    "Moving light to zone is supported only for " +
                        "lights with dimmable or emergency capabilities."
                )
            }

            // The zone is read again by id so the returned value reflects the store after the
            // move, not the copy loaded before it.
            localPipe.zoneApi.getZone(zone.id).execute()
        }
}
