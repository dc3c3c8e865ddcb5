/*
 * Programs lighting scenes into BLE lights and keeps the local scene settings in step with what
 * was sent. Each public call resolves the lights behind a switch, group or address, opens a
 * connection to them through deviceCacheRoutine, sends the scene levels or a color temperature
 * table over blePipe, and then writes the scene through the settings API where needed. Zone data
 * is preferred over group data whenever both lookups are consulted. All public methods return a
 * Call built with callOn, so the work runs only when the caller executes it.
 */
package com.rensabex.talsania.sdk.internal.routines.scene

import app.config.values.LightConnector
import app.configuration4.colorTemperatureClamp
import app.configuration4.levelRangeFor
import app.configuration4.normalizeLevel
import app.core.model.BleLight
import app.device.command.ColorTemperatureTable
import app.device.command.DeviceCommands
import app.extensions.DateFactory
import extensions.toBleGroup
import extensions.toBleLight
import extensions.toBleZone
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.Levels
import app.model3.LightScene
import app.model3.RevisionRef
import app.model3.Scene
import app.model3.Switch2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.ext.toDescriptor
import com.rensabex.talsania.sdk.ext.toLightState

/**
 * Holds no state of its own beyond the three collaborators, so concurrent calls share only what
 * those objects share.
 */
