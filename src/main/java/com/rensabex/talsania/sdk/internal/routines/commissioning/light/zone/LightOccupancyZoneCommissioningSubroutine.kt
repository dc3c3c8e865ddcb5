/*
 * Moves a light into a destination zone, updating both the local store in localPipe and the light
 * over BLE. moveToZone is the entry point. It first rejects zones that fail ensureNoZgpDevice,
 * then connects to the group's lights. Inside stateMachine.runCall it detaches the light from its
 * old zone, or from its group's daylight areas, and then runs moveDeviceToZone. The private
 * helpers each return a Call built with callOn that the caller executes, so their order in
 * moveToZone is the order of their effects.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light.zone

import app.config.values.LightConnector
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.doFinally
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.core.loop
import com.rensabex.talsania.sdk.ext.hasUnsupportedSensor
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import com.rensabex.talsania.sdk.internal.routines.configuration.asBoolValue
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromConfiguration
import com.rensabex.talsania.sdk.internal.routines.zone.LightZoneEndpointAssignmentSubroutine
import com.rensabex.talsania.sdk.internal.routines.zone.ZoneContainsZgpDeviceError
import app.configuration.ConfigurationRoutine
import app.repository3.ZoneRepository
import app.core.model.BleLight
import endpoints.endpointsOf
import lights.buildLightCommand
import lights.isPowerCapable
import lights.lightBle
import mappers.toBleLight
import mappers.toGroupWrapper
import app.model3.LocalPipe
import app.factory2.RequestFactory
import app.configuration2.ConfigurationProperty
import app.alvobex.LightCallResubmitter
import app.command.CommandFactory

internal class LightOccupancyZoneCommissioningSubroutine(
    private val localPipe: LocalPipe,
    private val blePipe: BleApi,
    private val switchCommissioningRoutine: LightCallResubmitter,
    private val sensorCommissioningRoutine: RequestFactory,
    private val zgpDecommissioningRoutine: CommandFactory,
    private val solnoTixRoutine: ZoneRepository,
    private val configurationRoutine: ConfigurationRoutine,
    private val deviceCache: LightConnector,
    private val stateMachine: RoutineFactory,
) {

    private val endpointAssignmentSubroutine = LightZoneEndpointAssignmentSubroutine(blePipe)

    fun moveToZone(light: Light, zone: Zone) {
        // This check runs before any lookup or BLE traffic, so a rejected zone leaves the light
        // and the store untouched.
        ensureNoZgpDevice(light, zone)

        val group = localPipe.groupApi.getGroupForLight(light.macAddress)
            .execute()
        // The connection is opened from the group's totalLights, and its bleLight is the target
        // passed to runCall and to the BLE steps below.
        val bleLight = deviceCache.connect(group.totalLights)
            .bleLight

        stateMachine.runCall(bleLight.address, group.toGroupWrapper()) {
            val currentZone = localPipe.zoneApi.getLightZone(light.macAddress)
                .valueOrNull()

            // A light already in a zone is taken out of it first; a light with no zone is instead
            // detached from its group's daylight areas. Either way, the move to the destination
            // follows.
            if (currentZone != null) {
                removeFromCurrentZone(bleLight, light, zone, currentZone).execute()
            } else {
                removeLightFromGroupDaylightAreas(group, light).execute()
            }
            moveDeviceToZone(bleLight, light, zone, group).execute()
        }.execute()
    }

    private fun ensureNoZgpDevice(light: Light, zone: Zone) {
        // Example: a power-capable light and a zone with switchAndSensorCount 2 throws. The same
        // light with a count of 0 passes, unless hasUnsupportedSensor(zone) is true.
        val isOccupancyDevice = hasUnsupportedSensor(zone)
            || (light.isPowerCapable() && zone.switchAndSensorCount > 0)
        if (isOccupancyDevice) throw ZoneContainsZgpDeviceError()
    }

    private fun moveDeviceToZone(
        bleLight: BleLight,
        light: Light,
        destinationZone: Zone,
        group: Group
    ) = callOn<Unit> {
        // Endpoint assignment on the device comes first; the configuration replacement and store
        // updates run only if it returns without throwing.
        endpointAssignmentSubroutine.assignDeviceToZoneEndpoints(
            bleLight,
            light,
            destinationZone,
            endpointsOf(light)
        )

        replaceZoneOrGroupLightConfiguration(
            group,
            destinationZone,
            light
        ).execute()

        // Later steps use the light as stored now, not the original argument.
        val updatedLight = localPipe.lightZoneApi.findByAddress(light.macAddress).execute()
        localPipe.lightZoneApi.addToZone(updatedLight, destinationZone).execute()
        // The light command is built from the reread light with TimeoutConfig.STEP_DELAY, after
        // the light has been added to the destination zone.
        updatedLight.buildLightCommand(TimeoutConfig.STEP_DELAY)
            .execute()

        // This runs last and uses the reread light, so the resubmission check sees the stored
        // state after the move.
        resubmitZgpDevicesToZone(updatedLight, destinationZone).execute()
    }

    /**
     * Chooses by destinationZone.lightsCount. A zone with 3 lights takes the zone-wide light
     * configuration, while an empty zone (count 0) takes the configuration of the group found in
     * moveToZone.
     */
    private fun replaceZoneOrGroupLightConfiguration(
        group: Group,
        destinationZone: Zone,
        light: Light
    ) = if (destinationZone.lightsCount > 0) {
        // move to existing zone
        configurationRoutine.replaceZoneLightConfiguration(destinationZone, light)
    } else {
        // move to new zone
        configurationRoutine.replaceGroupLightConfiguration(group, light)
    }

    private fun removeFromCurrentZone(
        bleLight: BleLight,
        light: Light,
        destinationZone: Zone,
        currentZone: Zone
    ) = callOn {
        // The long command carries the old zone's zoneAddress, so it acts on the zone being left,
        // not on the destination.
        blePipe.sendLongCommand(
            bleLight,
            light.toBleLight(),
            currentZone.zoneAddress,
            endpointsOf(light)
        ).execute()

        // Fetched before the try so the chained steps below can target the group of the zone being
        // left.
        val group = localPipe.groupApi.getGroupForZone(currentZone.id)
            .execute()

        // The store removal sits in the finally block, so the light leaves its zone in the store
        // even when the configuration update or a chained step throws.
        try {
            updateLightConfigurationWithDestinationZone(light, destinationZone)
                .doFinally { light.buildLightCommand(TimeoutConfig.DISCONNECT_TIMEOUT).execute() }
                .doFinally {
                    // Device removal for the light is followed by group-level sensor and switch
                    // requests, both using the group fetched above.
                    zgpDecommissioningRoutine.removeZgpDevicesFromLight(light.macAddress).execute()
                    sensorCommissioningRoutine.createGroupRequest(light.macAddress, group).execute()
                    switchCommissioningRoutine.resubmitGroupSwitchesToLightCall(
                        light.macAddress,
                        group
                    ).execute()
                }
                .doFinally { localPipe.lightApi.resetLight(light.macAddress).execute() }
                .execute()
        } finally {
            localPipe.lightZoneApi.removeFromZone(light).execute()
        }
    }

    /**
     * Runs removeLightFromSolnoTix once for each entry in group.daylightAreas; moveToZone calls
     * this only when the light has no current zone.
     */
    private fun removeLightFromGroupDaylightAreas(
        group: Group,
        light: Light,
    ) = loop(group.daylightAreas) { area ->
        solnoTixRoutine.removeLightFromSolnoTix(
            area.id,
            light.macAddress,
        ).execute()
    }

    private fun resubmitZgpDevicesToZone(
        light: Light,
        destinationZone: Zone
    ) = callOn<Unit> {
        val ia = light.lightBle()
        // Zone sensor and switch requests are sent only for an IaReady.Default value other than
        // Version10. Both go through executeQuietly rather than execute, unlike the steps in
        // moveDeviceToZone.
        if (ia != IaReady.Version10 && ia is IaReady.Default) {
            executeQuietly(
                sensorCommissioningRoutine.createZoneRequest(
                    light.macAddress,
                    destinationZone
                )
            )
            executeQuietly(
                switchCommissioningRoutine.resubmitZoneSwitchesToLightCall(
                    light.macAddress,
                    destinationZone
                )
            )
        }
    }

    private fun updateLightConfigurationWithDestinationZone(
        light: Light,
        destinationZone: Zone
    ) = callOn {
        val availableProperties = configurationRoutine.loadLightConfiguration(light)
            .execute()

        // The light's own ZoneOccupancySharing value is preferred, and the destination zone's is
        // loaded only when the light has none. If neither has it, the list below is just the
        // light's properties.
        val updatedListValue = availableProperties
            .getValueFromConfiguration("ZoneOccupancySharing")
            ?: configurationRoutine.loadZoneConfiguration(destinationZone)
                .execute()
                .getValueFromConfiguration("ZoneOccupancySharing")

        // The found value is set to false in place and prepended as a new property with id 0.
        // Because distinctBy keeps the first item per value name, it wins over any same-named
        // entry. For example, if the light holds values named A and B and the prepended one is
        // named A, the result is the prepended A, then B.
        val updatedPropertyList = updatedListValue
            ?.apply {
                asBoolValue().value = false
            }
            ?.run { listOf(ConfigurationProperty(0L, this)) }
            .orEmpty() + availableProperties.properties

        // Only the property values are passed on, and they replace the light's configuration
        // within the destination zone.
        availableProperties
            .copy(properties = updatedPropertyList.distinctBy { it.value.name })
            .properties
            .map { it.value }
            .run { configurationRoutine.replaceZoneLightListConfiguration(this, destinationZone, light) }
            .execute()
    }
}
