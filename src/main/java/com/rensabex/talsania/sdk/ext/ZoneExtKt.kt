/*
 * Zone counterparts of the group extensions: configuration, name, keys, level values,
 * compatibility checks and sensor checks, all derived from the zone's reference light, lights,
 * switches and sensors. toConfiguration first looks up the zone's group, then builds the chosen
 * light's configuration and overrides it with zone-level values.
 */
@file:JvmName("ZoneExtKt")

package com.rensabex.talsania.sdk.ext

import app.codec.util.LightFilters
import app.configuration4.ColorTemperatureClamp
import app.configuration4.levelRange
import app.configuration4.outputLevel
import app.config.model.ConfigurationParameters
import app.core.model.CommissioningOutcome
import app.model3.ApiServices
import app.model3.ConvertibleValue
import app.model3.SchemeDefinition
import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone

fun Zone.toConfiguration(localPipe: ApiServices): Call<ConfigurationParameters> = callOn {
    // The gateway flag comes from the group found by the zone's id, not from the zone itself.
    val group = localPipe.provideGroupApi().findByZoneId(id).execute()
    // The first light with color-temperature constraints is used, falling back to the reference
    // light, as for groups.
    val light = lights.firstOrNull { it.colorTemperatureConstraints != null }
        ?: this.referenceLight
    (light.toConfiguration(localPipe).execute() as ConfigurationParameters).copyOf(
        dimmingMaxLevel = light.outputLevel(this@toConfiguration.toTaskLevel()),
        gatewayEnabled = group.hasEntries(),
        configurationTarget = LightFilters.toZoneState(this@toConfiguration)
    )
}

fun Zone.getZoneName() = this.referenceLight.getLightName()

fun Zone.allLightsSameAsZone(): Boolean =
    this.lights.all { light -> light.isEquivalentTo(this.referenceLight) }

fun Zone.toDescriptor() = ColorTemperatureClamp(colorTemperatureConstraints)

/**
 * Value and previous value both start as the zone's task level, with the same 85 and 254
 * fallbacks.
 */
fun Zone.toTaskLevel() = ConvertibleValue(
    TaskLevel(
        this.taskLevel,
        this.taskLevel,
        minimum = this.referenceLight.dimmingConstraints?.min ?: 85,
        maximum = this.referenceLight.dimmingConstraints?.max ?: 254,
    ),
    TaskLevel.Unit.PERCENTAGE,
)

fun Zone.toLightState() = referenceLight.levelRange(toTaskLevel())

fun Zone.getLightKey() = this.referenceLight.firmwareVersion

/**
 * Keeps only sensors whose type identification is MULTI.
 */
fun Zone.getMultiSensors() = sensors.filter { sensor ->
    sensor.type.typeIdentification == SensorType.Type.MULTI
}

/**
 * True if any switch or sensor carries a NonSsku commissioning outcome; a zone with neither gives
 * false.
 */
fun Zone.hasUnsupportedSensor(): Boolean {
    val unsupportedSwitches = this.switches.filter { switch -> switch.params is CommissioningOutcome.NonSsku }
    val unsupportedSensors = this.sensors.filter { sensor -> sensor.params is CommissioningOutcome.NonSsku }
    return unsupportedSwitches.isNotEmpty() || unsupportedSensors.isNotEmpty()
}

/** The same, in the form the zone commissioning calls it. */
@JvmName("hasUnsupportedSensorIn")
fun hasUnsupportedSensor(zone: Zone): Boolean = zone.hasUnsupportedSensor()

fun Zone.hasLights() = lights.isNotEmpty()

/** [hasLights] in the property form the zone options read. */
val Zone.hasLights: Boolean get() = hasLights()

/**
 * True when any light's version is older than Version12.
 */
fun Zone.hasBleLight() = lights.any {
    LightBleUtils.lightBle(it).isOlderThan(IaReady.Default.Version12.instance)
}

/**
 * The key pairs the reference light's name with its firmware version, which may be null.
 */
fun Zone.toKey() = SchemeDefinition(getZoneName(), getLightKey())
