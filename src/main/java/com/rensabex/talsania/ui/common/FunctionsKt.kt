/*
 * Turns core lighting data (zones, groups, switches, gateways, scan results and light scenes) into
 * the view models the screens use, and maps each switch type representation to a pair of drawable
 * and resource ids. Zone and group containers are built in two steps: a summary is derived first,
 * then its fields are copied into a LightContainer along with a brightness range that starts at 0
 * and, when constraints exist, a Kelvin range. The function-typed vals wrap the comparison
 * functions so they can be passed as (T, T) -> Boolean values. The file-level annotations make
 * these top-level functions part of one JVM facade class named FunctionsKt.
 */
@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

import app.codec.util.hasCorruptUuid
import colors.toKelvinRange
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.core.data.Zone
import app.model3.DeviceId
import com.rensabex.talsania.ui.models.ConfigurationStatus
import com.rensabex.talsania.ui.models.DeviceSyncState
import com.rensabex.talsania.ui.models.ProjectChangeState
import com.rensabex.talsania.ui.models.SwitchTypeRepresentation
import com.rensabex.talsania.ui.models.WhitelabelApp
import com.rensabex.talsania.ui.models.ZoneType
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.IncompleteDevice
import app.model3.LightScene
import app.model3.Switch2
import app.model3.SyncStatus
import extensions.middle
import extensions.toZonedDateTime
import app.model2.SolnoTix2
import app.model2.Gateway as GatewayItem
import app.model2.GatewayType as GatewayTypeItem
import app.model2.Group2
import app.model2.Light2
import app.model2.LightContainer
import app.model2.LightSceneDevice
import app.model2.ProjectSyncState
import app.model2.ProjectUpdateInfo
import app.model2.ProjectUpdateInfoPair
import app.model2.RemoteDevice
import app.model2.Switch2 as SwitchItem
import app.model2.SwitchTypeResources
import app.model2.SyncPhase
import app.model2.ZoneSummary
import com.rensabex.talsania.R.drawable as AppNavigation
import app.resources.AppResourceIds
import app.core.model.Advertisement as ScanData
import app.deviceadd.lights.SignalStrengthResolver
import java.time.ZonedDateTime
import kotlin.math.roundToInt

/**
 * Builds the container from zoneToSummary. A null zone name becomes an empty string. The upper
 * bound of brightnessLevelRange comes from getZoneMaxBrightness, so a zone with no lights gets
 * 0..100. colorTemperatureRange stays null when the zone has no colour temperature constraints.
 */
public fun zoneToViewModel(zone: Zone): LightContainer = zone.let {
    val summary = zoneToSummary(it)
    LightContainer(
        name = summary.name ?: "",
        deviceCount = summary.lightCount,
        isTurnedOn = summary.isTurnedOn,
        brightnessLevel = summary.brightnessLevel,
        brightnessLevelRange = 0..summary.maxBrightnessLevel,
        colorTemperatureRange = it.colorTemperatureConstraints?.toKelvinRange()
    )
}

/**
 * Same shape as zoneToViewModel, but the summary comes from groupToDetails rather than
 * groupToSummary, and its name is used without a fallback.
 */
public fun groupToZoneViewModel(group: Group): LightContainer = group.let {
    val summary = groupToDetails(it)
    LightContainer(
        name = summary.name,
        deviceCount = summary.lightCount,
        isTurnedOn = summary.isTurnedOn,
        brightnessLevel = summary.brightnessLevel,
        brightnessLevelRange = 0..summary.maxBrightnessLevel,
        colorTemperatureRange = it.colorTemperatureConstraints?.toKelvinRange()
    )
}

/**
 * Derives the zone summary from the zone's lights. A light whose isTurnedOn is null counts as off.
 * isControllable is true only when the zone has at least one light. lightCount is read from
 * lightsCount, not from the size of the lights list.
 */
