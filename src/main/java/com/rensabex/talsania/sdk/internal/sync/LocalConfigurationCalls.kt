package com.rensabex.talsania.sdk.internal.sync

import api.LightingApi
import app.config.model.FeatureScheme
import app.config.model.Scheme
import app.model3.Setting
import app.config.model.ConfigurationTarget
import app.configuration2.Configuration2
import app.configuration4.ConfigurationMapper
import app.model3.InternalConfiguration
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import config.loading.ConfigurationLoadingRoutine

// The configuration loading routine, the stored configurations and the values under the names
// TalsaNiaLocalConfigurationManager calls them: a device's stored values are those of its stored
// configuration over its scheme (defaults where nothing is stored).

internal fun ConfigurationLoadingRoutine.fetchLightConfigurations(light: Light): Call<List<ConfigurationValue>> =
    loadConfigurationForLight(light).mapSuccess { ConfigurationMapper.getValues(it) }

internal fun ConfigurationLoadingRoutine.fetchLightConfigurationsFor(
    light: Light,
    target: ConfigurationTarget
): Call<List<ConfigurationValue>> =
    loadConfigurationForTarget(light, target).mapSuccess { ConfigurationMapper.getValues(it) }

internal fun ConfigurationLoadingRoutine.fetchGroupConfiguration(group: Group): Call<List<ConfigurationValue>> =
    loadConfigurationForGroup(group).mapSuccess { ConfigurationMapper.getValues(it) }

internal fun ConfigurationLoadingRoutine.fetchZoneConfiguration(zone: Zone): Call<List<ConfigurationValue>> =
    loadConfigurationForZone(zone).mapSuccess { ConfigurationMapper.getValues(it) }

internal fun ConfigurationLoadingRoutine.readGroupConfiguration(group: Group): Call<Configuration2> =
    loadConfigurationForGroup(group)

internal fun ConfigurationLoadingRoutine.readLightConfiguration(light: Light): Call<Configuration2> =
    loadConfigurationForLight(light)

internal fun ConfigurationLoadingRoutine.readZoneConfiguration(zone: Zone): Call<Configuration2> =
    loadConfigurationForZone(zone)

/** The template a stored configuration was made from. */
internal val Configuration2.metadata get() = template

/** The feature scheme (group of values) a value belongs to. */
internal val ConfigurationValue.key get() = group

internal fun LightingApi.sendGroup(configuration: InternalConfiguration, group: Group) =
    saveConfiguration(configuration, group)

internal fun LightingApi.sendLight(configuration: InternalConfiguration, light: Light) =
    saveConfiguration(configuration, light)

internal fun LightingApi.sendZone(configuration: InternalConfiguration, zone: Zone) =
    saveConfiguration(configuration, zone)

/** The configuration of one scheme of a device, with its values as stored. */
internal fun BackupConfiguration(scheme: Scheme, values: List<Setting>) = app.cloud.BackupConfiguration(scheme, values)

/** The scheme as the feature scheme of a device's backup. */
internal fun Scheme.toFeatureScheme() = FeatureScheme(reference, title, description, id, order, properties)
