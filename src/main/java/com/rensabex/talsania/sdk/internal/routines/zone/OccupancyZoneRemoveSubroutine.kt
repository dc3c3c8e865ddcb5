/*
 * Tears down a dimmable zone over BLE. The zone's group is looked up and an online light from that
 * group is found, then every step runs inside the shared reference-counted state routine,
 * addressed to that light. Inside that routine the steps run strictly in order, and each is
 * executed before the next starts, so a failing step ends the removal and the later steps do not
 * run. Per-light decommissioning runs last, so its errors surface as a partial-removal exception
 * after all configuration changes are already applied.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import app.command.CommandFactory
import app.config.values.LightConnector
import app.configuration.ConfigurationRoutine
import app.configuration.SensingTarget
import configuration.setGroupEnabled
import brightness.BrightnessControl
import extensions.toBleZone
import extensions.toGroupWrapper
import app.logging.logDebugOf
import app.model3.ApiServices
import app.repository3.ZoneRepository
import app.sdk.ProtocolVersions
import app.zone.ZoneStateFactory
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.forEachErrorOrdered
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.StopStartRebootBehavior
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import com.rensabex.talsania.sdk.internal.routines.configuration.asBoolValue
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromConfiguration
import com.rensabex.talsania.sdk.utils.TalsaNiaException

@Suppress("LongParameterList")
internal class OccupancyZoneRemoveSubroutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val brightness: BrightnessControl,
    private val lightZoneDecommissioning: ZoneStateFactory,
    private val configurationRoutine: ConfigurationRoutine,
    private val solnoTixManagement: ZoneRepository,
    private val zgpDecommissioning: CommandFactory,
    private val deviceCache: LightConnector,
    stateMachine: RoutineFactory,
    private val enableZoneOccupancy: SensingTarget
) {

    /**
     * Created once per instance, so every removeZone call goes through the same reference-counted
     * wrapper around StopStartRebootBehavior.
     */
    private val stateRoutine =
        stateMachine.withReferenceCounter(
            StopStartRebootBehavior(blePipe)
        )

    fun removeZone(zone: Zone) {
        val group = localPipe.provideGroupApi().getGroupByZoneId(zone.id)
            .execute()

        // The link light is picked from the group's full light set; its BLE address targets the
        // wrapped call, and it also receives the GPD write below.
        deviceCache.findOnlineDevice(group.totalLights)
            .execute()
            .let { linkedLight ->
                stateRoutine.runCall(
                    linkedLight.bleLight.address,
                    group.toGroupWrapper()
                ) {
                    // Unlike the later steps, this dim uses executeQuietly; the zone goes to 30
                    // here and back to 100 once the configuration is rewritten.
                    brightness.dimZone(zone.id, 30)
                        .executeQuietly()

                    setGroupEnabled(enableZoneOccupancy, zone.id).execute()

                    // Disable occupancy sharing in the zone configuration
                    val zoneConf =
                        configurationRoutine.loadZoneConfiguration(zone).execute().apply {
                            // Null when ZoneOccupancySharing is absent or asBoolValue yields null;
                            // the configuration is then written back unchanged.
                            val shareConf =
                                getValueFromConfiguration(
                                    this,
                                    "ZoneOccupancySharing"
                                )?.asBoolValue()
                            shareConf?.setValue(false)
                        }

                    // apply returns the loaded configuration itself, so the flag cleared above is
                    // part of the property values sent here.
                    configurationRoutine.replaceZoneConfiguration(
                        zoneConf.properties.map { it.value },
                        zone,
                        false
                    ).execute()

                    configurationRoutine.replaceGroupZoneConfiguration(group, zone).execute()
                    solnoTixManagement.deleteSolnoTixInZone(zone).execute()

                    // ZGP removal runs only when the zone counts at least one switch or sensor; a
                    // count of zero skips it.
                    if (zone.switchAndSensorCount > 0) {
                        zgpDecommissioning.removeZgpDevicesFromZone(zone.id)
                            .execute()
                    }

                    brightness.dimZone(zone.id, 100)
                        .execute()
                    blePipe.writeGpd(
                        linkedLight, zone.toBleZone(), zone.zoneAddress
                    ).execute()
                    // Each light is decommissioned by MAC address, and the failures are read from
                    // the loop's result rather than thrown by the call itself.
                    zone.lights.catchingLoop { light ->
                        lightZoneDecommissioning
                            .zoneForLight(light.macAddress)
                            .execute()
                    }
                        .execute()
                        .forEachErrorOrdered { _, error ->
                            logDebugOf(error, "Removing zone with id: ${zone.id} failed.")
                            // Throwing from the callback stops at the first error in order; it is
                            // wrapped as ZoneRemovalPartial because the zone configuration has
                            // already been changed.
                            throw (TalsaNiaException.ZoneRemovalPartial(error))
                        }
                }
            }
            .execute()
    }
}