public fun zoneToSummary(zone: Zone): ZoneSummary {
    val lights = zone.lights

    // For brightness, the light with the highest level among lights that are on is chosen; off
    // lights score 0. The takeIf step is needed because maxByOrNull still returns a light when
    // every light is off, and that light's stored level would otherwise leak through. Example: on
    // at 40, on at 70, off at 90 gives 70. If all lights are off, or the list is empty, the result
    // is 0.
    return ZoneSummary(
        id = zone.id,
        name = zone.name,
        lightCount = zone.lightsCount,
        switchCount = zone.switches.size,
        sensorCount = zone.sensors.size,
        gatewayCount = zone.gateways.size,
        type = ZoneType.CREATED_BY_USER,
        isTurnedOn = lights.any { it.isTurnedOn ?: false },
        brightnessLevel = lights
            .maxByOrNull { if (it.isTurnedOn == true) it.brightnessLevel ?: 0 else 0 }
            ?.takeIf { it.isTurnedOn == true }
            ?.brightnessLevel ?: 0,
        maxBrightnessLevel = zone.getZoneMaxBrightness(),
        isControllable = zone.lights.isNotEmpty(),
    )
}

/** [zoneToSummary] in the extension form the zone selection calls. */
fun Zone.toUi(): ZoneSummary = zoneToSummary(this)

/** [zoneToSummary] in the extension form the zone options call. */
fun Zone.zoneToModel(): ZoneSummary = zoneToSummary(this)

/**
 * Builds a summary for lights that belong to no zone. The id is the fixed DeviceId(0), the name is
 * null and the type is UNZONED. isControllable is false whatever the group holds. On state and
 * brightness follow the same rules as zoneToSummary, but the upper limit comes from
 * getGroupMaxBrightness.
 */
public fun groupToSummary(group: Group): ZoneSummary {
    val lights = group.lights

    return ZoneSummary(
        id = DeviceId(0),
        name = null,
        lightCount = group.lightsCount,
        switchCount = group.switches.size,
        sensorCount = group.sensors.size,
        gatewayCount = group.gateways.size,
        type = ZoneType.UNZONED,
        isTurnedOn = lights.any { it.isTurnedOn ?: false },
        brightnessLevel = lights
            .maxByOrNull { if (it.isTurnedOn == true) it.brightnessLevel ?: 0 else 0 }
            ?.takeIf { it.isTurnedOn == true }
            ?.brightnessLevel ?: 0,
        maxBrightnessLevel = group.getGroupMaxBrightness(),
        isControllable = false,
    )
}

/**
 * Keeps the switch id and converts its type through switchTypeToModel.
 */
public fun switchToViewModel(switch: Switch2): SwitchItem =
    SwitchItem(switch.id, switchTypeToModel(switch.type))

/**
 * Function value for areDevicesTheSame, for callers that take a comparator lambda.
 */
public val areDevicesTheSameFunc: (Light2, Light2) -> Boolean = { d1, d2 ->
    areDevicesTheSame(d1, d2)
}

/**
 * Function value for areDeviceContentsTheSame.
 */
public val areDeviceContentsTheSameFunc: (Light2, Light2) -> Boolean = { d1, d2 ->
    areDeviceContentsTheSame(d1, d2)
}

/**
 * Function value for areLightScenesTheSame, which matches scenes by light MAC address only.
 */
public val areLightScenesTheSameFunc: (LightSceneDevice, LightSceneDevice) -> Boolean = { d1, d2 ->
    areLightScenesTheSame(d1, d2)
}

/**
 * Function value for areLightSceneContentsTheSame, which compares the whole scene with equals.
 */
public val areLightSceneContentsTheSameFunc: (LightSceneDevice, LightSceneDevice) -> Boolean =
    { d1, d2 ->
        areLightSceneContentsTheSame(d1, d2)
    }

/**
 * Resources for this switch type representation.
 */
