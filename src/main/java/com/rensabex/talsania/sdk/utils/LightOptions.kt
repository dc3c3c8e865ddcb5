/*
 * Chooses how a light is commissioned and how its dimming levels are mapped.
 * createCommissioningConfig combines three selectors: an out-of-band mode from light type and
 * capabilities, an initial configuration from platform, type and capabilities, and a commissioned
 * status from the platform alone. In every capability check, null capabilities count as supporting
 * the feature. dimmingInterpolation builds a LevelRange from the light's minimum output level and
 * its actual output level, or returns NoInterpolation when dimming is unsupported. The remaining
 * builders look up the group holding a light address and set their options flag from whether that
 * group has any rules.
 */
package com.rensabex.talsania.sdk.utils

import com.rensabex.talsania.ble2core.internal.common.CorePlatform
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.DeviceCapabilities
import com.rensabex.talsania.core.ble.CommissionedStatus
import com.rensabex.talsania.core.ble.CommissioningConfig
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.OOBCommissioning
import com.rensabex.talsania.core.ble.SensorCommissioningOptions
import com.rensabex.talsania.core.ble.SwitchCommissioningOptions
import com.rensabex.talsania.core.ble.ZgpSubmitType
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.sdk.ext.TaskLevel
import com.rensabex.talsania.sdk.ext.taskLevelConfiguration
import com.rensabex.talsania.sdk.features.configuration.LevelInterpolation
import com.rensabex.talsania.sdk.features.configuration.LevelRange
import com.rensabex.talsania.sdk.features.configuration.NoInterpolation
import com.rensabex.talsania.sdk.capabilities.Features

/**
 * Spans 85 to 254, the same bounds that getMinOutputLevel and getActualOutputLevel fall back to.
 */
internal val defaultLevelRange = LevelRange(85, 254)

/**
 * Only Centralized and Switch lights can get AWAIT_AND_READOUT, and only when capabilities are
 * known and lack the matching out-of-band feature.
 */
private fun oobCommissioningFor(lightType: LightType, capabilities: DeviceCapabilities?) = when(lightType) {
    LightType.Centralized -> if (capabilities == null || capabilities.supports(Features.centralizedOob())) {
        OOBCommissioning.GENERATE_AND_SET
    } else {
        OOBCommissioning.AWAIT_AND_READOUT
    }

    LightType.Switch -> if (capabilities == null || capabilities.supports(Features.switchOob())) {
        OOBCommissioning.GENERATE_AND_SET
    } else {
        OOBCommissioning.AWAIT_AND_READOUT
    }

    else -> OOBCommissioning.GENERATE_AND_SET
}

/**
 * The platform decides first: Generation2 always gets AUTO whatever the light type, while
 * Generation1 picks a behavior load, dropping to BEHAVIOR_LOAD_1 only when known capabilities lack
 * the feature.
 */
private fun initialConfigurationFor(lightType: LightType, capabilities: DeviceCapabilities?, corePlatform: CorePlatform) = when(corePlatform) {
    CorePlatform.Generation1 -> when(lightType) {
        LightType.Centralized -> if (capabilities == null || capabilities.supports(Features.behaviorLoad100())) {
            InitialConfiguration.BEHAVIOR_LOAD_100
        } else {
            InitialConfiguration.BEHAVIOR_LOAD_1
        }

        LightType.Switch -> if (capabilities == null || capabilities.supports(Features.behaviorLoad200())) {
            InitialConfiguration.BEHAVIOR_LOAD_200
        } else {
            InitialConfiguration.BEHAVIOR_LOAD_1
        }

        else -> {
            InitialConfiguration.BEHAVIOR_LOAD_200
        }
    }

    CorePlatform.Generation2 -> InitialConfiguration.AUTO
}

private fun platformCommissionedStatus(corePlatform: CorePlatform) = when(corePlatform) {
    // Without state machine
    CorePlatform.Generation1 -> CommissionedStatus.DIM_UP
    // With state machine
    CorePlatform.Generation2 -> CommissionedStatus.START_FSM
}

