/*
 * Runs daylight auto-calibration over Bluetooth for a zone, a group, a single light or an area,
 * then writes the resulting calibrated point back to the local light records. Each entry point
 * loads its target through the local services and connects to one light through the device
 * connector. It then resolves a starting level from EcoOnLevel with fallbacks and sends an
 * AutoCalibrationData command inside runCall, using the shared reboot machine. The zone, group and
 * light paths first rewrite configuration so the two daylight-sensing flags are true. Calibration
 * type and duration depend on whether multi-sensors are present and on the connected light's type.
 */
package com.rensabex.talsania.sdk.internal.routines.daylight

import ble.toGroupId
import app.config.values.LightConnector
import app.core.model.AutoCalibrationData
import app.configuration.ConfigurationRoutine
import levels.normalizeLevel
import mapper.toBleDaylightArea
import mapper.toBleGroup
import mapper.toBleLight
import mapper.toBleZone
import mapper.toGroupWrapper
import app.model3.ApiServices
import app.model3.textBytes
import app.sdk.ProtocolVersions
import app.repository3.DeviceSettingsRepository
import app.configuration2.Configuration2
import app.configuration2.Interpolator
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.AutoCalibrationType
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.loop
import com.rensabex.talsania.core.utils.toHexString
import com.rensabex.talsania.sdk.ext.multiSensors
import com.rensabex.talsania.sdk.ext.toLightState
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.StopStartRebootBehavior
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import com.rensabex.talsania.sdk.internal.routines.configuration.asBoolValue
import com.rensabex.talsania.sdk.internal.routines.configuration.asIntegerValue
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromConfiguration
import com.rensabex.talsania.sdk.internal.routines.configuration.loadGroupConfigurationProperty
import com.rensabex.talsania.sdk.internal.routines.configuration.loadLightConfigurationProperty
import com.rensabex.talsania.sdk.internal.routines.configuration.loadZoneConfigurationProperty


/**
 * Implements the four DeviceSettingsRepository calibration entry points; stateMachine is used only
 * to build rebootMachine and is not kept as a field.
 */
