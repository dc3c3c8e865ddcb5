/*
 * Removes a light from an occupancy zone. removeFromZone connects through the light connector and
 * runs, inside a reference-counted state machine call keyed by the connected light's address, a
 * dim to 30, the removal, and a dim to 100. The removal sends a long BLE command with the zone
 * address and optionally reapplies zone and group configuration to the light. When the zone has
 * switches or sensors, it also updates the light's ZGP devices, sensors and switches. It always
 * deletes the light's local data and, once the zone has no lights left, removes the zone's ZGP
 * devices.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import app.ble.util.LightBleUtils
import app.command.CommandFactory
import app.config.values.LightConnector
import app.configuration.ConfigurationRoutine
import brightness.BrightnessControl
import app.endpoint.EndpointLists
import app.extensions.BleModelMappers
import app.factory2.RequestFactory
import app.alvobex.LightCallResubmitter
import app.model3.ApiServices
import app.model3.ByteString
import app.sdk.ProtocolVersions
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.doFinally
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.StopStartRebootBehavior
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import com.rensabex.talsania.sdk.internal.routines.configuration.asBoolValue
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromConfiguration
import com.rensabex.talsania.sdk.internal.routines.zone.connect
import com.rensabex.talsania.sdk.internal.routines.zone.removeZgpDevicesFromZone
import com.rensabex.talsania.sdk.internal.routines.zone.getGroupByMac
import com.rensabex.talsania.sdk.internal.routines.zone.getLightByMac
import com.rensabex.talsania.sdk.internal.routines.zone.getZoneById
import com.rensabex.talsania.sdk.internal.routines.zone.getZoneByMac
import com.rensabex.talsania.sdk.internal.routines.zone.dimLight
import com.rensabex.talsania.sdk.internal.routines.zone.removeByMac
import com.rensabex.talsania.sdk.internal.routines.zone.removeFromZone
import com.rensabex.talsania.sdk.internal.routines.zone.replaceGroupLightConfiguration
import com.rensabex.talsania.sdk.internal.routines.zone.resubmitGroupSwitchesToLightCall
import com.rensabex.talsania.sdk.internal.routines.zone.sendLongCommand

internal class LightOccupancyZoneDecommissioningSubroutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val brightness: BrightnessControl,
    private val deviceCache: LightConnector,
    stateMachine: RoutineFactory,
    private val zgpDecommissioning: CommandFactory,
    private val configurationRoutine: ConfigurationRoutine,
    private val sensorCommissioning: RequestFactory,
    private val switchCommissioning: LightCallResubmitter
) {
    /**
     * Wraps the supplied factory with a reference counter using StopStartRebootBehavior over the
     * BLE pipe; this property shadows the constructor parameter of the same name.
     */
    private val stateMachine = stateMachine.withReferenceCounter(StopStartRebootBehavior(blePipe))

    /**
     * Builds a deferred call that does nothing until execute(). Zone configuration is written
     * before group configuration.
     */
    private fun applyGroupConfiguration(mac: ByteString) = callOn {
        val light =
            localPipe
                .provideLightZoneApi()
                .getLightByMac(mac)
                .execute()
        val zone =
            localPipe
                .provideZoneSettingsApi()
                .getZoneByMac(mac)
                .execute()
        val zoneConfiguration =
            configurationRoutine.loadZoneConfiguration(zone).execute()
        // Occupancy sharing is switched off before the zone configuration is applied to the light
        val sensorSharingOption =
            zoneConfiguration
                .getValueFromConfiguration(
                    ProtocolVersions.instance.ZoneOccupancySharing
                )?.asBoolValue()
        // The option is null when the configuration lacks ZoneOccupancySharing or it is not a
        // boolean; then nothing is switched off.
        sensorSharingOption?.setValue(false)
        // Every property value of the zone configuration is passed on, not only the changed
        // option.
        val properties =
            zoneConfiguration.properties.map {
                it.value
            }
        configurationRoutine
            .replaceZoneLightListConfiguration(
                properties,
                zone,
                light
            ).execute()
        val group =
            localPipe
                .provideGroupApi()
                .getGroupByMac(mac)
                .execute()
        configurationRoutine
            .replaceGroupLightConfiguration(
                groups = group,
                light = light
            ).execute()
    }

    /**
     * Deferred call; applyGroup decides whether zone and group configuration are reapplied after
     * the long command.
     */
    private fun removeDeviceFromZone(
        light: Light,
        applyGroup: Boolean
    ) = callOn {
        val group =
            localPipe
                .provideGroupApi()
                .getGroupByMac(light.macAddress)
                .execute()
        val lightCache = deviceCache.connect(totalLights = group.totalLights)
        val zone =
            localPipe
                .provideZoneSettingsApi()
                .getZoneByMac(light.macAddress)
                .execute()
        blePipe
            .sendLongCommand(
                light = lightCache.bleLight,
                targetLight = BleModelMappers.toBleLight(light),
                zoneAddress = zone.zoneAddress,
                endpointList = EndpointLists.lightEndpoints(light)
            ).execute()

        if (applyGroup) {
            applyGroupConfiguration(light.macAddress).execute()
        }

        try {
            // The zone's switches and sensors are updated only when there are any
            if (zone.switchAndSensorCount > 0) {
                // The light command is built with the disconnect timeout and executed before the
                // ZGP devices are removed from the light.
                LightBleUtils
                    .buildLightCommand(
                        light,
                        TimeoutConfig.DISCONNECT_TIMEOUT
                    ).execute()

                // Sensor group request and switch resubmission are chained through doFinally after
                // the ZGP removal, sensors first and then switches, all run by the final
                // execute().
                zgpDecommissioning
                    .removeZgpDevicesFromLight(light.macAddress)
                    .doFinally {
                        sensorCommissioning
                            .createGroupRequest(light.macAddress, group)
                            .execute()
                    }.doFinally {
                        switchCommissioning
                            .resubmitGroupSwitchesToLightCall(
                                mac = light.macAddress,
                                group = group
                            ).execute()
                    }.execute()
            }
        } finally {
            // Local data of the light is removed even if updating the zone devices failed
            localPipe
                .provideSettingsApi()
                .removeByMac(light.macAddress)
                .executeQuietly()
            // includeNetwork is true; both local deletions run quietly so they proceed even after
            // a failure in the try block.
            localPipe
                .provideLightZoneApi()
                .removeFromZone(
                    light = light,
                    includeNetwork = true
                ).executeQuietly()
        }
        // The zone is read again by id because the zone object fetched earlier still holds the
        // count from before the removal.
        val zoneAfterRemoval =
            localPipe
                .provideZoneSettingsApi()
                .getZoneById(zone.id)
                .execute()
        // The zone has no lights left
        val occupancyOffInZone =
            zoneAfterRemoval.lightsCount == 0
        // For example, removing the zone's only light gives lightsCount 0 and the zone's ZGP
        // devices are removed; this is not reached when the try block threw.
        if (occupancyOffInZone) {
            zgpDecommissioning
                .removeZgpDevicesFromZone(zoneAfterRemoval.id)
                .executeQuietly()
        }
    }

    /**
     * Entry point; group lookup and connect happen outside the state machine call, so their
     * failures occur before any dimming.
     */
    fun removeFromZone(
        light: Light,
        reapplyGroup: Boolean
    ) {
        val group =
            localPipe
                .provideGroupApi()
                .getGroupByMac(light.macAddress)
                .execute()

        // The connected light's BLE address keys the state machine call, together with the group
        // mapped by BleModelMappers.toGroupWrapper.
        val lightCache = deviceCache.connect(totalLights = group.totalLights)
        stateMachine
            .runCall(
                lightCache.bleLight.address,
                BleModelMappers.toGroupWrapper(group)
            ) {
                // Dims the light to 30 before removal and to 100 after. Both run quietly, so a
                // failure does not stop the removal.
                brightness
                    .dimLight(
                        light.macAddress,
                        30
                    ).executeQuietly()
                // reapplyGroup is forwarded as applyGroup. If removal throws, the dim back to 100
                // is skipped because it is not in a finally block.
                removeDeviceFromZone(light, reapplyGroup).execute()
                brightness
                    .dimLight(
                        light.macAddress,
                        100
                    ).executeQuietly()
            }.execute()
    }
}
