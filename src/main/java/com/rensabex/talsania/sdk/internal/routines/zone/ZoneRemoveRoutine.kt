package com.rensabex.talsania.sdk.internal.routines.zone

import app.command.CommandFactory
import app.config.values.LightConnector
import app.configuration.ConfigurationRoutine
import app.configuration.SensingTarget
import brightness.BrightnessControl
import app.emergency.EmergencySyncFactory
import app.light.remote.LightStatusApi
import app.model3.ApiServices
import app.repository3.ZoneRepository
import app.zone.ZoneStateFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.IncompleteDevicesException
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException

/**
 * Before removing, a check ensures that the zone has no contributor lights that failed to sync.
 * Then, depending on the capabilities of the first light of the zone:
 *    1. dimmable lights are handled by the occupancy zone removal.
 *    2. emergency lights are handled by the emergency zone removal.
 * In both cases the zone is afterwards removed from the local database.
 */
internal class ZoneRemoveRoutine(
    private val localPipe: ApiServices,
    blePipe: BleApi,
    brightness: BrightnessControl,
    lightZoneDecommissioning: ZoneStateFactory,
    configurationRoutine: ConfigurationRoutine,
    solnoTixManagement: ZoneRepository,
    zgpDecommissioning: CommandFactory,
    deviceCache: LightConnector,
    stateMachine: RoutineFactory,
    enableZoneOccupancy: SensingTarget,
    emergencyTestSchedulingRoutine: EmergencySyncFactory
) : LightStatusApi {

    private val occupancyZoneRemoveSubroutine =
        OccupancyZoneRemoveSubroutine(
            localPipe = localPipe,
            blePipe = blePipe,
            brightness = brightness,
            lightZoneDecommissioning = lightZoneDecommissioning,
            configurationRoutine = configurationRoutine,
            solnoTixManagement = solnoTixManagement,
            zgpDecommissioning = zgpDecommissioning,
            deviceCache = deviceCache,
            stateMachine = stateMachine,
            enableZoneOccupancy = enableZoneOccupancy,
        )

    private val emergencyZoneRemoveSubroutine = EmergencyZoneRemoveSubroutine(
        localPipe = localPipe,
        blePipe = blePipe,
        lightZoneDecommissioning = lightZoneDecommissioning,
        deviceCache = deviceCache,
        emergencyTestSchedulingRoutine = emergencyTestSchedulingRoutine,
    )

    /**
     * This runs before any device work, so a zone with unsynced contributor lights is left
     * untouched.
     */
    private fun Zone.checkNoContributors() {
        if (failedToSyncContributorLights.isNotEmpty())
            throw IncompleteDevicesException("Can't remove zone with contributor only devices")
    }

    /**
     * Removes the zone from its devices and then locally. A zone without lights skips the device
     * steps and is only removed locally.
     */
    override fun removeZone(id: Long): Call<Unit> = callOn {
        val zone = localPipe.provideZoneSettingsApi().getZoneById(id).execute()
        zone.checkNoContributors()

        // Only FailedToApplyConfigurationException from emergency removal is deferred. Any other
        // exception aborts the call before the local removal.
        var gracefulError: FailedToApplyConfigurationException? = null
        if (zone.lights.isNotEmpty()) {
            val light = zone.lights.first()
            // Dimmable is checked before emergency, as on creation, so a light with both
            // capabilities goes to occupancy removal.
            when {
                light.capabilities.isDimmable -> occupancyZoneRemoveSubroutine.removeZone(zone)
                light.capabilities.isEmergency -> {
                    try {
                        emergencyZoneRemoveSubroutine.removeZone(zone)
                    } catch (err: FailedToApplyConfigurationException) {
                        gracefulError = err
                    }
                }

                else -> throw UnsupportedOperationException(
                    "Zone removal is supported only for lights with dimmable or emergency capabilities."
                )
            }
        }
        // The zone is removed locally even when applying the emergency configuration failed
        localPipe.provideZoneSettingsApi().remove(zone).execute()
        // This is rethrown after the local removal, so the caller sees a failure even though the
        // zone is already gone locally.
        gracefulError?.let { throw it }
    }
}
