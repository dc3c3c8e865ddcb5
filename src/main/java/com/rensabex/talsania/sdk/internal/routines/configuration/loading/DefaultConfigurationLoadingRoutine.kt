/*
 * Builds configuration defaults from the schema loader and merges them with the configuration that
 * the lighting API returns for lights, groups and zones, plus template lists. For each entity,
 * toConfiguration(localPipe) yields the parameters, and loadWithOptions turns them and the entity
 * key into a default value list. The full loaders then fetch the stored configuration and map it
 * onto those defaults through ConfigurationMapper, falling back to a defaults-only configuration
 * if the fetch throws. Nested calls run with execute inside the outer callOn block, so each step
 * waits for the one before it.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.loading

import app.codec.util.rethrowIfInterrupted
import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.configuration.SchemaConfigurationLoader
import app.configuration2.Configuration2 as Configuration
import com.rensabex.talsania.sdk.internal.routines.configuration.copy
import app.configuration4.ConfigurationMapper
import app.extensions.DateFactory
import app.logging.logDebugOf
import app.model3.ApiServices
import app.model3.SchemeDefinition
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.sdk.ext.toConfiguration
import com.rensabex.talsania.sdk.ext.toKey
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import config.loading.ConfigurationLoadingRoutine

internal class DefaultConfigurationLoadingRoutine(
    private val localPipe: ApiServices,
    private val schemaConfigurationLoader: SchemaConfigurationLoader
) :
    ConfigurationLoadingRoutine {

    /**
     * Any failure of the fetch or the mapping, except what rethrowIfInterrupted rethrows, is
     * logged and yields a configuration built only from the given defaults.
     */
    private fun loadLightConfiguration(
        light: Light,
        defaultConfiguration: List<ConfigurationValue>
    ): Call<Configuration> =
        callOn {
            try {
                val internalConfiguration = localPipe.provideLightingApi()
                    .lightConfiguration(light)
                    .execute()
                ConfigurationMapper.fromInternalConfiguration(
                    internalConfiguration,
                    defaultConfiguration
                )
            } catch (t: Throwable) {
                // Runs before the fallback, so whatever it rethrows propagates instead of being
                // replaced by the defaults.
                rethrowIfInterrupted(t)
                logDebugOf(t, "Loading light configuration failed!")
                // No stored configuration was read, so the light's creation time stands in as the
                // timestamp.
                ConfigurationMapper.createDefaultConfiguration(defaultConfiguration).copy(
                    timestamp = light.createdAt
                )
            }
        }

    override fun loadDefaultConfigurationForZone(zone: Zone): Call<List<ConfigurationValue>> =
        zone.toConfiguration(localPipe).map { params ->
            schemaConfigurationLoader.loadWithOptions(zone.toKey(), params)
        }

    /**
     * Same as the zone defaults, but the given target replaces the one in the derived parameters.
     */
    override fun loadDefaultConfigurationForZoneTarget(
        zone: Zone,
        configurationTarget: ConfigurationTarget
    ): Call<List<ConfigurationValue>> =
        zone.toConfiguration(localPipe).map { params ->
            schemaConfigurationLoader.loadWithOptions(
                zone.toKey(),
                params.copy(configurationTarget = configurationTarget),
            )
        }

    /**
     * Each template from the API is paired with a freshly executed schema load, so N templates
     * cause N identical loadWithOptions calls; an empty template list makes none.
     */
    private fun loadTemplates(
        schemeDefinition: SchemeDefinition,
        params: ConfigurationParameters
    ) =
        callOn {
            localPipe.provideLightingApi().templates().execute().map { template ->
                ConfigurationMapper.fromInternalTemplate(
                    template,
                    schemaConfigurationLoader.loadWithOptions(
                        schemeDefinition,
                        params
                    ).execute()
                )
            }
        }

    /**
     * Parameters must be resolved first, because the template defaults depend on them; the group
     * and zone variants below follow the same order.
     */
    override fun loadTemplatesForLight(light: Light) =
        callOn {
            light.toConfiguration(localPipe).execute().let { params ->
                loadTemplates(light.toKey(), params).execute()
            }
        }

    override fun loadTemplatesForGroup(group: Group) =
        callOn {
            group.toConfiguration(localPipe).execute().let { params ->
                loadTemplates(group.toKey(), params).execute()
            }
        }

    override fun loadTemplatesForZone(zone: Zone) =
        callOn {
            zone.toConfiguration(localPipe).execute().let { params ->
                loadTemplates(zone.toKey(), params).execute()
            }
        }

    /**
     * Overriding configurationTarget lets one light be loaded against a target other than the one
     * its parameters carry.
     */
    override fun loadDefaultConfigurationForTarget(
        light: Light,
        configurationTarget: ConfigurationTarget
    ): Call<List<ConfigurationValue>> =
        light.toConfiguration(localPipe).map { params ->
            schemaConfigurationLoader.loadWithOptions(
                light.toKey(),
                params.copy(configurationTarget = configurationTarget),
            )
        }

    override fun loadDefaultConfiguration(light: Light): Call<List<ConfigurationValue>> =
        light.toConfiguration(localPipe).map { params ->
            schemaConfigurationLoader.loadWithOptions(light.toKey(), params)
        }

    /**
     * Defaults come from the given target and are then overlaid with the light's stored
     * configuration, or used alone if that fetch fails.
     */
    override fun loadConfigurationForTarget(
        light: Light,
        parentConfigurationTarget: ConfigurationTarget
    ): Call<Configuration> =
        callOn {
            val configuration = loadDefaultConfigurationForTarget(
                light,
                parentConfigurationTarget
            ).execute()
            loadLightConfiguration(light, configuration).execute()
        }

    override fun loadConfigurationForLight(light: Light): Call<Configuration> =
        callOn {
            val defaultConfiguration = loadDefaultConfiguration(light).execute()
            loadLightConfiguration(light, defaultConfiguration).execute()
        }

    /**
     * Parent-target defaults are listed before zone-target defaults, so on a name clash the parent
     * value wins. For example, parent [a, b1] and zone [b2, c] combine to [a, b1, c].
     */
    override fun loadConfiguration(
        light: Light,
        parentConfigurationTarget: ConfigurationTarget,
        zoneConfigurationTarget: ConfigurationTarget,
    ): Call<Configuration> =
        callOn {
            val combined = loadDefaultConfigurationForTarget(
                light,
                parentConfigurationTarget
            )
                .execute()
                .plus(
                    loadDefaultConfigurationForTarget(
                        light,
                        zoneConfigurationTarget
                    )
                        .execute()
                )
            // Keep only the first value for each name
            val combinedSet = mutableSetOf<String>()
            // The add call returns false for a name already seen, which drops later duplicates
            // while keeping the original order.
            val combinedFiltered = combined.filter { item -> combinedSet.add(item.name) }
            loadLightConfiguration(light, combinedFiltered).execute()
        }

    override fun loadDefaultConfigurationForGroup(group: Group): Call<List<ConfigurationValue>> =
        group.toConfiguration(localPipe).map { params ->
            schemaConfigurationLoader.loadWithOptions(group.toKey(), params)
        }

    override fun loadConfigurationForGroup(group: Group): Call<Configuration> =
        callOn {
            // Builds the defaults inline rather than through loadDefaultConfigurationForGroup,
            // with the same parameters and key; a failure here is not caught by the fallback
            // below.
            val defaultConfiguration = schemaConfigurationLoader.loadWithOptions(
                group.toKey(),
                group.toConfiguration(localPipe).execute()
            ).execute()
            try {
                val internalConfiguration = localPipe.provideLightingApi()
                    .groupConfiguration(group)
                    .execute()
                ConfigurationMapper.fromInternalConfiguration(
                    internalConfiguration,
                    defaultConfiguration
                )
            } catch (t: Throwable) {
                // Unlike the light path, this fallback does not log the failure.
                rethrowIfInterrupted(t)
                // The first light in totalLights supplies the timestamp; an empty group, or a null
                // creation time, uses the current time instead.
                ConfigurationMapper.createDefaultConfiguration(defaultConfiguration).copy(
                    timestamp = group.totalLights.firstOrNull()?.createdAt
                        ?: DateFactory.now()
                )
            }
        }

    override fun loadConfigurationForZone(zone: Zone): Call<Configuration> =
        callOn {
            // Defaults are loaded outside the try, so a schema or parameter failure propagates
            // rather than falling back.
            val defaultConfiguration = loadDefaultConfigurationForZone(zone).execute()
            try {
                val internalConfiguration = localPipe.provideLightingApi()
                    .zoneConfiguration(zone)
                    .execute()
                ConfigurationMapper.fromInternalConfiguration(
                    internalConfiguration,
                    defaultConfiguration
                )
            } catch (t: Throwable) {
                rethrowIfInterrupted(t)
                // Uses the first entry of zone.lights for the timestamp, and the current time if
                // the zone has no lights.
                ConfigurationMapper.createDefaultConfiguration(defaultConfiguration).copy(
                    timestamp = zone.lights.firstOrNull()?.createdAt ?: DateFactory.now()
                )
            }
        }
}
