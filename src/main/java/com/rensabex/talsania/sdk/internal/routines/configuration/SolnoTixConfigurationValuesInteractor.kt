/*
 * Loads and applies configuration for one SolnoTix, looking up its group and zone by the SolnoTix
 * id. Loading reads the zone's configuration when a zone is found and the group's otherwise.
 * Applying connects to all lights of the group and combines the new values with those just loaded.
 * It then sends them through the configuration factory against the zone's or the group's current
 * configuration.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.sdk.ext.toConfiguration
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration.ConfigurationGroupApi
import app.configuration.ConfigurationRoutine
import mappers.toDaylightAreaWrapper
import app.configuration2.Configuration2
import app.model3.ApiServices
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource.FACTORY as ConfigurationSourceFactory
import app.config.values.LightConnector

/**
 * [ConfigurationGroupApi] to load and apply configuration for a [SolnoTix],
 * using its zone when there is one and its group otherwise.
 */
internal class SolnoTixConfigurationValuesInteractor(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory,
    private val solnoTix: SolnoTix
) : ConfigurationGroupApi {

    override fun load(): Call<Configuration2> = callOn {
        val group = localPipe.provideGroupApi().getGroup(solnoTix.id).execute()
        // A failed zone lookup becomes null, so a SolnoTix without a zone falls back to its group
        // instead of failing.
        val zone = localPipe.provideZoneSettingsApi().getZone(solnoTix.id).onErrorReturnNull().execute()
        if (zone != null)
            configurationRoutine.getZoneConfiguration(zone).execute()
        else
            configurationRoutine.getGroupConfiguration(group).execute()
    }

    override fun apply(values: List<ConfigurationValue>): Call<Unit> = callOn {
        val group = localPipe.provideGroupApi().getGroup(solnoTix.id).execute()
        val zone = localPipe.provideZoneSettingsApi().getZone(solnoTix.id).onErrorReturnNull().execute()
        // The lights always come from the group, even when a zone exists.
        val attributes = deviceCacheRoutine.connect(group.totalLights).execute()
        val destination = solnoTix.toDaylightAreaWrapper()
        // load runs again here and fetches the group and zone a second time, so the current values
        // follow the same zone-or-group choice as load.
        val source = ConfigurationSourceFactory.fromValuesToSend(
            updatedConfigurationValues = values,
            currentConfigurationValues = load().execute().properties.map { it.value },
        )
        // The zone is preferred here too, as in load.
        val configuration = zone?.toConfiguration(localPipe) ?: group.toConfiguration(localPipe)
        configurationValues.createLightConnection(
            attributes = attributes,
            destination = destination,
            source = source,
            originalConfiguration = configuration.execute()
        ).execute()
    }
}
