package com.rensabex.talsania.sdk.internal.routines.scene

import api.GroupApi
import api.SettingsApi
import app.configuration4.ColorTemperatureClamp
import app.model3.ConvertibleValue
import app.model3.ByteString
import app.model3.LightScene
import app.model3.LocalIdValue
import app.model3.MacAddress
import app.model3.Scene
import app.model3.Switch2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType

// The project store's calls under the names the scene routine gives them.


internal fun SettingsApi.getSettings(switchId: Long): Call<Switch2> = findById(switchId)

internal fun GroupApi.findByLightAddress(address: ByteString): Call<Group> = findByLightAddress(MacAddress(address.bytes))

internal fun GroupApi.findById(id: Long): Call<Group> = findById(LocalIdValue(id))

/** The light's address, by which scenes are matched to lights. */
internal val Light.revision: ByteString get() = macAddress

/** Lights of the IA-Ready family (lamps are not) take the kelvin table of default scenes. */
internal fun LightType.supportsIa(): Boolean = !isLamp()

/** The colour temperature held within the limits; null without limits. */
internal fun ColorTemperatureClamp.clamp(value: ConvertibleValue): ConvertibleValue? = clampToRange(value)
