@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The mappers of FunctionsKt.kt in the extension form the scene compositions call them; both
// files make up the one FunctionsKt class.

import app.model2.LightContainer
import app.model2.LightSceneDevice
import app.model2.SwitchTypeResources
import app.model2.ZoneSummary
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ui.models.SwitchTypeRepresentation

@JvmName("groupToZoneViewModelOf")
public fun Group.groupToZoneViewModel(): LightContainer = groupToZoneViewModel(this)

@JvmName("zoneToViewModelOf")
public fun Zone.zoneToViewModel(): LightContainer = zoneToViewModel(this)

/** The zone's summary, read for the level its lights are at. */
public fun Zone.zoneBrightness(): ZoneSummary = zoneToSummary(this)

/** [getSwitchSceneResources] with the representation as an argument, as the scene selection calls it. */
@JvmName("getSwitchSceneResourcesFor")
public fun getSwitchSceneResources(representation: SwitchTypeRepresentation, sceneNumber: Int): SwitchTypeResources =
    representation.getSwitchSceneResources(sceneNumber)

/** Rows of the scene configuration: the same light is the same row, shown alike while its levels are equal. */
public fun getLightScenesTheSameFunc(): (LightSceneDevice, LightSceneDevice) -> Boolean =
    { old, new -> old.light.macAddress == new.light.macAddress }

public fun getLightSceneContentsTheSameFunc(): (LightSceneDevice, LightSceneDevice) -> Boolean = { old, new -> old == new }
