package com.rensabex.talsania.sdk.internal.routines.configuration

import app.commands.ConfigurationCalls
import app.configuration.ConfigurationRoutine
import app.loading.LightingStateFactory
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

/**
 * The configuration routine the zone routines take: stored configurations as the loading routine
 * reads them, applied through the applying routine.
 */
internal class StoredConfigurationRoutine(
    private val loading: LightingStateFactory,
    applying: ConfigurationCalls,
) : ConfigurationRoutine, ConfigurationCalls by applying {
    override fun getGroupConfiguration(group: Group) = loading.loadConfigurationForGroup(group)

    override fun getLightConfiguration(light: Light) = loading.loadConfigurationForLight(light)

    override fun getZoneConfiguration(zone: Zone) = loading.loadConfigurationForZone(zone)
}