public fun SwitchTypeRepresentation.getSwitchTypeResources(): SwitchTypeResources {
    // This when is exhaustive with no else branch, so adding a SwitchTypeRepresentation constant
    // will not compile until it gets a branch here and in the two functions below.
    return when (this) {
        // Illumra and Ubisys two-button switches share the generic two-button list resources.
        SwitchTypeRepresentation.ILLUMRA_2_BUTTONS, SwitchTypeRepresentation.UBISYS_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_2_buttons,
                AppResourceIds.switch_list_2_buttons
            )
        }
        SwitchTypeRepresentation.ILLUMRA_4_BUTTONS, SwitchTypeRepresentation.UBISYS_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_4_buttons,
                AppResourceIds.switch_list_4_buttons
            )
        }
        SwitchTypeRepresentation.SWS200_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_sws200,
                AppResourceIds.switch_list_sws200
            )
        }
        // FOH and legacy Philips two-button switches use the same two-button resources as the
        // branch above.
        SwitchTypeRepresentation.FOH_2_BUTTONS,
        SwitchTypeRepresentation.PHILIPS_LEGACY_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_2_buttons,
                AppResourceIds.switch_list_2_buttons
            )
        }
        SwitchTypeRepresentation.FOH_4_BUTTONS,
        SwitchTypeRepresentation.PHILIPS_LEGACY_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_4_buttons,
                AppResourceIds.switch_list_4_buttons
            )
        }
        // GENERIC has no resources of its own and reuses the four-button list resources.
        SwitchTypeRepresentation.GENERIC -> {
            SwitchTypeResources(
                AppNavigation.switch_list_4_buttons,
                AppResourceIds.switch_list_4_buttons
            )
        }
        SwitchTypeRepresentation.LEGRAND_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_legrand_2_buttons,
                AppResourceIds.switch_list_legrand_2_buttons
            )
        }
        SwitchTypeRepresentation.LEGRAND_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_list_legrand_4_buttons,
                AppResourceIds.switch_list_legrand_4_buttons
            )
        }
    }
}

/**
 * Header resources for this switch type representation.
 */
public fun SwitchTypeRepresentation.getSwitchTypeNameResources(): SwitchTypeResources {
    // Header resources are mostly per type. The Ubisys types borrow the Illumra headers, and
    // GENERIC uses the Illumra four-button header.
    return when (this) {
        SwitchTypeRepresentation.PHILIPS_LEGACY_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_philips_legacy_2_buttons,
                AppResourceIds.switch_header_philips_legacy_2_buttons
            )
        }
        SwitchTypeRepresentation.PHILIPS_LEGACY_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_philips_legacy_4_buttons,
                AppResourceIds.switch_header_philips_legacy_4_buttons
            )
        }
        // Ubisys two-button switches show the Illumra two-button header.
        SwitchTypeRepresentation.ILLUMRA_2_BUTTONS,
        SwitchTypeRepresentation.UBISYS_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_illumra_2_buttons,
                AppResourceIds.switch_header_illumra_2_buttons
            )
        }
        SwitchTypeRepresentation.ILLUMRA_4_BUTTONS,
        SwitchTypeRepresentation.UBISYS_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_illumra_4_buttons,
                AppResourceIds.switch_header_illumra_4_buttons
            )
        }
        SwitchTypeRepresentation.SWS200_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_sws200,
                AppResourceIds.switch_header_sws200
            )
        }
        SwitchTypeRepresentation.FOH_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_foh_2_buttons,
                AppResourceIds.switch_header_foh_2_buttons
            )
        }
        SwitchTypeRepresentation.FOH_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_foh_4_buttons,
                AppResourceIds.switch_header_foh_4_buttons
            )
        }
        // GENERIC falls back to the Illumra four-button header.
        SwitchTypeRepresentation.GENERIC -> {
            SwitchTypeResources(
                AppNavigation.switch_header_illumra_4_buttons,
                AppResourceIds.switch_header_illumra_4_buttons
            )
        }
        SwitchTypeRepresentation.LEGRAND_2_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_legrand_2_buttons,
                AppResourceIds.switch_header_legrand_2_buttons
            )
        }
        SwitchTypeRepresentation.LEGRAND_4_BUTTONS -> {
            SwitchTypeResources(
                AppNavigation.switch_header_legrand_4_buttons,
                AppResourceIds.switch_header_legrand_4_buttons
            )
        }
    }
}

