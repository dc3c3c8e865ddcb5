package com.rensabex.talsania.sdk.ext

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import levels.defaultLevelProfile
import levels.profileOf

/** The dimming curve of the group's lights (that of its first light). */
fun Group.levelProfile() = totalLights.firstOrNull()?.let(::profileOf) ?: defaultLevelProfile()

/** The dimming curve of the zone's lights (that of its first light). */
fun Zone.levelProfile() = lights.firstOrNull()?.let(::profileOf) ?: defaultLevelProfile()

/** The highest level in percent the group is dimmed to: its task level. */
val Group.maxLevel: Int get() = taskLevel

/** The highest level in percent the zone is dimmed to: its task level. */
val Zone.maxLevel: Int get() = taskLevel
