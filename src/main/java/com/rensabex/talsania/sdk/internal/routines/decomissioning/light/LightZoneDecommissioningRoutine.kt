/*
 * Removes a light from its zone, either through the full device-side flow or only in the local
 * store, and returns the zone as reloaded after the change. Both public methods first reject a
 * device that is found among devices but not among lights, raising IncompleteDevicesException.
 * They then resolve the light's zone by MAC address. The full removal picks one of two subroutines
 * from ZoneLightRules and refuses any other light. The local removal only detaches the zone's
 * light record.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.IncompleteDevicesException
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.flatMap as recoverWith
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import app.configuration.ConfigurationRoutine
import app.config.values.LightConnector
import app.emergency.EmergencySyncFactory
import brightness.BrightnessControl
import app.model3.ApiServices
import app.model3.ByteString
import model.isSameAddress
import app.factory2.RequestFactory
import app.alvobex.LightCallResubmitter
import app.command.CommandFactory
import app.zone.ZoneLightRules
import app.zone.ZoneStateFactory
import com.rensabex.talsania.sdk.internal.routines.zone.detachFromZone
import com.rensabex.talsania.sdk.internal.routines.zone.deviceByMacAddress
import com.rensabex.talsania.sdk.internal.routines.zone.devices
import com.rensabex.talsania.sdk.internal.routines.zone.lightByMacAddress
import com.rensabex.talsania.sdk.internal.routines.zone.lights
import com.rensabex.talsania.sdk.internal.routines.zone.zoneById
import com.rensabex.talsania.sdk.internal.routines.zone.zoneOfLight
import com.rensabex.talsania.sdk.internal.routines.zone.zones

internal class LightZoneDecommissioningRoutine(
    private val localPipe: ApiServices,
    blePipe: BleApi,
    brightness: BrightnessControl,
    deviceCache: LightConnector,
    stateMachine: RoutineFactory,
    zgpDecommissioning: CommandFactory,
    configurationRoutine: ConfigurationRoutine,
    sensorCommissioning: RequestFactory,
    switchCommissioning: LightCallResubmitter,
    emergencyTestSchedulingRoutine: EmergencySyncFactory,
) : ZoneStateFactory {

    /**
     * Built once from the constructor dependencies and reused by every switchable-light removal;
     * it receives all dependencies except the emergency scheduling one.
     */
    private val occupancyZoneSubroutine =
        LightOccupancyZoneDecommissioningSubroutine(
            localPipe,
            blePipe,
            brightness,
            deviceCache,
            stateMachine,
            zgpDecommissioning,
            configurationRoutine,
            sensorCommissioning,
            switchCommissioning,
        )

    /**
     * Handles the dimmable case and needs only the four dependencies passed here.
     */
    private val emergencyZoneSubroutine =
        LightEmergencyZoneDecommissioningSubroutine(localPipe, blePipe, deviceCache, emergencyTestSchedulingRoutine)

    override fun removeLightFromZone(lightMacAddress: ByteString, forceRemoval: Boolean): Call<Zone> = callOn {
        // Runs before the lookups below because a contributor-only device has no light record.
        // Without it, the lookup on the next lines would fail with a generic error instead of
        // IncompleteDevicesException.
        handleContributorOnlyLight(lightMacAddress).execute()
        val zone = localPipe.zones().zoneOfLight(lightMacAddress).execute()
        val light = localPipe.lights().lightByMacAddress(lightMacAddress).execute()
        when {
            // The switchable check is tried first, so a light that passes both checks takes the
            // occupancy path and forceRemoval is forwarded. The dimmable path ignores
            // forceRemoval.
            ZoneLightRules.isSwitchableIn(zone, light) -> occupancyZoneSubroutine.removeFromZone(light, forceRemoval)
            ZoneLightRules.isDimmableIn(zone, light) -> emergencyZoneSubroutine.decommissionLight(light)
            else -> throw UnsupportedOperationException(
                "Removing light from zone is supported only for lights with dimmable or emergency capabilities.",
            )
        }
        // The zone is fetched again by id instead of returning the earlier value, so callers see
        // the zone as stored after the removal.
        localPipe.zones().zoneById(zone.id).execute()
    }

    override fun removeLightFromZoneLocally(lightMacAddress: ByteString): Call<Zone> = callOn {
        handleContributorOnlyLight(lightMacAddress).execute()
        val zone = localPipe.zones().zoneOfLight(lightMacAddress).execute()
        // first throws NoSuchElementException if the zone holds no light with this address;
        // isSameAddress compares the stored and given MAC addresses.
        val zoneLight = zone.lights.first { zoneLight -> isSameAddress(zoneLight.macAddress, lightMacAddress) }
        // Only the local light record is detached and flagged with dirty = true; neither
        // subroutine runs here.
        localPipe.lights().detachFromZone(zoneLight, dirty = true).execute()
        localPipe.zones().zoneById(zone.id).execute()
    }

    private fun handleContributorOnlyLight(lightMacAddress: ByteString) = callOn {
        if (isContributorOnly(lightMacAddress).execute()) {
            throw IncompleteDevicesException("Can't remove contributor only device from zone")
        }
    }

    // A device that is not stored as a light but is found among the other devices only contributes to the zone.
    private fun isContributorOnly(lightMacAddress: ByteString): Call<Boolean> {
        // A successful light lookup maps to false, so a stored light is never treated as
        // contributor-only.
        val deviceCall = localPipe.lights().lightByMacAddress(lightMacAddress).mapSuccess { false }

        // The lambda passed to the aliased flatMap does a device lookup and maps its success to
        // true. If neither lookup succeeds, the returned call cannot yield true, and the check at
        // the top of each public method fails.
        return deviceCall.recoverWith {
            localPipe.devices().deviceByMacAddress(lightMacAddress).mapSuccess { true }
        }
    }
}