/**
 * Scene resources for this switch type representation. Scenes 1 and 2 have their own resources,
 * any other scene number shares one set. Switches with two buttons have no scenes.
 */
public fun SwitchTypeRepresentation.getSwitchSceneResources(
    sceneNumber: Int
): SwitchTypeResources {
    // Only four-button types return resources. Scene 1 and scene 2 get dedicated resources, and
    // any other number, including 0 or a negative one, maps to the shared "other" set. Example:
    // FOH_4_BUTTONS with sceneNumber 3 gives switch_scene_foh_other. Every two-button type throws
    // IllegalStateException, so callers must not open the scene flow for those types.
    return when (this) {
        SwitchTypeRepresentation.ILLUMRA_4_BUTTONS -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_illumra_1, AppResourceIds.switch_scene_illumra_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_illumra_2, AppResourceIds.switch_scene_illumra_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_illumra_other, AppResourceIds.switch_scene_illumra_other)
            }
        }
        SwitchTypeRepresentation.ILLUMRA_2_BUTTONS -> {
            // The exception is not caught here, so it propagates to the caller.
            throw IllegalStateException("This flow shouldn't be available for switches without scenes.")
        }
        SwitchTypeRepresentation.SWS200_4_BUTTONS -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_sws200_1, AppResourceIds.switch_scene_sws200_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_sws200_2, AppResourceIds.switch_scene_sws200_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_sws200_other, AppResourceIds.switch_scene_sws200_other)
            }
        }
        SwitchTypeRepresentation.FOH_2_BUTTONS -> {
            throw IllegalStateException("This flow shouldn't be available for switches without scenes.")
        }
        SwitchTypeRepresentation.FOH_4_BUTTONS -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_foh_1, AppResourceIds.switch_scene_foh_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_foh_2, AppResourceIds.switch_scene_foh_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_foh_other, AppResourceIds.switch_scene_foh_other)
            }
        }
        // GENERIC reuses the Illumra scene resources.
        SwitchTypeRepresentation.GENERIC -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_illumra_1, AppResourceIds.switch_scene_illumra_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_illumra_2, AppResourceIds.switch_scene_illumra_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_illumra_other, AppResourceIds.switch_scene_illumra_other)
            }
        }
        SwitchTypeRepresentation.PHILIPS_LEGACY_2_BUTTONS -> {
            throw IllegalStateException("This flow shouldn't be available for switches without scenes.")
        }
        SwitchTypeRepresentation.PHILIPS_LEGACY_4_BUTTONS -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_philips_legacy_1, AppResourceIds.switch_scene_philips_legacy_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_philips_legacy_2, AppResourceIds.switch_scene_philips_legacy_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_philips_legacy_other, AppResourceIds.switch_scene_philips_legacy_other)
            }
        }
        SwitchTypeRepresentation.UBISYS_2_BUTTONS -> {
            throw IllegalStateException("This flow shouldn't be available for switches without scenes.")
        }
        // Ubisys four-button switches also reuse the Illumra scene resources.
        SwitchTypeRepresentation.UBISYS_4_BUTTONS -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_illumra_1, AppResourceIds.switch_scene_illumra_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_illumra_2, AppResourceIds.switch_scene_illumra_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_illumra_other, AppResourceIds.switch_scene_illumra_other)
            }
        }
        SwitchTypeRepresentation.LEGRAND_2_BUTTONS -> {
            throw IllegalStateException("This flow shouldn't be available for switches without scenes.")
        }
        SwitchTypeRepresentation.LEGRAND_4_BUTTONS -> {
            when (sceneNumber) {
                1 -> SwitchTypeResources(AppNavigation.switch_scene_legrand_1, AppResourceIds.switch_scene_legrand_1)
                2 -> SwitchTypeResources(AppNavigation.switch_scene_legrand_2, AppResourceIds.switch_scene_legrand_2)
                else -> SwitchTypeResources(AppNavigation.switch_scene_legrand_other, AppResourceIds.switch_scene_legrand_other)
            }
        }
    }
}

