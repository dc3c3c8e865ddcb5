/*
 * Thin wrappers that pass a group, a light or a zone with a property name to the routine's
 * loadConfigurationProperty and return its call as it is, without awaiting it.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import app.configuration.ConfigurationRoutine
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

// The names the daylight calibration reads a configuration property by (null where it is missing).

internal fun loadGroupConfigurationProperty(routine: ConfigurationRoutine, group: Group, name: String): Call<ConfigurationValue?> =
    routine.loadConfigurationProperty(group, name)

/**
 * Kotlin picks the Light overload of loadConfigurationProperty statically, by the declared
 * parameter type.
 */
internal fun loadLightConfigurationProperty(routine: ConfigurationRoutine, light: Light, name: String): Call<ConfigurationValue?> =
    routine.loadConfigurationProperty(light, name)

/**
 * Same as above, but the Zone overload is picked.
 */
internal fun loadZoneConfigurationProperty(routine: ConfigurationRoutine, zone: Zone, name: String): Call<ConfigurationValue?> =
    routine.loadConfigurationProperty(zone, name)
