/*
 * Derives a group's configuration, name, keys, level values and compatibility from its reference
 * light and its other lights. toConfiguration picks a light, builds that light's configuration,
 * then replaces the maximum level, gateway flag and target with group-level values. Level values
 * come from toTaskLevel, which wraps the group's task level as a percentage TaskLevel. That
 * TaskLevel is bounded by the reference light's dimming constraints.
 */
@file:JvmMultifileClass
@file:JvmName("GroupExtKt")

package com.rensabex.talsania.sdk.ext

import app.ble.util.LightBleUtils
import app.codec.util.LightFilters
import app.config.model.ConfigurationParameters
import app.configuration4.ColorTemperatureClamp
import app.configuration4.levelRange
import app.configuration4.outputLevel
import app.core.model.Advertisement
import app.model3.ApiServices
import app.model3.Compatibility
import app.model3.ConvertibleValue
import app.model3.SchemeDefinition
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorType

fun Group.toConfiguration(localPipe: ApiServices): Call<ConfigurationParameters> =
    callOn {
        // Prefers the first tunable-white light so the copied parameters carry color-temperature
        // limits; without one the reference light is used.
        val light = totalLights.firstOrNull { it.colorTemperatureConstraints != null }
            ?: referenceLight
        // execute() yields the light's own parameters, which the copy below overrides with
        // group-level values.
        val output = light.toConfiguration(localPipe).execute() as ConfigurationParameters
        output.copyOf(
            dimmingMaxLevel = light.outputLevel(this@toConfiguration.toTaskLevel()),
            gatewayEnabled = this@toConfiguration.hasEntries(),
            configurationTarget = LightFilters.toGroupState(this@toConfiguration)
        )
    }

fun Group.groupName() = this.referenceLight.getLightName()

fun Group.allLightsSameAsGroup(): Boolean =
    this.totalLights.all { light -> light.isEquivalentTo(this.referenceLight) }

fun Group.toDescriptor() = ColorTemperatureClamp(colorTemperatureConstraints)

/**
 * Value and previous value both start as the group's task level; missing dimming constraints fall
 * back to 85 and 254.
 */
fun Group.toTaskLevel() = ConvertibleValue(
    TaskLevel(
        this.taskLevel,
        this.taskLevel,
        minimum = this.referenceLight.dimmingConstraints?.min ?: 85,
        maximum = this.referenceLight.dimmingConstraints?.max ?: 254,
    ),
    TaskLevel.Unit.PERCENTAGE,
)

fun Group.toLightState() = this.referenceLight.levelRange(this@toLightState.toTaskLevel())

fun Group.getLightKey() = this.referenceLight.firmwareVersion

fun Group.hasEntries() = this.totalGateways.isNotEmpty()

fun Group.getMultiSensors() = sensors.filter { sensor ->
    sensor.type.typeIdentification == SensorType.Type.MULTI
}

fun Group.toAdvertisementState(
    advertisement: Advertisement,
    sceneSelectionEnabled: Boolean,
    compatibilitySwitchEnabled: Boolean
): Compatibility =
    if (compatibilitySwitchEnabled) Compatibility.Compatible.instance else {
        // distinct() collapses equal results, so lights that all give the same Compatible result
        // yield that one result.
        val applicable =
            this.totalLights.map { light ->
                light.toAdvertisementState(
                    advertisement,
                    sceneSelectionEnabled
                )
            }.distinct()
        // A group with no lights counts as compatible. Once any result is not Compatible, the
        // group is Incompatible, and it is flagged hybrid only if some light's Incompatible
        // carried the hybrid flag.
        when {
            applicable.isEmpty() -> Compatibility.Compatible.instance
            applicable.all { it is Compatibility.Compatible } -> applicable.first()
            else -> Compatibility.Incompatible(applicable.any { it is Compatibility.Incompatible && it.hybridWithZgpSensor })
        }
    }

fun Group.hasLights() = totalLights.isNotEmpty()

fun Group.hasBleLight() = totalLights.any {
    // True when any light's version from LightBleUtils.lightBle is older than Version12.
    LightBleUtils.lightBle(it).isOlderThan(IaReady.Default.Version12.instance)
}

fun Group.toKey() = SchemeDefinition(groupName(), getLightKey())
