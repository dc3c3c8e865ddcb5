@file:JvmName("DeviceKt")
@file:JvmMultifileClass

package com.rensabex.talsania.backup.mapping

import app.model3.DeviceAlias
import app.model3.Setting

// The device mapping's lists and conversions under the names the device scheme mapper
// (DeviceSchemeMapper.java) calls them.

/** The schemes whose "FeatureActiveOnDevice" turns a light's colour temperature range on. */
fun featureActiveSchemes(): List<DeviceAlias> = getColorTemperatureSchemes()

/** A light's settings as its backup holds them (colour temperatures in mired) in the form the store keeps. */
fun mapDeviceSchemeProperties(settings: List<Setting>): List<Setting> = settings.toKelvinValues()
