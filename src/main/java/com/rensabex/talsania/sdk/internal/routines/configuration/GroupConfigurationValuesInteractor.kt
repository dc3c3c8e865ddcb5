/*
 * Loads a group's configuration and writes a list of configuration values to that group's lights.
 * Inside callOn, apply first gets a BleLight from the light connector using the group's
 * totalLights. It then wraps the group with BleModelMappers and merges the caller's values with
 * the property values from a fresh load. All of this goes, with the group's parameters, to
 * createLightConnection. The class keeps no state beyond its constructor dependencies, so load and
 * apply can be called in any order.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import app.core.model.BleLight
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.ext.toConfiguration
import app.configuration2.Configuration2 as Configuration
import app.configuration.ConfigurationGroupApi
import app.configuration.ConfigurationRoutine
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource.FACTORY as ConfigurationSource
import app.config.values.LightConnector
import app.extensions.BleModelMappers
import app.model3.ApiServices

internal class GroupConfigurationValuesInteractor(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory,
    private val group: Group,
) : ConfigurationGroupApi {

    override fun load(): Call<Configuration> {
        return configurationRoutine.groupConfiguration(group)
    }

    /**
     * Each step runs in sequence inside callOn, and each execute result feeds a later argument.
     */
    override fun apply(values: List<ConfigurationValue<*>>): Call<Unit> {
        return callOn {
            val connectedLight =
                deviceCacheRoutine.connect(group.totalLights)
                    .execute<BleLight>()
            val lightWrapper = BleModelMappers.toGroupWrapper(group)

            // The defaults are the values of every property in the configuration returned by load,
            // in property order. load runs again here rather than reusing an earlier result, so
            // the defaults reflect the configuration at the time apply runs.
            val deviceValues = ConfigurationSource.fromValuesToSend(
                configuration = values,
                defaultList = load().execute<Configuration>().properties.map { it.value },
            )
            configurationValues.createLightConnection(
                lightWrapper = lightWrapper,
                connectedLight = connectedLight,
                configuration = deviceValues,
                parameters = group.toConfiguration(localPipe).execute(),
            ).execute()
        }
    }
}