internal class DaylightCalibrationRoutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    stateMachine: RoutineFactory,
    private val deviceCache: LightConnector,
    private val configurationRoutine: ConfigurationRoutine
) : DeviceSettingsRepository {


    /**
     * One reference-counted machine wrapping StopStartRebootBehavior is shared by every runCall
     * below, and each call passes the connected light's BLE address and the target's group
     * wrapper.
     */
    private val rebootMachine = stateMachine.withReferenceCounter(
        StopStartRebootBehavior(blePipe)
    )

    /**
     * Mutates the loaded configuration in place and returns every property value, changed or not,
     * so the replace calls below receive the complete set rather than only the two flags.
     */
    private fun prepareDaylightConfiguration(
        configuration: Configuration2
    ): List<ConfigurationValue> {
        val enableDaylightSensingProperty = configuration
            .getValueFromConfiguration("EnableDaylightSensing")
            ?.asBoolValue()

        val enableDaylightSensingWithCircadianProperty = configuration
            .getValueFromConfiguration("EnableDaylightSensingWithCircadian")
            ?.asBoolValue()

        // If either flag is absent or not boolean, the lookup yields null and that property is
        // left untouched without raising an error.
        enableDaylightSensingProperty?.setValue(true)
        enableDaylightSensingWithCircadianProperty?.setValue(true)

        // Properties are read back from the same configuration object, so the two values set just
        // above are already included.
        return configuration.properties.map { it.value }
    }

    /**
     * For the group produced by call, loads its configuration, turns on the daylight flags and
     * writes it back with the replace call; the chain then carries the same group forward to
     * calibration.
     */
    private fun enableDaylightSensingForGroups(call: Call<Group>): Call<Group> {
        return call.map { group ->
            val groupConfigurationCall = configurationRoutine.loadGroupConfiguration(group)

            groupConfigurationCall.map { configuration ->

                val confValues = prepareDaylightConfiguration(configuration)

                val setDayLightSensing = configurationRoutine.replaceGroupConfigurationCall(
                    confValues,
                    group
                )

                // Both outcomes of the replace are mapped to the original group, so the value
                // handed to the calibration steps does not depend on the write result.
                setDayLightSensing
                    .mapSuccess { group }
                    .mapFailure { group }
            }
        }
    }

    /**
     * Zone counterpart of enableDaylightSensingForGroups, following the same order: load, set
     * flags, replace, then pass the zone through.
     */
    private fun enableDaylightSensingForZones(call: Call<Zone>): Call<Zone> {
        return call.map { zone ->
            val zoneConfigurationCall = configurationRoutine.loadZoneConfiguration(zone)

            zoneConfigurationCall.map { configuration ->
                val confValues = prepareDaylightConfiguration(configuration)

                val setDayLightSensing = configurationRoutine.replaceZoneConfigurationCall(
                    confValues,
                    zone
                )

                setDayLightSensing
                    .mapSuccess { zone }
                    .mapFailure { zone }
            }
        }
    }

    /**
     * Derives the second AutoCalibrationData argument from a light state by running normalizeLevel
     * with the fixed 30 and converting the result with toGroupId; every calibration path builds
     * its payload with it.
     */
    private fun createTimeoutFlow(normalizedTarget: Interpolator) =
        normalizeLevel(normalizedTarget, 30).toGroupId()

    /**
     * Picks the timeout sent as the calibration duration. Without a multi-sensor it is
     * connectTimeout; with one, a light whose type reports hasLongCalibration gets longTimeout and
     * any other light gets readTimeout. Because the when is an expression over the enum, adding an
     * AutoCalibrationType constant stops compilation until a branch is added here.
     */
    private fun getCalibrationDuration(
        connectableLight: ConnectableLight,
        calibrationType: AutoCalibrationType
    ) =
        when (calibrationType) {
            AutoCalibrationType.WITHOUT_MULTI_SENSOR -> ProtocolVersions.NetworkTimeouts.connectTimeout
            AutoCalibrationType.WITH_MULTI_SENSOR -> if (connectableLight.type.hasLongCalibration) {
                ProtocolVersions.NetworkTimeouts.longTimeout
            } else {
                ProtocolVersions.NetworkTimeouts.readTimeout
            }
        }

    /**
     * Zone flow: reload the zone by id, enable daylight sensing on it, pair it with its group,
     * connect to one of its lights, resolve the starting level from the zone's EcoOnLevel and send
     * the command. The parameter zone, not the reloaded pairZone, decides multi-sensor presence,
     * the light state and the BLE target.
     */
    override fun autoCalibrateDaylightInZone(zone: Zone): Call<*> {
        return enableDaylightSensingForZones(
            localPipe.provideZoneSettingsApi()
                .getZone(zone.id)
        )
            .map {
                // The group is looked up by the reloaded zone's id and kept in a pair so the next
                // step can destructure both.
                localPipe.provideGroupApi().getGroupOfZone(it.id).mapSuccess { group ->
                    group to it
                }
            }
            .map { (group, pairZone) ->
                val connected = deviceCache.connect(pairZone.lights)
                // The connected device is matched back to a zone light by MAC address; if the
                // connector returns an address not in the list, first throws
                // NoSuchElementException.
                pairZone.lights.first { light -> light.macAddress == connected.address.value }
                    .let {
                        // The connected light's brightnessLevel is the eco fallback and its
                        // taskLevel is the second fallback; either may be null.
                        val defaultLevel = with(it) { brightnessLevel to taskLevel }
                        val ecoLevel = defaultLevel.first
                        val taskLevel = defaultLevel.second

                        // A missing property, a non-integer property or a failed load all resolve
                        // to the brightness fallback, which may itself still be null.
                        loadZoneConfigurationProperty(
                            configurationRoutine,
                            pairZone,
                            "EcoOnLevel"
                        ).mapSuccess { property ->
                            property?.asIntegerValue()?.currentValue ?: ecoLevel
                        }.mapFailure { ecoLevel }
                            .map { ecoFromConfiguration ->
                                runCall(
                                    rebootMachine,
                                    connected.bleLight.address,
                                    group.toGroupWrapper()
                                ) {
                                    // WITHOUT_MULTI_SENSOR is chosen only when neither the group
                                    // nor the zone lists any multi-sensor; one sensor in either
                                    // switches to WITH_MULTI_SENSOR.
                                    val calibrationType = if (
                                        group.multiSensors.isEmpty() &&
                                        zone.multiSensors.isEmpty()
                                    ) {
                                        AutoCalibrationType.WITHOUT_MULTI_SENSOR
                                    } else {
                                        AutoCalibrationType.WITH_MULTI_SENSOR
                                    }
                                    // Fallback example: with no EcoOnLevel property,
                                    // brightnessLevel null and taskLevel 70, the point is 70; with
                                    // all three null it is 100. The chosen value passes through
                                    // toHexString and textBytes before going into the payload.
                                    val calibratedPoint = ecoFromConfiguration ?: ecoLevel
                                    ?: taskLevel ?: 100

                                    val autoCalibrationData = AutoCalibrationData(
                                        calibratedPoint.toHexString().textBytes(),
                                        createTimeoutFlow(zone.toLightState()),
                                        calibrationType,
                                        pairZone.colorTemperatureConstraints,
                                        getCalibrationDuration(connected, calibrationType)
                                    )

                                    // The command goes through the connected light to its own
                                    // short address. The result is cast to Int, so any other
                                    // result type throws ClassCastException, and that Int is the
                                    // calibratedPoint stored on the lights below.
                                    blePipe.sendCommand(
                                        connected.bleLight,
                                        connected.shortAddress,
                                        autoCalibrationData,
                                        zone.toBleZone()
                                    ).execute() as Int
                                }.map { calibratedPoint ->
                                    pairZone.lights.forEach { lightInZone ->
                                        localPipe.provideLightZoneApi()
                                            .updateLight(
                                                lightInZone.copy(
                                                    calibratedPoint = calibratedPoint
                                                ))
                                            .executeQuietly()
                                    }
                                    // Each light copy is written with executeQuietly, one at a
                                    // time, before the zone is loaded again and returned as the
                                    // result.
                                    localPipe.provideZoneSettingsApi().getZone(zone.id)
                                }
                            }
                    }
            }
    }

    /**
     * Group flow: the same steps as the zone flow, except that the group alone decides the
     * calibration type and the command targets the group.
     */
    override fun autoCalibrateDaylightInGroup(id: Long): Call<*> {
        return enableDaylightSensingForGroups(
            localPipe
                .provideGroupApi()
                .getGroup(id)
        )
            .map { group ->
                val connected = deviceCache.connect(group.totalLights)
                // Uses the same MAC lookup as the zone flow, but over the group's totalLights; no
                // match throws NoSuchElementException.
                group.totalLights.first { light -> light.macAddress == connected.address.value }
                    .let {
                        val defaultLevel = with(it) { brightnessLevel to taskLevel }
                        val ecoLevel = defaultLevel.first
                        val taskLevel = defaultLevel.second

                        loadGroupConfigurationProperty(
                            configurationRoutine,
                            group,
                            "EcoOnLevel"
                        ).mapSuccess { property ->
                            property?.asIntegerValue()?.currentValue ?: ecoLevel
                        }
                            .mapFailure { ecoLevel }
                            .map {
                                runCall(
                                    rebootMachine,
                                    connected.bleLight.address,
                                    group.toGroupWrapper()
                                ) {
                                    val ecoFromConfiguration = it

                                    // Only the group's multi-sensors count here; no zone is
                                    // consulted on this path.
                                    val calibrationType = when {
                                        group.multiSensors.isNotEmpty() -> AutoCalibrationType.WITH_MULTI_SENSOR
                                        else -> AutoCalibrationType.WITHOUT_MULTI_SENSOR
                                    }

                                    val calibratedPoint = ecoFromConfiguration ?: ecoLevel
                                    ?: taskLevel ?: 100

                                    val autoCalibrationData = AutoCalibrationData(
                                        calibratedPoint.toHexString().textBytes(),
                                        createTimeoutFlow(group.toLightState()),
                                        calibrationType,
                                        group.colorTemperatureConstraints,
                                        getCalibrationDuration(connected, calibrationType)
                                    )
                                    // The Int returned here is what each group light receives as
                                    // calibratedPoint in the following map.
                                    blePipe.sendCommand(
                                        connected.bleLight,
                                        connected.shortAddress,
                                        autoCalibrationData,
                                        group.toBleGroup()
                                    ).execute() as Int
                                }
                            }.map { calibratedPoint ->
                                group.totalLights.forEach { lightInGroup ->
                                    localPipe.provideLightZoneApi()
                                        .updateLight(
                                            lightInGroup.copy(calibratedPoint = calibratedPoint)
                                        )
                                        .executeQuietly()
                                }
                                // Reloading by id returns the group as stored after the light
                                // updates, not the instance captured at the start.
                                localPipe.provideGroupApi().getGroup(id)
                            }
                    }
            }
    }

    /**
     * Single-light flow: enables daylight sensing on the light's group, not on the light itself,
     * connects through any light of that group, and addresses the command to the given light.
     */
    override fun autoCalibrateDaylightInLight(light: Light): Call<*> {
        return enableDaylightSensingForGroups(
            localPipe
                .provideGroupApi()
                .getGroupOfLight(light.macAddress)
        )
            .map {
                // A failed zone lookup becomes null, so a light without a zone still calibrates;
                // the pair holds the group and the possibly null zone.
                localPipe.provideZoneSettingsApi().getZoneOfLight(light.macAddress).onErrorReturnNull()
                    .mapSuccess { zone ->
                        it to zone
                    }
            }
            .map { (group, zone) ->
                val connected = deviceCache.connect(group.totalLights)

                // Unlike the zone and group flows, EcoOnLevel is read from the light's own
                // configuration, and the fallback is the given light's brightnessLevel rather than
                // the connected light's.
                loadLightConfigurationProperty(
                    configurationRoutine,
                    light,
                    "EcoOnLevel"
                ).mapSuccess {
                    it?.asIntegerValue()?.currentValue
                        ?: light.brightnessLevel
                }
                    .mapFailure { light.brightnessLevel }
                    .map {
                        runCall(
                            rebootMachine,
                            connected.bleLight.address,
                            group.toGroupWrapper()
                        ) {
                            val ecoFromConfiguration = it
                            // Group sensors take precedence; otherwise a missing zone or a zone
                            // without sensors gives WITHOUT_MULTI_SENSOR. For example, an empty
                            // group with a zone holding one sensor gives WITH_MULTI_SENSOR.
                            val calibrationType =
                                if (group.multiSensors.isEmpty()) {
                                    zone?.let { zoneFound ->
                                        if (zoneFound.multiSensors.isEmpty())
                                            AutoCalibrationType.WITHOUT_MULTI_SENSOR
                                        else
                                            AutoCalibrationType.WITH_MULTI_SENSOR
                                    } ?: AutoCalibrationType.WITHOUT_MULTI_SENSOR
                                } else {
                                    AutoCalibrationType.WITH_MULTI_SENSOR
                                }
                            val calibratedPoint = ecoFromConfiguration
                                ?: light.brightnessLevel
                                ?: light.taskLevel
                                ?: 100

                            val autoCalibrationData = AutoCalibrationData(
                                calibratedPoint.toHexString().textBytes(),
                                createTimeoutFlow(group.toLightState()),
                                calibrationType,
                                light.colorTemperatureConstraints,
                                getCalibrationDuration(connected, calibrationType)
                            )
                            // The connected light relays the command: its bleLight carries it,
                            // while the short address and toBleLight come from the target light.
                            // Afterwards only this one light is updated with the returned value,
                            // and the update call is the result.
                            blePipe.sendCommand(
                                connected.bleLight,
                                light.shortAddress,
                                autoCalibrationData,
                                light.toBleLight()
                            ).execute() as Int
                        }
                    }.map { calibrationPoint ->
                        localPipe
                            .provideLightZoneApi()
                            .updateLight(
                                light.copy(
                                    calibratedPoint = calibrationPoint
                                ))
                    }
            }
    }

    /**
     * Area flow, run as one callOn block that executes each step synchronously in order: load the
     * area, its group and its optional zone, connect through a group light, calibrate, update the
     * area's lights, then reload the area. No daylight-sensing configuration is written on this
     * path.
     */
    override fun autoCalibrateDaylightInSolnoTix(area: SolnoTix): Call<*> = callOn {
        val solnoTix = localPipe
            .provideDaylightApi()
            .getSolnoTix(area.id)
            .execute()

        val group = localPipe
            .provideGroupApi()
            .getGroupOfArea(area.id)
            .execute()

        // An area without a zone, or a failed lookup, yields null, which switches the later steps
        // to group-based values.
        val zone = localPipe
            .provideZoneSettingsApi()
            .getZoneOfArea(area.id)
            .onErrorReturnNull()
            .execute()

        // Candidates for the connection come from the group's totalLights, not from the area's own
        // light list; an address matching none of them makes first throw.
        val connected = deviceCache.connect(group.totalLights)
        val connectedLight = group.totalLights.first { it.macAddress == connected.address.value }

        val defaultLevel = with(connectedLight) { brightnessLevel to taskLevel }
        val ecoLevel = defaultLevel.first
        val taskLevel = defaultLevel.second

        // EcoOnLevel is read inside the runCall block here, whereas the other flows read it before
        // entering runCall.
        runCall(rebootMachine, connected.bleLight.address, group.toGroupWrapper()) {
            // The zone's property is preferred when a zone exists; otherwise the group's is read.
            // In either case a missing or non-integer property falls back to ecoLevel.
            val loadedValue = if (zone != null) {
                loadZoneConfigurationProperty(configurationRoutine, zone, "EcoOnLevel")
                    .mapSuccess { property ->
                        property?.asIntegerValue()?.currentValue
                            ?: ecoLevel
                    }
            } else {
                loadGroupConfigurationProperty(configurationRoutine, group, "EcoOnLevel")
                    .mapSuccess { property ->
                        property?.asIntegerValue()?.currentValue
                            ?: ecoLevel
                    }
            }

            val ecoFromConfiguration = loadedValue
                .mapFailure { ecoLevel }
                .execute()

            // This path always requests WITH_MULTI_SENSOR, so the duration depends only on whether
            // the connected light's type has long calibration.
            val calibrationType = AutoCalibrationType.WITH_MULTI_SENSOR
            val calibratedPoint = ecoFromConfiguration
                ?: ecoLevel
                ?: taskLevel
                ?: 100

            // The light state comes from the zone when there is one, otherwise from the group; the
            // color constraints and the BLE target come from the area itself.
            val autoCalibrationData = AutoCalibrationData(
                calibratedPoint.toHexString().textBytes(),
                createTimeoutFlow(zone?.toLightState() ?: group.toLightState()),
                calibrationType,
                solnoTix.colorTemperatureConstraints,
                getCalibrationDuration(connected, calibrationType)
            )
            // The Int result is written onto every light of the loaded area with executeQuietly,
            // and the whole chain is executed here before the area is reloaded.
            blePipe.sendCommand(
                connected.bleLight,
                connected.shortAddress,
                autoCalibrationData,
                solnoTix.toBleDaylightArea()
            ).execute() as Int
        }.map { calibratedPoint ->
            solnoTix.lights.loop { lightInArea ->
                localPipe
                    .provideLightZoneApi()
                    .updateLight(
                        lightInArea.copy(
                            calibratedPoint = calibratedPoint
                        ))
                    .executeQuietly()
            }
        }.execute()


        // The block's value is this second load of the area, taken after the light updates.
        localPipe
            .provideDaylightApi()
            .getSolnoTix(area.id)
            .execute()
    }

}
