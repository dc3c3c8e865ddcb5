/*
 * Serves lighting configuration from local storage by combining two sources: scheme sets loaded
 * through the light-config provider, and stored values read through a store that each
 * value-reading method creates from the ApiServices it is given. The observe and read methods
 * merge both sources in buildLightConfiguration. The three apply methods read a stored
 * configuration and map it to an internal one, turning any read failure into null. The three send
 * methods fetch the stored values, overlay the given configuration on them and push the result
 * through the same ApiServices in one chained call. Group and zone operations do nothing when they
 * contain no lights.
 */
package com.rensabex.talsania.sdk.internal.sync

import app.backup3.ProjectStoreProvider
import app.cloud.BackupConfiguration
import app.config.model.ConfigurationTarget
import app.config.model.DeviceTypeSchemes2
import app.config.model.FeatureScheme
import app.config.model.Scheme
import app.configuration4.applyToConfiguration
import app.configuration4.mapToInternalConfiguration
import app.configuration4.toInternalValue
import app.configuration4.wrapValue
import app.lighting.LightingApi
import app.model3.ApiServices
import app.model3.InternalConfiguration
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.map as flatMap
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import lightconfig.LightConfigProvider

/**
 * implementation of the configuration manager
 */
internal class TalsaNiaLocalConfigurationManager(
    private val configurationLoadingRoutineProvider: ProjectStoreProvider,
    private val deviceSchemesRoutine: LightConfigProvider
) : LightingApi {

    /**
     * combine the device schemes of [light] with the stored configuration values, grouped per scheme
     */
    private fun buildLightConfiguration(
        light: Light,
        configurationValues: List<ConfigurationValue>
    ): DeviceTypeSchemes2 {
        // The scheme set is loaded afresh on every call; nothing is cached between observe and
        // read.
        val scheme = deviceSchemesRoutine.load(light).execute()
        // One entry is built per distinct key, in the order each key first appears: values keyed
        // A, A, B give an entry for A with two values and an entry for B with one.
        val configurations = configurationValues.groupBy { it.key }
            .map {
                // Every stored key id must match a scheme id in the loaded set, otherwise first
                // throws and the whole build fails.
                BackupConfiguration(
                    scheme = scheme.schemes.first { scheme -> scheme.id == it.key.id },
                    values = it.value.map { value -> wrapValue(value).toInternalValue() })
            }
        // The device type comes from the loaded scheme set; schemes that have no stored value are
        // left out of the list.
        return DeviceTypeSchemes2(
            scheme.deviceType,
            configurations
        )

    }

    /**
     * @see [LightingApi.observe]
     */
    override fun observe(
        localPipe: ApiServices,
        light: Light,
        parentTarget: ConfigurationTarget
    ): DeviceTypeSchemes2 {
        // Unlike read, only values scoped to parentTarget are fetched.
        return buildLightConfiguration(
            light,
            configurationLoadingRoutineProvider.create(localPipe)
                .fetchLightConfigurationsFor(light, parentTarget)
                .execute()
        )
    }

    /**
     * @see [LightingApi.getGroups]
     */
    override fun getGroups(light: Light): List<FeatureScheme> {
        // Needs only the scheme provider, so no ApiServices or store is involved.
        return deviceSchemesRoutine.load(light).execute().schemes.map { it.toFeatureScheme() }
    }

    /**
     * @see [LightingApi.read]
     */
    override fun read(localPipe: ApiServices, light: Light): DeviceTypeSchemes2 {
        // Fetches every stored value for the light, with no target scope.
        return buildLightConfiguration(
            light,
            configurationLoadingRoutineProvider.create(localPipe)
                .fetchLightConfigurations(light)
                .execute()
        )
    }

    /**
     * @see [LightingApi.applyToGroup]
     */
    override fun applyToGroup(localPipe: ApiServices, group: Group): InternalConfiguration? {
        // An empty group returns null at once, without creating a store.
        return if (group.totalLights.isNotEmpty()) {
            // A failed read becomes null, so callers cannot tell it apart from an empty group; the
            // stored metadata is handed to the mapper.
            configurationLoadingRoutineProvider.create(localPipe)
                .readGroupConfiguration(group)
                .onErrorReturnNull()
                .execute()
                ?.let { it.mapToInternalConfiguration(it.metadata) }
        } else {
            null
        }
    }

    /**
     * @see [LightingApi.applyToLight]
     */
    override fun applyToLight(localPipe: ApiServices, light: Light): InternalConfiguration? {
        // There is no emptiness guard for a single light, but a read error still yields null.
        return configurationLoadingRoutineProvider.create(localPipe)
            .readLightConfiguration(light)
            .onErrorReturnNull()
            .execute()
            ?.let { it.mapToInternalConfiguration(it.metadata) }
    }

    /**
     * @see [LightingApi.applyToZone]
     */
    override fun applyToZone(localPipe: ApiServices, zone: Zone): InternalConfiguration? {
        // Same short-circuit as for groups, with the zone's lights list as the test.
        return if (zone.lights.isNotEmpty()) {
            configurationLoadingRoutineProvider.create(localPipe)
                .readZoneConfiguration(zone)
                .onErrorReturnNull()
                .execute()
                ?.let { it.mapToInternalConfiguration(it.metadata) }
        } else {
            null
        }
    }

    /**
     * @see [LightingApi.saveConfiguration]
     */
    override fun sendGroup(
        localPipe: ApiServices,
        group: Group,
        configuration: InternalConfiguration
    ) {
        if (group.totalLights.isNotEmpty()) {
            // The send runs only after the fetch succeeds; errors are not turned into null here,
            // so they surface from execute. The given configuration is laid over the stored values
            // and mapped with null metadata.
            configurationLoadingRoutineProvider.create(localPipe)
                .fetchGroupConfiguration(group)
                .flatMap { configurationValues ->
                    localPipe.provideLightingApi().sendGroup(
                        configuration.applyToConfiguration(configurationValues)
                            .mapToInternalConfiguration(null),
                        group
                    )
                }
                .execute()
        }
    }

    /**
     * @see [LightingApi.saveConfiguration]
     */
    override fun sendLight(
        localPipe: ApiServices,
        light: Light,
        configuration: InternalConfiguration
    ) {
        // Unlike sendGroup and sendZone, no empty check guards this chain.
        configurationLoadingRoutineProvider.create(localPipe)
            .fetchLightConfigurations(light)
            .flatMap { configurationValues ->
                localPipe.provideLightingApi().sendLight(
                    configuration.applyToConfiguration(configurationValues)
                        .mapToInternalConfiguration(null),
                    light
                )
            }
            .execute()
    }

    /**
     * @see [LightingApi.saveConfiguration]
     */
    override fun sendZone(
        localPipe: ApiServices,
        zone: Zone,
        configuration: InternalConfiguration
    ) {
        // An empty zone is neither fetched nor sent, and the method returns silently.
        if (zone.lights.isNotEmpty()) {
            configurationLoadingRoutineProvider.create(localPipe)
                .fetchZoneConfiguration(zone)
                .flatMap { configurationValues ->
                    localPipe.provideLightingApi().sendZone(
                        configuration.applyToConfiguration(configurationValues)
                            .mapToInternalConfiguration(null),
                        zone
                    )
                }
                .execute()
        }
    }

    /**
     * @see [LightingApi.update]
     */
    override fun update(localPipe: ApiServices, light: Light) {
        // Goes straight to the light zone API and does not touch stored configuration values.
        localPipe.provideLightZoneApi().updateLight(light).execute()
    }

}