/**
 * Compares the full scene with LightSceneDevice's equals, so any difference in the fields that
 * equals checks marks the contents as changed.
 */
public fun areLightSceneContentsTheSame(scene1: LightSceneDevice, scene2: LightSceneDevice): Boolean =
    scene1 == scene2

/**
 * Identity is the light's MAC address alone. Two scenes for the same light with different levels
 * count as the same item here, yet areLightSceneContentsTheSame reports them as different.
 */
public fun areLightScenesTheSame(scene1: LightSceneDevice, scene2: LightSceneDevice): Boolean =
    scene1.light.macAddress == scene2.light.macAddress

// Lights without a task level count as 100.
public fun Zone.getZoneMaxBrightness(): Int {
    // The selector treats a missing level as 100, but the value returned is the chosen light's own
    // taskLevel, which may be null; the trailing fallback then turns that into 100. Example:
    // levels 60 and null select the null light and give 100, while 60 and 80 give 80. An empty
    // zone gives 100.
    return lights.maxByOrNull { it.taskLevel ?: 100 }?.taskLevel
        ?: 100
}

/**
 * Copies only the MAC address and the name; no other gateway field reaches the model.
 */
public fun gatewayToModel(gateway: Gateway): GatewayItem {
    return GatewayItem(
        macAddress = gateway.macAddress,
        name = gateway.name
    )
}

/**
 * Arguments are positional, so their order must match the GatewayTypeItem constructor: id, name,
 * brand, model.
 */
public fun deviceTypeToModel(type: GatewayType): GatewayTypeItem =
    GatewayTypeItem(
        type.id,
        type.name,
        type.brand,
        type.model
    )

/**
 * Converts a scan result into a list entry. A missing advertised name becomes an empty string.
 * Signal strength is resolved from both the MAC address and the RSSI.
 */
public fun deviceToModel(device: ScanData): RemoteDevice = device.let {
    RemoteDevice(
        macAddress = it.macAddress,
        name = it.deviceName ?: "",
        signalStrength = SignalStrengthResolver.strengthFor(it.macAddress, it.rssi)
    )
}

/**
 * Builds one scene row. The level range is 0 up to the light's taskLevel, or 0..100 when that is
 * null. The Kelvin range is null when the light has no colour temperature constraints.
 */
public fun sceneToViewModel(
    scene: LightScene,
    selected: Boolean,
): LightSceneDevice {
    val colorKelvinRange = scene.light.colorTemperatureConstraints?.toKelvinRange()
    // Without a scene colour temperature, the middle of the light's range is used.
    val colorKelvinValue = scene.colorTemperatureLevel?.let {
        // The level is converted to Kelvin and rounded to the nearest whole number, so 2700.6
        // becomes 2701. When the scene has no level and the light has no range either, the value
        // stays null.
        it.valueIn(ColorTemperatureUnit.KELVIN).toDouble().roundToInt()
    } ?: colorKelvinRange?.let { it.middle() }
    // The light is converted with lightToViewModel. The Kelvin range passed here is computed again
    // from the same constraints, so it always equals colorKelvinRange.
    return LightSceneDevice(
        lightToViewModel(scene.light),
        selected,
        scene.lightLevel,
        0..(scene.light.taskLevel ?: 100),
        colorKelvinValue,
        scene.light.colorTemperatureConstraints?.toKelvinRange(),
    )
}