internal class SceneManagementRoutine(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val blePipe: BleApi,
) : DeviceCommands {

    override fun createSceneCall(
        switchId: Long,
        index: Long,
        sceneLevels: Levels
    ): Call<Switch2> = callOn {
        // The pair is always zone first, group second, and at most one of them is set by
        // findGroupOrZoneBySwitchId.
        val (zone, group) = findGroupOrZoneBySwitchId(switchId).execute()
        // Zone lights win over group lights; when neither is present the call fails with the
        // "Switch not commissioned" IllegalArgumentException.
        val lights = zone?.lights ?: (group?.totalLights ?: throw createSwitchNotCommissionedError())
        // The connection is opened over the same lights the scene targets, and this one bleLight
        // handle carries every BLE send in the call.
        val bleLight = deviceCacheRoutine.connect(lights).bleLight

        // The BLE send comes before addScene, so if it throws, nothing is stored for the switch.
        sendGroupOrZoneScene(group, zone, bleLight, index, sceneLevels)

        // Every light gets the same brightness and color temperature as the switch scene itself,
        // and each timestamp comes from its own DateFactory.now() call.
        localPipe.provideSettingsApi().addScene(
            switchId, Scene(index = index,
                brightnessLevel = sceneLevels.brightnessLevel,
                colorTemperature = sceneLevels.colorTemperature,
                sceneAssignments = lights.map { light ->
                    LightScene(
                        light = light,
                        brightnessLevel = sceneLevels.brightnessLevel,
                        colorTemperature = sceneLevels.colorTemperature,
                        created = DateFactory.now(),
                        updated = DateFactory.now(),
                    )
                },
                created = DateFactory.now(),
                updated = DateFactory.now(),
            )).execute()
    }

    override fun createIndividualScenesCall(
        switchId: Long,
        index: Long,
        scenes: List<LightScene>,
        defaultSceneLevels: Levels
    ): Call<Switch2> = callOn {
        val (zone, group) = findGroupOrZoneBySwitchId(switchId).execute()
        val lights = zone?.lights ?: (group?.totalLights ?: throw createSwitchNotCommissionedError())
        val bleLight = deviceCacheRoutine.connect(lights).bleLight

        // Assignments are keyed by light revision; if two scenes share a revision, toMap keeps the
        // last one.
        val sceneAssignments = scenes.map { RevisionRef(it.light.revision) to it }.toMap()
        val result = catchingLoop(lights) { light ->
            val sceneAssignment = sceneAssignments[RevisionRef(light.revision)]
            // A light with no matching assignment falls back to the default levels for both
            // brightness and color temperature.
            val sceneLevels = sceneAssignment?.levelAndTemperature ?: defaultSceneLevels
            sendLightScene(bleLight, light, sceneLevels, index)
            // The value returned here becomes the success entry for the light, so lights without
            // an assignment are still saved, using the default levels.
            sceneAssignment ?: LightScene(
                light = light,
                brightnessLevel = defaultSceneLevels.brightnessLevel,
                colorTemperature = defaultSceneLevels.colorTemperature)
        }.execute()

        // The switch scene is created with no assignments; per-light scenes are attached
        // afterwards through saveLightScene.
        val res = localPipe.provideSettingsApi().addScene(
            switchId, Scene(index = index,
                brightnessLevel = defaultSceneLevels.brightnessLevel,
                colorTemperature = defaultSceneLevels.colorTemperature,
                sceneAssignments = emptyList(),
                created = DateFactory.now(),
                updated = DateFactory.now(),
            )).execute()

        // Every light scene that was sent successfully is stored under the switch scene with this index.
        result.successResults.forEach { (_, lightScene) ->
            val networkApi = localPipe.provideSettingsApi()
            // first throws NoSuchElementException if the returned settings hold no scene with this
            // index, and the lookup is repeated for every saved light.
            val scene = res.scenes.first { it.index == index }
            networkApi.saveLightScene(scene.id, lightScene as LightScene).execute()
        }

        // The call's result is the switch settings reloaded after all light scenes are saved, so
        // it reflects those saves.
        localPipe.provideSettingsApi().getSettings(switchId).execute()
    }

    override fun restoreDefaultScenesInLight(lightAddress: ByteString): Call<Unit> = callOn {
        // The light and its group are both found by the same address, and the connection covers
        // the whole group even though only this light is addressed.
        val light = localPipe.provideLightZoneApi().findByAddress(lightAddress).execute()
        val group = localPipe.provideGroupApi().findByLightAddress(lightAddress).execute()
        val bleLight = deviceCacheRoutine.connect(group.totalLights).bleLight

        val usesIALights = isLightReachable(light)
        val destination = light.toBleLight()
        sendScenes(usesIALights, bleLight, destination)
    }

    private fun isLightReachable(light: Light): Boolean {
        // A light counts as reachable if its type supports it directly or its iaReadyVersion falls
        // within the Version10 range.
        return light.type.supportsIa() || light.iaReadyVersion.isWithin(IaReady.Version10.instance.versionRange)
    }

    private fun hasReachableLight(list: List<Light>): Boolean {
        // An empty list yields false, so an empty group gets the mired table.
        return list.any { isLightReachable(it) }
    }

    override fun restoreDefaultScenesInGroup(groupId: Long): Call<Unit> = callOn {
        val group = localPipe.provideGroupApi().findById(groupId).execute()
        val bleLight = deviceCacheRoutine.connect(group.totalLights).bleLight

        // A single reachable light is enough to send the kelvin table to the entire group.
        val isIALights = hasReachableLight(group.totalLights)
        val destination = group.toBleGroup()
        sendScenes(isIALights, bleLight, destination)
    }

    private fun sendScenes(
        useIALights: Boolean,
        bleLight: BleLight,
        destination: Destination,
    ) {
        // true selects the kelvin table and false the mired table, and both go to the same
        // destination.
        if (useIALights) {
            sendAlternateScenes(bleLight, destination)
        } else {
            sendDefaultScenes(bleLight, destination)
        }
    }

    private fun sendDefaultScenes(
        bleLight: BleLight,
        destination: Destination,
    ) {
        val table = ColorTemperatureTable.miredTable
        // Entries go out in table order, each executed before the next one starts.
        table.forEach { (command, state) ->
            blePipe.sendWithTimeout(bleLight, destination, command, state)
                .execute()
        }
    }

    private fun sendAlternateScenes(
        bleLight: BleLight,
        destination: Destination,
    ) {
        val kelvinTable = ColorTemperatureTable.kelvinTable
        kelvinTable.forEach { (command, state) ->
            blePipe.sendWithTimeout(bleLight, destination, command, state)
                .execute()
        }
    }

    private fun sendLightScene(
        bleLight: BleLight,
        light: Light,
        levels: Levels,
        index: Long,
    ) {
        val colorTemperature = levels.colorTemperature
        // The brightness is normalized into this light's own level range, and the result is what
        // gets sent as the level.
        val range = light.levelRangeFor()
        val levelPct = range.normalizeLevel(levels.brightnessLevel)

        // The color temperature is only sent to lights that declare constraints for it.
        val kelvinLevel = if (colorTemperature != null && light.colorTemperatureConstraints != null) {
            // The requested temperature is clamped into the light's constraints before sending.
            light.colorTemperatureClamp().clamp(colorTemperature)
        } else {
            null
        }

        // The scene index and levels go as a multicast addressed only to this light's short
        // address.
        blePipe.sendMulticast(
            bleLight,
            index,
            Levels(levelPct, kelvinLevel),
            arrayOf(light.shortAddress)
        ).execute()
    }

    private fun sendGroupOrZoneScene(
        group: Group?,
        zone: Zone?,
        bleLight: BleLight,
        index: Long,
        levels: Levels
    ) {
        val colorTemperature = levels.colorTemperature
        // The zone takes precedence; the group branch runs only when zone is null.
        val triple = if (zone != null) {
            Triple(zone.toBleZone(),
                zone.toLightState().normalizeLevel(levels.brightnessLevel),
                if (colorTemperature != null && zone.colorTemperatureConstraints != null) {
                    zone.toDescriptor().clamp(colorTemperature)
                } else {
                    null
                }
            )
        } else {
            // Reached with both zone and group null, this throws the not-commissioned error.
            group ?: throw createSwitchNotCommissionedError()
            Triple(group.toBleGroup(),
                group.toLightState().normalizeLevel(levels.brightnessLevel),
                if (colorTemperature != null && group.colorTemperatureConstraints != null) {
                    group.toDescriptor().clamp(colorTemperature)
                } else {
                    null
                }
            )
        }
        // The triple carries the destination, the normalized level and the optional clamped
        // temperature, in that order.
        blePipe.sendWithTimeout(
            bleLight,
            triple.first,
            index,
            Levels(triple.second, triple.third)
        ).execute()
    }

    // Looks up the zone bound to the switch and falls back to its group when that fails.
    private fun findGroupOrZoneBySwitchId(switchId: Long) =
        localPipe.provideZoneSettingsApi().findBySwitchId(switchId)
            .mapSuccess { Pair<Zone?, Group?>(it, null) }
            .flatMap {
                localPipe.provideGroupApi().findBySwitchId(switchId)
                    .mapSuccess { Pair<Zone?, Group?>(null, it) }
            }

    /**
     * Only builds the exception; every caller throws it itself.
     */
    private fun createSwitchNotCommissionedError() =
        IllegalArgumentException("Switch not commissioned")

}