/**
 * Each argument comes from a pure selector, so the same inputs always produce the same config.
 */
fun createCommissioningConfig(
        lightType: LightType,
        capabilities: DeviceCapabilities?,
        corePlatform: CorePlatform) = CommissioningConfig(
                oobCommissioningFor(lightType, capabilities),
                initialConfigurationFor(lightType, capabilities, corePlatform),
                platformCommissionedStatus(corePlatform)
        )

fun Light.colorTemperatureInterpolation() = ColorTemperatureInterpolation(this)

/**
 * A pending task-level configuration, if any, supplies the upper bound in place of the reported
 * output level.
 */
fun Light.dimmingInterpolation(): LevelInterpolation<Int> {
    val configuration = this.taskLevelConfiguration()
    return getLevelRange(this, configuration)
}

// In strict mode dimming requires the capability; otherwise it is always assumed.
internal fun isDimmingSupported(light: Light): Boolean {
    // This is true only when strict mode is on and the capabilities report dimming; null
    // capabilities make it false.
    val hardwareCapabilities = light.settings().strictMode() && light.capabilities()?.supports(Features.dimming()) == true
    val strictMode = light.settings().strictMode()

    return if (strictMode) {
        return hardwareCapabilities
    } else {
        true
    }
}

internal fun getMinOutputLevel(light: Light): Int {
    // Falls back to 85 when the light reports no level status.
    return light.levelStatus()?.minOutputLevel() ?: 85
}

internal fun getActualOutputLevel(light: Light, configuration: ConfigurationUpdate<TaskLevel, TaskLevel.Unit>?): Int {
    val taskLevel = configuration?.valueFor(TaskLevel.Unit.ACTUAL_OUTPUT_LEVEL)

    // A pending configured level takes precedence over the reported status, even when the status
    // holds a different value.
    val currentOutput = if (taskLevel != null) taskLevel.level() else light.levelStatus()?.actualOutputLevel()

    // With neither source present, the light is assumed to be at 254.
    return currentOutput ?: 254
}

internal fun getLevelRange(light: Light, configuration : ConfigurationUpdate<TaskLevel, TaskLevel.Unit>?): LevelInterpolation<Int> {
    return if (isDimmingSupported(light)) {
        // For example, a reported minimum of 85 and a configured level of 200 give LevelRange(85,
        // 200).
        LevelRange(getMinOutputLevel(light), getActualOutputLevel(light, configuration))
    } else {
        NoInterpolation()
    }
}

// Maps a percentage (1-100) to a light level (1-254).
internal fun LevelInterpolation<Int>.fromPercentage(level: Int): Int {
    // Zero or a negative percentage maps straight to 0 without calling interpolate; 1 to 100 are
    // interpolated onto 1 to 254.
    return if (level > 0) {
        val actual = this.interpolate(level, 1, 100, 1, 254)
        actual
    } else {
        0
    }
}

/**
 * The group is found by the light's address, not by id, so these options follow the group that
 * currently holds the light.
 */
internal fun LocalPipe.buildSensorCommissioningOptionsForLightCall(lightAddress: MacAddress)  : ApiCall<SensorCommissioningOptions> {
    return callOn(job = {
        val group = groups().byLightAddress(lightAddress).execute() as Group
        val noRules = group.rules().isEmpty() && group.extraRules().isEmpty()

        SensorCommissioningOptions(noRules)
    })
}

/**
 * Switch options always use PER_DEVICE submission, with the same no-rules flag as the sensor
 * variant.
 */
internal fun LocalPipe.buildSwitchCommissioningOptionsForLightCall(lightAddress: MacAddress) : ApiCall<SwitchCommissioningOptions> {
    return callOn(job = {
        val group = groups().byLightAddress(lightAddress).execute() as Group
        val noRules = group.rules().isEmpty() && group.extraRules().isEmpty()

        com.rensabex.talsania.core.ble.SwitchCommissioningOptions(ZgpSubmitType.PER_DEVICE, noRules)
    })
}
