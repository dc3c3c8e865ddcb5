/*
 * Builds and copies the Java ConfigurationParameters class through two internal helpers, naming
 * the ten values the light, group and zone parameters are built from. Both pass their arguments by
 * position, so their order must match the Java signatures.
 */
@file:JvmName("ConfigurationParametersExt")

package com.rensabex.talsania.sdk.ext

import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget

// ConfigurationParameters is a Java class: its constructor and copy under the argument names the
// light, group and zone parameters are built with.

@Suppress("LongParameterList")
internal fun configurationParameters(
    tunableWhite: Boolean,
    colorTemperatureMinimumMired: Int?,
    colorTemperatureMaximumMired: Int?,
    dimmingEnabled: Boolean,
    dimmingLevelMinimum: Int?,
    dimmingMaxLevel: Int?,
    context: Int,
    goLevel: Int,
    gatewayEnabled: Boolean,
    configurationTarget: ConfigurationTarget,
) = ConfigurationParameters(
    tunableWhite, colorTemperatureMinimumMired, colorTemperatureMaximumMired, dimmingEnabled,
    dimmingLevelMinimum, dimmingMaxLevel, context, goLevel, gatewayEnabled, configurationTarget,
)

/**
 * Every argument to copy is passed by position. The receiver's own properties fill the seven
 * unchanged slots, and the three parameters fill the sixth, ninth and tenth. Reordering them would
 * silently swap values of the same type.
 */
internal fun ConfigurationParameters.copyOf(
    dimmingMaxLevel: Int?,
    gatewayEnabled: Boolean,
    configurationTarget: ConfigurationTarget,
): ConfigurationParameters = copy(
    isColorTemperatureEnabled, colorTemperatureMin, colorTemperatureMax, isLogarithmicDimmingLevelEnabled,
    dimmingMinLevel, dimmingMaxLevel, dimmingPhysicalMinLevel, dimmingPhysicalMaxLevel, gatewayEnabled,
    configurationTarget,
)
