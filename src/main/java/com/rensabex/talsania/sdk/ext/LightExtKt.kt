/*
 * Turns one light into configuration parameters, a name, a key, a task level and compatibility
 * results, and decides whether two lights count as equivalent. The group and zone extensions build
 * on these functions. toConfiguration also asks the group API for the light's group, to fill in
 * the gateway flag.
 */
@file:JvmName("LightExtKt")

package com.rensabex.talsania.sdk.ext

import app.ble.util.LightBleUtils
import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.configuration4.hasLevelControl
import app.configuration4.minimumLevel
import app.configuration4.outputLevel
import app.core.model.Advertisement
import app.model3.ApiServices
import app.model3.Compatibility
import app.model3.ConvertibleValue
import app.model3.SchemeDefinition
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.IaReadyVersions
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import kotlin.math.roundToInt

/**
 * Passed as componentRange when either light reports Version12, so firmware is compared only over
 * that component range.
 */
private val firmwareMatchRange = 1..1
private val zeroToOneRange = 0..1

fun Light.toConfiguration(localPipe: ApiServices): Call<ConfigurationParameters> =
    callOn {
        // Constraints are converted to mired and rounded, and the light counts as tunable white
        // only when it has constraints.
        val colorTemperatureConstraints =
            this@toConfiguration.colorTemperatureConstraints?.convert(ColorTemperatureUnit.MIRED)
        // The group lookup by MAC address runs synchronously inside the call; its gateways set the
        // gateway flag.
        val group = localPipe.provideGroupApi().findByLightAddress(this@toConfiguration.macAddress).execute()
        configurationParameters(
            tunableWhite = this@toConfiguration.colorTemperatureConstraints != null,
            colorTemperatureMinimumMired = colorTemperatureConstraints?.min?.roundToInt(),
            colorTemperatureMaximumMired = colorTemperatureConstraints?.max?.roundToInt(),
            dimmingEnabled = this@toConfiguration.hasLevelControl,
            dimmingLevelMinimum = minimumLevel,
            dimmingMaxLevel = this@toConfiguration.outputLevel(this@toConfiguration.toTaskLevel()),
            context = 1,
            goLevel = 254,
            gatewayEnabled = group.hasEntries(),
            configurationTarget = toColorMode(),
        )
    }

fun Light.getLightName(): String = this.device12nc

fun Light.toColorMode(): ConfigurationTarget = ConfigurationTarget.Light(shortAddress = shortAddress)

/**
 * Returns null when the light has no task level; otherwise the same 85 and 254 fallbacks apply as
 * for groups and zones.
 */
fun Light.toTaskLevel(): ConvertibleValue? =
    taskLevel?.toInt()?.let { level ->
        ConvertibleValue(
            TaskLevel(
                level,
                level,
                minimum = this.dimmingConstraints?.min ?: 85,
                maximum = this.dimmingConstraints?.max ?: 254
            ),
            TaskLevel.Unit.PERCENTAGE,
        )
    }

/**
 * Compares this light's type and IA-ready version with the advertisement's, passing the
 * scene-selection flag through.
 */
fun Light.toAdvertisementState(
    advertisement: Advertisement,
    sceneSelectionEnabled: Boolean
) =
    Compatibility.Device(type, iaReadyVersion)
        .compatibilityWith(
            Compatibility.Device(
                advertisement.type,
                advertisement.iaReadyVersion
            ),
            sceneSelectionEnabled
        )

fun Light.isEquivalentTo(other: Light): Boolean {
    // Lights are compared further only if both support hybrid or their types are compatible;
    // otherwise they are not equivalent.
    return if (this.isHybridSupported && other.isHybridSupported ||
        this.type.isCompatibleWith(other.type)
    ) {
        val firmware = firmwareVersion
        val otherFirmware = other.firmwareVersion
        // If either firmware is missing, the lights match only when both are missing.
        if (firmware == null || otherFirmware == null) {
            firmware == otherFirmware
        } else {
            // Version10 is checked before Version12, so a light on version 10 paired with one on
            // version 12 needs identical firmware rather than a range match.
            IaReadyVersions.sharesRangeWith(iaReadyVersion, other.iaReadyVersion) && when {
                LightBleUtils.lightBle(this) == IaReady.Version10.instance ||
                    LightBleUtils.lightBle(other) == IaReady.Version10.instance -> {
                    firmware == otherFirmware
                }
                LightBleUtils.lightBle(this) == IaReady.Default.Version12.instance ||
                    LightBleUtils.lightBle(other) == IaReady.Default.Version12.instance -> {
                    firmware.isEqualInRange(otherFirmware, componentRange = firmwareMatchRange)
                }
                else -> true
            }
        }
    } else false
}

fun Light.toKey() = SchemeDefinition(this.getLightName(), this.firmwareVersion)
