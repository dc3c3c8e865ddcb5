/*
 * Removes Green Power sensors and switches from BLE lights and deletes their local records. Each
 * public method loads the group, zone and light data through localPipe. It then does one of two
 * things: it clears all ZGP state from the lights through removeAllZgpDevicesCall, or it rewrites
 * the pairings that remain through removeZgpDevicePairings. Which one depends on the lights' BLE
 * protocol version and on how many devices are left. Every step runs with execute() inside a
 * callOn block, so each request finishes before the next one starts. Zone removal can hand off to
 * group removal or to the per-sensor and per-switch removals.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.zgp

import app.ble.util.LightBleUtils
import app.command.CommandFactory
import app.config.values.LightConnector
import app.configuration.SensingTarget
import configuration.disableGroupSensing
import configuration.disableLightSensing
import configuration.disableZoneSensing
import app.core.model.BleLight
import app.core.model.CommissioningOutcome
import extensions.toBleGroup
import extensions.toBleLight
import extensions.toBleModel
import extensions.toBleZone
import extensions.toGroupWrapper
import extensions.toLightSummary
import extensions.toLightWrapper
import extensions.toZoneWrapper
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.Sensor
import app.model3.Switch2
import app.repository3.ZoneRepository
import app.sdk.Destination
import app.util3.Tuple4
import app.util3.plusFourth
import app.util3.plusThird
import app.util3.toPair
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.UnreachableException
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.core.loop
import com.rensabex.talsania.sdk.ext.hasBleLight

/**
 * The public removal methods come from CommandFactory. Sensing is turned off through
 * enableZoneOccupancy, and SolnoTix entries are removed through solnoTixManagementRoutine.
 */
internal class ZgpDecommissioningRoutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val deviceCache: LightConnector,
    private val solnoTixManagementRoutine: ZoneRepository,
    private val enableZoneOccupancy: SensingTarget,
) : CommandFactory {

    // Deletes the group's sensors and switches that are no longer paired with any light.
    private fun cleanUpUnpairedZgpDevices(groupId: Long): Call<Unit> = callOn {
        // The group is loaded once, and then each sensor's and switch's pairings are queried one
        // by one.
        val group = localPipe.provideGroupApi().getGroup(groupId).execute()
        group.totalSensors.forEach { sensor ->
            val lightPairings = localPipe.provideTimerApi().getSensorPairings(sensor.id).execute().lights
            // A sensor that is still paired with at least one light is kept. Only orphans are
            // deleted.
            if (lightPairings.isEmpty()) {
                localPipe.provideSensorTypeApi().deleteSensor(sensor.id).execute()
            }
        }
        group.totalSwitches.forEach { switch ->
            val lightPairings = localPipe.provideTimerApi().getSwitchPairings(switch.id).execute().lights
            if (lightPairings.isEmpty()) {
                localPipe.provideSettingsApi().deleteSwitch(switch.id).execute()
            }
        }
    }

    /**
     * An UNKNOWN sensor type throws, which fails the whole removeZgpSensor call before any BLE
     * command is sent.
     */
    private fun resolveGpdType(sensor: Sensor): GpdType =
        when (sensor.type.typeIdentification) {
            SensorType.Type.MULTI -> GpdType.MULTI_SENSOR
            SensorType.Type.OCCUPANCY -> GpdType.OCCUPANCY_SENSOR
            SensorType.Type.UNKNOWN -> throw IllegalStateException("Cannot decommission a sensor with unknown type.")
        }

    private fun getIndividualSensorRemovalParams(sensorId: Long): Call<Tuple4<Group, Zone?, List<Light>, Sensor?>> =
        callOn {
            // A sensor that belongs to no zone gives a null zone. In that case the lights and
            // sensors fall back to the group totals. For example, a sensor in a zone with 2 lights
            // uses those 2 lights, not every light in the group.
            val zone = localPipe.provideZoneSettingsApi().getZoneOfSensor(sensorId).valueOrNull
            val group = localPipe.provideGroupApi().getGroupOfSensor(sensorId).execute()
            val lights = zone?.lights ?: group.totalLights
            val sensors = zone?.sensors ?: group.totalSensors
            // This is null when the sensor is not in the chosen list. Callers then skip all BLE
            // work and only delete the record.
            val sensor = sensors.firstOrNull { it.id == sensorId }
            group.toPair(zone).plusThird(lights).plusFourth(sensor)
        }

    private fun getIndividualSwitchRemovalParams(switchId: Long): Call<Tuple4<Group, Zone?, List<Light>, Switch2?>> =
        callOn {
            // This works the same way as the sensor lookup, with zone switches taking priority
            // over the group's switches.
            val zone = localPipe.provideZoneSettingsApi().getZoneOfSwitch(switchId).valueOrNull
            val group = localPipe.provideGroupApi().getGroupOfSwitch(switchId).execute()
            val lights = zone?.lights ?: group.totalLights
            val switches = zone?.switches ?: group.totalSwitches
            val switch = switches.firstOrNull { it.id == switchId }
            group.toPair(zone).plusThird(lights).plusFourth(switch)
        }


    /**
     * Each light gets its own removal request built for Version10. A failure is turned into
     * UnreachableException, and the loop's own execute() runs the requests in sequence.
     */
    private fun removeAllZgpDevices(lights: List<BleLight>, version: IaReady.Version10) {
        loop(lights) { light ->
            blePipe.createBuilder(version)
                .withLight(light)
                .mapError { UnreachableException(it) }
                .execute()
        }.execute()
    }

    private fun removeAllZgpDevicesCall(
        destination: Destination,
        unbind: Boolean,
        clearAttributes: Boolean,
        clearEndpoints: Boolean
    ): Call<Unit> = callOn {
        // Lights are handled per BLE protocol version.
        val associatedLights = destination.lights.groupBy { LightBleUtils.lightBle(it) }

        associatedLights.forEach { (lightBle, lights) ->
            val bleDestination = destination.toBleModel()
            // The connected light's bleLight is the one that receives the destination-wide
            // commands for every light in this version group.
            val realLight = deviceCache.connect(lights)

            // The Version10 path ignores the unbind and clearAttributes flags. It removes devices
            // light by light and then clears all ZGP filters.
            if (lightBle is IaReady.Version10) {
                // The requests go to every light in the group, unlike the Default path, which
                // talks only to the connected light.
                removeAllZgpDevices(lights.map(Light::toLightSummary), lightBle)
                blePipe.clearAllZgpFilters(realLight.bleLight, bleDestination).execute()
            } else if (lightBle is IaReady.Default) {
                // On the Default path the light leaves the network first. The attribute clear and
                // unbind steps are optional and follow the filter clear.
                blePipe.withHandler(lightBle).leaveNetwork(realLight.bleLight, bleDestination).execute()
                if (clearAttributes) {
                    blePipe.writeAttribute(realLight.bleLight, bleDestination).execute()
                }
                blePipe.clearAllZgpFilters(realLight.bleLight, bleDestination).execute()
                if (unbind) {
                    blePipe.withHandler(lightBle).unbindLight(realLight.bleLight, bleDestination).execute()
                    blePipe.withHandler(lightBle).unbindAll(realLight.bleLight, bleDestination).execute()
                }
            }

            // The endpoint write happens on both version paths.
            if (clearEndpoints) {
                blePipe.writeEndpoint(realLight.bleLight, bleDestination).execute()
            }
        }

    }

    private fun removeZgpDevice(
        light: BleLight,
        group: Group,
        outcome: CommissioningOutcome,
        type: GpdType
    ): Call<Unit> = callOn {
        // When the group holds at most one sensor or switch, which is the one being removed, all
        // ZGP state on the group is cleared and no pairings are rewritten. For example,
        // totalSwitchesAndSensors of 1 calls removeAllZgpDevicesCall with every flag set to false.
        if (group.totalSwitchesAndSensors <= 1) {
            removeAllZgpDevicesCall(
                destination = group.toGroupWrapper(),
                unbind = false,
                clearAttributes = false,
                clearEndpoints = false
            ).execute()
        } else {
            // When other devices remain, the pairings are rewritten from the sink table instead,
            // so those devices stay working.
            removeZgpDevicePairings(light, group, outcome, type).execute()
        }
    }

    private fun removeZgpDevicePairings(
        light: BleLight,
        group: Group,
        outcome: CommissioningOutcome,
        type: GpdType
    ): Call<Unit> = callOn {
        // Only a Default outcome carries a sink table. Any other outcome fails this call.
        if (outcome !is CommissioningOutcome.Default)
            throw IllegalArgumentException("Sink table is required for individual sensor removal!")
        val sinkTable = outcome.sinkTable
        // Commissioning runs on the connected light once for each light in the group, using the
        // same notification and sink table each time.
        group.totalLights.forEach { groupLight ->
            blePipe.commissionGpd(
                onLight = light,
                forLight = groupLight.toBleLight(),
                commissioningNotification = outcome.commissioningNotification,
                sinkTable = sinkTable,
                type = type
            ).execute()
            // There is a resetDelay pause after each light, so three lights add three delays.
            delay(TimeoutConfig.resetDelay).execute()
        }

    }

    override fun removeZgpSensor(sensorId: Long): Call<Unit> = callOn {
        val pack = getIndividualSensorRemovalParams(sensorId).execute()
        val group = pack.first
        val zone = pack.second
        val associatedLights = pack.third
        val sensor = pack.fourth

        // A zone is checked with the zone's own hasBleLight, and a sensor without a zone falls
        // back to the group. When the check is true, only the local record is deleted and no BLE
        // command is sent.
        val hasAssociatedLights = zone?.hasBleLight() ?: group.hasBleLight()

        if (hasAssociatedLights) {
            localPipe.provideSensorTypeApi().deleteSensor(sensorId).execute()
        } else {
            // BLE removal needs the sensor entry and at least one light. If either is missing, the
            // record is still deleted at the end.
            if (sensor != null && associatedLights.isNotEmpty()) {
                val light = deviceCache.connect(associatedLights).bleLight
                removeZgpDevice(light, group, sensor.params, resolveGpdType(sensor)).execute()

                // zone.sensors was loaded before the deletion, so a size of 1 means this was the
                // zone's last sensor. Only then is the zone attribute written and zone sensing
                // turned off.
                if (zone != null && zone.sensors.size == 1) {
                    blePipe.writeAttribute(light, zone.toBleZone()).execute()
                    enableZoneOccupancy.disableZoneSensing(zone.id).execute()
                }

                // The SolnoTix entry is removed only on the path that sent BLE commands.
                solnoTixManagementRoutine.removeSensorFromSolnoTix(sensorId).execute()
            }
            // The record is deleted last, after the BLE steps, so a failure earlier in the call
            // leaves it in place.
            localPipe.provideSensorTypeApi().deleteSensor(sensorId).execute()
        }
    }

    override fun removeZgpSwitch(switchId: Long): Call<Unit> = callOn {
        val pack = getIndividualSwitchRemovalParams(switchId).execute()
        val group = pack.first
        val zone = pack.second
        val associatedLights = pack.third
        val switch = pack.fourth

        // When this check is true, only the local switch record is deleted.
        val hasAssociatedLights = zone?.hasBleLight() ?: group.hasBleLight()

        if (hasAssociatedLights) {
            localPipe.provideSettingsApi().deleteSwitch(switchId).execute()
        } else {
            if (switch != null && associatedLights.isNotEmpty()) {
                val light = deviceCache.connect(associatedLights).bleLight
                removeZgpDevice(light, group, switch.params, GpdType.SWITCH).execute()

                // group.totalSwitches was loaded before the deletion, so at most one entry means
                // this was the group's last switch. In that case the group endpoint is written.
                if (group.totalSwitches.size <= 1) {
                    blePipe.writeEndpoint(light, group.toBleGroup()).execute()
                }
            }
            localPipe.provideSettingsApi().deleteSwitch(switchId).execute()
        }
    }

    override fun removeZgpDevicesFromZone(zoneId: Long): Call<Zone> = callOn {
        val group = localPipe.provideGroupApi().getGroupOfZone(zoneId).execute()
        val zone = localPipe.provideZoneSettingsApi().getZone(zoneId).execute()

        // The zone's SolnoTix entries are removed before any BLE command, and this happens even
        // when no BLE work follows.
        solnoTixManagementRoutine.deleteSolnoTixInZone(zone).execute()

        // The connection uses all of the group's lights, not only the zone's lights. It is used
        // only on the Default branch.
        val light = deviceCache.connect(group.totalLights).bleLight
        val lightBle = LightBleUtils.zoneBle(zone)

        // A zone with no lights or no devices gets no BLE work and no record deletion here. The
        // zone is still reloaded and returned.
        if (zone.lightsCount > 0 && zone.switchAndSensorCount > 0) {
            if (lightBle is IaReady.Version10) {
                removeAllZgpDevicesCall(
                    destination = zone.toZoneWrapper(),
                    unbind = false,
                    clearAttributes = zone.sensors.isNotEmpty(),
                    clearEndpoints = true
                ).execute()

                // After the version-wide clear, zone sensing is turned off and each switch and
                // sensor record is deleted with executeQuietly.
                enableZoneOccupancy.disableZoneSensing(zone.id).execute()
                zone.switches.forEach { switch ->
                    localPipe.provideSettingsApi().deleteSwitch(switch.id).executeQuietly()
                }
                zone.sensors.forEach { sensor ->
                    localPipe.provideSensorTypeApi().deleteSensor(sensor.id).executeQuietly()
                }
            } else if (zone.switchAndSensorCount == group.totalSwitchesAndSensors) {
                removeZgpDevicesFromGroup(group.groupId).execute()
            } else if (lightBle is IaReady.Default) {
                // Each device is removed one at a time, so pairings on other zones' devices can be
                // rewritten. After that, the zone's filters are cleared and its bindings removed.
                zone.sensors.forEach { sensor -> removeZgpSensor(sensor.id).execute() }
                zone.switches.forEach { switch -> removeZgpSwitch(switch.id).execute() }
                blePipe.clearAllZgpFilters(light, zone.toBleZone()).execute()
                blePipe.withHandler(lightBle).unbindLight(light, zone.toBleZone()).execute()
                blePipe.withHandler(lightBle).unbindAll(light, zone.toBleZone()).execute()
            }
        }
        // The zone is reloaded so the caller gets its state after the removals.
        localPipe.provideZoneSettingsApi().getZone(zoneId).execute()
    }

    override fun removeZgpDevicesFromGroup(groupId: Long): Call<Group> = callOn {
        val group = localPipe.provideGroupApi().getGroup(groupId).execute()
        // Only zones with sensors matter here. Their presence decides whether attributes are
        // cleared.
        val zones = group.zones.filter { zone -> zone.sensors.isNotEmpty() }

        solnoTixManagementRoutine.deleteSolnoTixInGroup(group).execute()

        // BLE commands and turning off group sensing happen only when the group has both lights
        // and devices.
        if (group.totalLightsCount > 0 && group.totalSwitchesAndSensors > 0) {
            removeAllZgpDevicesCall(
                destination = group.toGroupWrapper(),
                unbind = false,
                clearAttributes = zones.isNotEmpty(),
                clearEndpoints = true
            ).execute()

            enableZoneOccupancy.disableGroupSensing(group.groupId).execute()
        }
        // Records are deleted even when the BLE step above was skipped.
        group.totalSwitches.forEach { switch ->
            localPipe.provideSettingsApi().deleteSwitch(switch.id).executeQuietly()
        }
        group.totalSensors.forEach { sensor ->
            localPipe.provideSensorTypeApi().deleteSensor(sensor.id).executeQuietly()
        }

        // The group is reloaded after the deletions and returned.
        localPipe.provideGroupApi().getGroup(groupId).execute()
    }

    override fun removeZgpDevicesFromLight(lightAddress: ByteString): Call<Unit> = callOn {
        val light = localPipe.provideLightZoneApi().getLight(lightAddress).execute()
        val group = localPipe.provideGroupApi().getGroupOfLight(lightAddress).execute()
        val zone = localPipe.provideZoneSettingsApi().getZoneOfLight(lightAddress).valueOrNull
        // A light with no zone counts as having no zone sensors.
        val hasSensorsAssigned = zone?.sensors?.isNotEmpty() ?: false
        // The zone and group counts are added together. For example, a zone with 2 devices and a
        // group with 3 gives 5. If the total is 0, nothing is done.
        val totalZgpDevices = (zone?.switchAndSensorCount ?: 0) + group.switchAndSensorCount

        if (totalZgpDevices > 0) {
            solnoTixManagementRoutine.removeLightFromSolnoTix(light.macAddress).execute()

            // Unbinding is always requested. Attributes are cleared only when the light's zone has
            // sensors, and endpoints only when the group has switches.
            removeAllZgpDevicesCall(light.toLightWrapper(), true, hasSensorsAssigned, group.totalSwitches.isNotEmpty()).execute()
            // The sensor and switch pairings for this light are removed before the cleanup, so
            // devices paired only with this light show up as unpaired and get deleted.
            localPipe.provideTimerApi().removeSensorPairings(lightAddress).execute()
            localPipe.provideTimerApi().removeSwitchPairings(lightAddress).execute()

            cleanUpUnpairedZgpDevices(group.groupId).execute()

            enableZoneOccupancy.disableLightSensing(lightAddress).execute()
        }
    }
}
