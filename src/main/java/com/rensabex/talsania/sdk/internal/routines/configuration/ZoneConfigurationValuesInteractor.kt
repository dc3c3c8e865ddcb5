/*
 * Loads a zone's configuration and writes configuration values to that zone. apply resolves the
 * group that owns the zone by zone.id and connects using that group's totalLights. It then wraps
 * the zone itself with toZoneWrapper and merges the caller's values with the property values of a
 * fresh zone load. These go, with the zone's parameters, through createLightConnection. The order
 * of steps matches the group and light interactors; only the lookup, the wrapper, the loaded
 * configuration and the parameters differ.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import app.core.model.BleLight
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.ext.toConfiguration
import app.configuration2.Configuration2 as Configuration
import app.configuration.ConfigurationGroupApi
import app.configuration.ConfigurationRoutine
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource.FACTORY as ConfigurationSource
import app.config.values.LightConnector
import app.extensions.BleModelMappers
import app.model3.ApiServices

internal class ZoneConfigurationValuesInteractor(
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
    private val configurationRoutine: ConfigurationRoutine,
    private val configurationValues: ConfigurationFactory,
    private val zone: Zone,
) : ConfigurationGroupApi {

    override fun load(): Call<Configuration> {
        return configurationRoutine.zoneConfiguration(zone)
    }

    override fun apply(values: List<ConfigurationValue<*>>): Call<Unit> {
        return callOn {
            // Only the group's totalLights is used from this lookup; the wrapper and parameters
            // describe the zone, not the group.
            val group = localPipe.provideGroupApi().groupOfZone(zone.id).execute<Group>()

            val connectedLight =
                deviceCacheRoutine.connect(group.totalLights)
                    .execute<BleLight>()
            val lightWrapper = BleModelMappers.toZoneWrapper(zone)

            // defaultList holds every property value of the zone configuration returned by load,
            // in property order.
            val deviceValues = ConfigurationSource.fromValuesToSend(
                configuration = values,
                defaultList = load().execute<Configuration>().properties.map { it.value },
            )
            configurationValues.createLightConnection(
                lightWrapper = lightWrapper,
                connectedLight = connectedLight,
                configuration = deviceValues,
                parameters = zone.toConfiguration(localPipe).execute(),
            ).execute()
        }
    }
}
