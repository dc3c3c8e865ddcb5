/*
 * Replaces the stored configuration of a light, group or zone. Each method converts the new
 * configuration with the optional template, writes it through the lighting API, and then loads
 * that target's configuration again. The write is executed before the load starts, and the Call
 * returns the loaded configuration, not the one passed in.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.applying

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import config.loading.LightingConfigurationRoutine
import mapping.toInternalConfiguration
import app.configuration2.Configuration2
import app.configuration2.Template
import app.model3.ApiServices
import app.commands.CommandFactory

class DefaultReplaceConfigurationStrategy(
    private val localPipe: ApiServices,
    private val configurationLoadingRoutine: LightingConfigurationRoutine
) : CommandFactory {

    override fun createLightCommand(light: Light, newConfiguration: Configuration2, template: Template?): Call<Configuration2> = callOn {
        localPipe
            .provideLightingApi()
            .writeLightConfiguration(newConfiguration.toInternalConfiguration(template), light)
            .execute()

        // Reloading after the write makes the result reflect the configuration loaded once the
        // write call has returned.
        configurationLoadingRoutine.loadLight(light).execute()
    }

    override fun createGroupCommand(
        group: Group,
        newConfiguration: Configuration2,
        template: Template?
    ): Call<Configuration2> = callOn {
        localPipe
            .provideLightingApi()
            .writeGroupConfiguration(newConfiguration.toInternalConfiguration(template), group)
            .execute()

        // This uses the same write-then-load order as the light command, with the group write and
        // the group load.
        configurationLoadingRoutine.loadGroup(group).execute()
    }

    override fun createZoneCommand(
        zone: Zone,
        newConfiguration: Configuration2,
        template: Template?
    ): Call<Configuration2> = callOn {
        localPipe
            .provideLightingApi()
            .writeZoneConfiguration(newConfiguration.toInternalConfiguration(template), zone)
            .execute()

        // The zone variant follows the same order, returning the zone configuration loaded after
        // the write.
        configurationLoadingRoutine.loadZone(zone).execute()
    }

}
