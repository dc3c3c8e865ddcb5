/*
 * Moves a light into another zone by chaining ApiCall steps. The light and target zone are looked
 * up, then the light's group and the BLE device cached for that group, and the whole move runs
 * inside runRoutine for that device and configuration. Inside, the light first leaves its current
 * zone: BLE move, configuration reapplied with occupancy sharing off, ZGP decommission,
 * daylight-zone removal and removal of its details. Its configuration is then reset, it is
 * assigned to the new zone over BLE and locally, and the target zone's switches and sensors are
 * removed for it. The leftCurrentZone flag is shared across the chain and decides whether a
 * failure while leaving may be swallowed.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.BleDevice
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.data.Light
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.discardCallResult
import com.rensabex.talsania.core.ext.flatMapCall
import com.rensabex.talsania.core.ext.mapCall
import com.rensabex.talsania.core.ext.onErrorResumeCall
import app.util3.pairOf
import com.rensabex.talsania.sdk.ext.awaitResult
import com.rensabex.talsania.sdk.ext.configurationId
import com.rensabex.talsania.sdk.ext.zoneContainsZgpDevice
import com.rensabex.talsania.sdk.internal.routines.common.DeviceCache
import com.rensabex.talsania.sdk.internal.routines.common.StateMachine
import com.rensabex.talsania.sdk.internal.routines.common.runRoutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.sensor.SensorCommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.switch_.SwitchCommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.ConfigurationRoutine
import com.rensabex.talsania.sdk.internal.routines.decomissioning.zgp.ZgpDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.findProperty
import com.rensabex.talsania.sdk.internal.routines.toBool
import com.rensabex.talsania.sdk.internal.routines.zone.DaylightZoneRoutine
import com.rensabex.talsania.sdk.internal.routines.zone.ZoneContainsZgpDeviceError

internal class LightEditRoutine(
    private val localPipe: LocalPipe,
    private val blePipe: BlePipe,
    private val switchCommissioningRoutine: SwitchCommissioningRoutine,
    private val sensorCommissioningRoutine: SensorCommissioningRoutine,
    private val zgpDecommissioningRoutine: ZgpDecommissioningRoutine,
    private val daylightZoneRemoveRoutine: DaylightZoneRoutine,
    private val configurationRoutine: ConfigurationRoutine,
    private val deviceCache: DeviceCache,
    private val stateMachine: StateMachine,
) : LightRoutine {

    /**
     * Builds the move as one call whose result is the target zone reloaded from local storage once
     * every step has finished.
     */
    private fun moveLightToZoneCall(
        light: Light,
        zone: Zone,
    ): ApiCall<Zone?> {
        // The BLE device addressed below comes from deviceCache, looked up by the light's group
        // id, not from the light's own MAC address.
        return localPipe.groups()
            .groupOf(light.macAddress())
            .flatMapCall { group ->
                val bleDevice = BleDevice(
                    address = deviceCache.lookup(
                        group.groupId(),
                    ).macAddress(),
                )
                // The rest of the chain is the body of runRoutine, keyed by the state machine, the
                // cached device address and the group's configuration id.
                runRoutine(
                    stateMachine = stateMachine,
                    bleDeviceAddress = bleDevice.address(),
                    configurationId = group.configurationId(),
                ) {
                    // Stays false until the BLE move succeeds, and the error handler below reads
                    // it to choose between rethrowing and resuming.
                    var leftCurrentZone = false
                    localPipe.zones()
                        .zoneOf(light.macAddress())
                        .flatMapCall { currentZone ->
                            if (zone.zoneContainsZgpDevice()) {
                                // Thrown before any BLE traffic, and the handler below rethrows
                                // it, so a target zone holding a ZGP device stops the whole move.
                                throw ZoneContainsZgpDeviceError()
                            } else {
                                blePipe.moveLight(
                                    device = bleDevice.address(),
                                    serial = light.serial(),
                                    currentZoneId = currentZone.zoneIndex(),
                                )
                                    .flatMapCall {
                                        // From here on the light has left its current zone on the
                                        // device, so later failures in this branch are no longer
                                        // swallowed.
                                        leftCurrentZone = true
                                        // blockingGet waits for the configuration on the current
                                        // thread while the chain is running.
                                        val lightConfiguration = configurationRoutine
                                            .lightConfiguration(light)
                                            .blockingGet()
                                        // If the property is missing or not boolean, the safe
                                        // calls skip it and the configuration is applied
                                        // unchanged.
                                        lightConfiguration
                                            .findProperty("ZoneOccupancySharing")
                                            ?.toBool()
                                            ?.setValue(false)
                                        // Every item key is passed on, so the full configuration
                                        // is reapplied, not only the changed property.
                                        val configurationIds = lightConfiguration.items().map {
                                            it.key()
                                        }
                                        configurationRoutine.applyConfiguration(
                                            configurationIds,
                                            zone,
                                            light,
                                        )
                                    }
                                    .flatMapCall {
                                        zgpDecommissioningRoutine.decommission(listOf(light))
                                    }
                                    .flatMapCall {
                                        daylightZoneRemoveRoutine.removeLightFromDaylightZone(
                                            light.macAddress(),
                                        )
                                    }
                                    .flatMapCall {
                                        localPipe.lightDetails().removeLight(light.macAddress())
                                    }
                            }
                        }
                        // If leaving the current zone fails, clear the light's stored zone and go on.
                        .onErrorResumeCall { error ->
                            if (error is ZoneContainsZgpDeviceError || leftCurrentZone) throw error
                            // Only reached for errors raised before the BLE move finished, such as
                            // a failing zoneOf or moveLight; clearing the stored zone lets the
                            // light still be assigned below.
                            localPipe.zones().clearLightZone(light.macAddress()).discardCallResult()
                        }
                        .flatMapCall {
                            // A target zone with one or more switches gets a zone configuration
                            // reset, and one with zero switches falls back to a group reset.
                            if (zone.switchCount() > 0) {
                                configurationRoutine.resetZoneConfiguration(zone, light).discardCallResult()
                            } else {
                                configurationRoutine.resetGroupConfiguration(group, light)
                                    .discardCallResult()
                            }
                        }
                        .flatMapCall {
                            // The device is given the new zone index before the local store
                            // records the light in that zone.
                            blePipe.assignZone(bleDevice.address(), light.serial(), zone.zoneIndex())
                        }
                        .flatMapCall {
                            localPipe.lights().addLightToZone(light, zone)
                        }
                        .flatMapCall {
                            // Each removeSwitch, and after it each removeSensor, is awaited in
                            // turn, so these run one at a time for every entry of the target zone.
                            zone.switchConfigs().forEach {
                                switchCommissioningRoutine.removeSwitch(
                                    light.macAddress(),
                                    it.id(),
                                ).awaitResult()
                            }
                            zone.sensors().forEach {
                                sensorCommissioningRoutine.removeSensor(
                                    light.macAddress(),
                                    it.id(),
                                ).awaitResult()
                            }
                            // The zone is reloaded by id so the result reflects the light just
                            // added, rather than the zone object passed in.
                            localPipe.zones().zoneById(zone.id())
                        }
                }
            }
    }

    override fun moveLightToZone(
        macAddress: MacAddress,
        zoneId: Long,
    ): ApiCall<Zone?> {
        // The light is found by MAC address and the zone by id, and they are paired so the next
        // step receives both.
        return localPipe.lights()
            .lightOf(macAddress)
            .flatMapCall { light ->
                localPipe.zones()
                    .zoneById(zoneId)
                    .mapCall { zone ->
                        pairOf(light, zone)
                    }
            }
            .flatMapCall { (light, zone) ->
                moveLightToZoneCall(light, zone)
            }
    }
}
