/*
 * Loads one light's configuration and writes configuration values to that light. apply first asks
 * the group API for the group containing the light, keyed by its macAddress. It uses that group's
 * totalLights to obtain a connected BleLight, while the wrapper and parameters sent to
 * createLightConnection describe the single light. The defaults for the merge come from a fresh
 * load of the light's own configuration. No state is kept between calls.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import app.core.model.BleLight
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.ext.toConfiguration
import app.configuration2.Configuration2 as Configuration
import app.configuration.ConfigurationGroupApi
import app.configuration.ConfigurationRoutine
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource.FACTORY as ConfigurationSource
import app.config.values.LightConnector
import app.extensions.BleModelMappers
import app.model3.ApiServices

internal class LightConfigurationValuesInteractor(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory,
    private val light: Light,
) : ConfigurationGroupApi {

    override fun load(): Call<Configuration> {
        // mapSuccess with an identity lambda passes the successful configuration through
        // unchanged, typed as Configuration.
        return configurationRoutine.lightConfiguration(light).mapSuccess { configuration: Configuration ->
            configuration
        }
    }
    override fun apply(values: List<ConfigurationValue<*>>): Call<Unit> {
        return callOn {
            // The connection below is opened with the totalLights of the light's group, not with
            // the light itself.
            val group = localPipe.provideGroupApi().groupOfLight(light.macAddress).execute<Group>()
            val connectedLight =
                deviceCacheRoutine.connect(group.totalLights)
                    .execute<BleLight>()
            val lightWrapper = BleModelMappers.toLightWrapper(light)

            // The defaults are the property values of the light's own configuration, loaded again
            // when apply runs, in property order.
            val deviceValues = ConfigurationSource.fromValuesToSend(
                configuration = values,
                defaultList =
                load().execute<Configuration>().properties.map { it.value },
            )
            configurationValues.createLightConnection(
                lightWrapper = lightWrapper,
                connectedLight = connectedLight,
                configuration = deviceValues,
                parameters = light.toConfiguration(localPipe).execute(),
            ).execute()
        }
    }
}
