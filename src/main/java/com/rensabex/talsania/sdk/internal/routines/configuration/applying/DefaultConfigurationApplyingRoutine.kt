/*
 * Applies lighting configurations to groups, zones and single lights, and resets a device to
 * defaults before writing its former settings back. Most public entry points wrap their input in a
 * ConfigurationSource and hand it to a private builder that runs inside a lazily executed Call.
 * The input can be raw values, a template, or a configuration loaded from storage. Each builder
 * loads the target's properties and turns source and properties into a Configuration2. It then
 * lets applyStrategy work out any task level, stores that level on the affected lights, and writes
 * through replaceStrategy. Update paths first merge the result with the stored configuration;
 * replace paths write it as is.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.applying

import app.codec.util.LightFilters
import app.codec.util.rethrowIfInterrupted
import app.commands.ConfigurationCalls
import app.commands.CommandFactory
import app.config.values.LightConnector
import app.configuration2.Configuration2
import app.configuration2.ConfigurationProperty
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration2.Template
import app.configuration4.ConfigurationMapper
import extensions.toBleDevice
import extensions.toBleLight
import app.model3.ConvertibleValue
import app.model3.DimmingConstraints
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.sdk.ext.TaskLevel
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor
import com.rensabex.talsania.sdk.internal.routines.configuration.mergeConfigurations
import com.rensabex.talsania.sdk.internal.routines.configuration.validateGroupCompatibilityIfNeeded
import com.rensabex.talsania.sdk.internal.routines.configuration.validateZoneCompatibilityIfNeeded
import config.loading.LightingConfigurationRoutine

/**
 * Holds no mutable state of its own, since every constructor field is a val; all reads and writes
 * go through these collaborators. configurationLoadingRoutine supplies properties and stored
 * configurations, and localPipe resolves and updates stored lights and groups. deviceCacheRoutine
 * turns a group's lights into the list applyStrategy needs, and replaceStrategy builds the write
 * commands. blePipe is used only by replaceDeviceConfiguration to talk to the device.
 */
internal class DefaultConfigurationApplyingRoutine(
    private val configurationLoadingRoutine: LightingConfigurationRoutine,
    private val localPipe: LocalPipe,
    private val blePipe: BleApi,
    private val deviceCacheRoutine: LightConnector,
    private val applyStrategy: ConfigurationApplier,
    private val replaceStrategy: CommandFactory
) : ConfigurationCalls {

    /**
     * Used by the replace paths. It builds a configuration from the source values and the loaded
     * properties, passing the template's name and description, or null for both when the source
     * has no template.
     */
    private fun mergedConfiguration(
        sourceConfiguration: ConfigurationSource,
        propertyList: List<ConfigurationValue>
    ): Configuration2 {
        return ConfigurationMapper.createMergedConfiguration(
            sourceConfiguration.values,
            propertyList,
            sourceConfiguration.template?.name,
            sourceConfiguration.template?.description
        )
    }

    /**
     * Used by the update paths instead of mergedConfiguration. It takes the same inputs but calls
     * createConfigurationWithSchemeOverrides, so swapping the two changes whether a call behaves
     * as an update or a replace.
     */
    private fun schemeConfiguration(
        sourceConfiguration: ConfigurationSource,
        propertyList: List<ConfigurationValue>
    ): Configuration2 {
        return ConfigurationMapper.createConfigurationWithSchemeOverrides(
            sourceConfiguration.values,
            propertyList,
            sourceConfiguration.template?.name,
            sourceConfiguration.template?.description
        )
    }

    /**
     * Update flow for a group. Nothing runs until the returned Call is executed, and then the
     * steps run in order, so a failed validation or property load stops the call before anything
     * is written.
     */
    private fun newUpdateGroupCall(
        sourceConfiguration: ConfigurationSource,
        group: Group,
        includeSensors: Boolean
    ): Call<Configuration2> = callOn {
        // Runs before any properties are loaded; includeSensors is only forwarded to this check.
        validateGroupCompatibilityIfNeeded(group, includeSensors).execute()

        val propertyList = configurationLoadingRoutine.loadGroupProperties(group).execute()

        val mergedConfiguration = schemeConfiguration(
            sourceConfiguration,
            propertyList
        )

        // Unlike the light and zone helpers, applyToGroup returns the configuration produced by
        // applyStrategy, and that result is what gets merged and written.
        val updatedConfiguration = applyToGroup(group, mergedConfiguration)

        // Merges with the group's stored configuration rather than overwriting it. The source
        // template is passed through, so a template-based source keeps it on the write.
        mergeGroupCommand(
            group,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Replace flow for a group. It uses the same validation and property load as the update flow,
     * but the configuration comes from mergedConfiguration and is written directly without reading
     * the stored group configuration.
     */
    private fun newReplaceGroupCall(
        sourceConfiguration: ConfigurationSource,
        group: Group,
        includeSensors: Boolean
    ): Call<Configuration2> = callOn {
        validateGroupCompatibilityIfNeeded(
            group,
            includeSensors
        ).execute()

        val propertyList = configurationLoadingRoutine.loadGroupProperties(group).execute()
        val updatedConfiguration = applyToGroup(
            group,

            mergedConfiguration(
                sourceConfiguration,
                propertyList
            )
        )

        replaceStrategy.createGroupCommand(
            group,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Replace flow for a single light. No compatibility check runs here. applyDefaultsToLight only
     * stores a task level, so the merged configuration reaches the write unchanged.
     */
    private fun newReplaceLightCall(
        sourceConfiguration: ConfigurationSource,
        light: Light
    ): Call<Configuration2> = callOn {

        val propertyList = configurationLoadingRoutine.loadLightProperties(light).execute()

        val updatedConfiguration = applyDefaultsToLight(
            light,
            mergedConfiguration(
                sourceConfiguration,
                propertyList
            )
        )

        replaceStrategy.createLightCommand(
            light,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Update flow for a zone, mirroring the group update but with zone validation and zone
     * properties. The task level, if any, goes to every light listed in the zone.
     */
    private fun newUpdateZoneCall(
        sourceConfiguration: ConfigurationSource,
        zone: Zone,
        includeSensors: Boolean
    ): Call<Configuration2> = callOn {
        validateZoneCompatibilityIfNeeded(
            zone,
            includeSensors
        ).execute()

        val propertyList = configurationLoadingRoutine.loadZoneProperties(zone).execute()

        val mergedConfiguration = schemeConfiguration(
            sourceConfiguration,
            propertyList
        )

        val updatedConfiguration = applyDefaultsToZone(
            zone,
            mergedConfiguration
        )

        mergeZoneCommand(
            zone,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Replace flow for a zone: validate, load zone properties, build with mergedConfiguration,
     * store any task level on the zone's lights, then write without reading the stored zone
     * configuration.
     */
    private fun newReplaceZoneCall(
        sourceConfiguration: ConfigurationSource,
        zone: Zone,
        includeSensors: Boolean
    ): Call<Configuration2> = callOn {
        validateZoneCompatibilityIfNeeded(
            zone,
            includeSensors
        ).execute()

        val propertyList = configurationLoadingRoutine.loadZoneProperties(zone).execute()

        val mergedConfiguration = mergedConfiguration(
            sourceConfiguration,
            propertyList
        )

        val updatedConfiguration = applyDefaultsToZone(
            zone,
            mergedConfiguration
        )

        replaceStrategy.createZoneCommand(
            zone,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Decides how a stored configuration is replayed. A template wins and its property values are
     * used, so the configuration's own properties are ignored. With no template, the values of the
     * properties are used and the source carries no template.
     */
    private fun sourceOf(configuration: Configuration2): ConfigurationSource {
        return configuration.template?.let { templateSource(template = it) }
            ?: propertiesSource(properties = configuration.properties)
    }

    /**
     * Writes a zone-derived configuration to one light. The properties are loaded for the zone,
     * not the light, and are combined with scheme overrides. The result is merged with the light's
     * stored configuration before writing.
     */
    private fun newUpdateLightWithZoneCall(
        sourceConfiguration: ConfigurationSource,
        zone: Zone,
        light: Light
    ): Call<Configuration2> = callOn {
        val propertyList = configurationLoadingRoutine.loadZoneProperties(zone).execute()

        val updatedConfiguration = applyZoneToLight(
            light,
            zone,
            schemeConfiguration(
                sourceConfiguration,
                propertyList
            )
        )

        mergeLightCommand(
            light,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Resolves the group that holds the light by its MAC address, to get the full light list for
     * applyStrategy; a failed lookup ends the surrounding call. Its only effect is storing a task
     * level when applyStrategy returns one.
     */
    private fun applyDefaultsToLight(
        light: Light,
        configuration: Configuration2
    ): Configuration2 {
        val group = localPipe.groups().findByLightAddress(light.macAddress).execute()
        val lights = deviceCacheRoutine.connect(group.totalLights).connection
        applyStrategy.applyToLight(
            lights,
            light,
            configuration = configuration
        )?.let {
            applyTaskLevelToLight(light, it)
        }

        // The input configuration is returned unchanged; applyStrategy's result is used only for
        // the task level.
        return configuration
    }

    /**
     * Like applyDefaultsToLight, but the group is given, so no lookup is made, and the group's
     * state filter is passed to applyStrategy.
     */
    private fun applyGroupToLight(
        light: Light,
        group: Group,
        configuration: Configuration2
    ): Configuration2 {
        val lights = deviceCacheRoutine.connect(group.totalLights).connection
        applyStrategy.applyToLight(
            lights,
            light,
            LightFilters.toGroupState(group),
            configuration
        )?.let {
            applyTaskLevelToLight(light, it)
        }

        return configuration
    }

    /**
     * Looks up the light's group for the light list, passes the zone's state filter to
     * applyStrategy, and returns the configuration unchanged.
     */
    private fun applyZoneToLight(
        light: Light,
        zone: Zone,
        configuration: Configuration2
    ): Configuration2 {
        val group = localPipe.groups().findByLightAddress(light.macAddress).execute()
        val lights = deviceCacheRoutine.connect(group.totalLights).connection

        applyStrategy.applyToLight(
            lights,
            light,
            LightFilters.toZoneState(zone),
            configuration
        )?.let {
            applyTaskLevelToLight(light, it)
        }

        return configuration
    }

    /**
     * Unlike the other apply helpers, this one returns applyStrategy's updated configuration. When
     * an updated task level is present, it is written to every light in the group.
     */
    private fun applyToGroup(
        group: Group,
        configuration: Configuration2
    ): Configuration2 {
        val lights = deviceCacheRoutine.connect(group.totalLights).connection
        val updatedConfiguration = applyStrategy.applyToGroup(
            lights,
            group,
            configuration
        )

        updatedConfiguration.updatedTaskLevel?.let {
            applyTaskLevelToGroup(
                group,
                it
            )
        }

        return updatedConfiguration.updatedConfiguration
    }

    /**
     * Finds the group that contains the zone, so applyStrategy sees all of that group's lights and
     * not only the zone's. The returned configuration is the input.
     */
    private fun applyDefaultsToZone(
        zone: Zone,
        configuration: Configuration2
    ): Configuration2 {
        val group = localPipe.groups().findByZoneId(zone.id).execute()
        val lights = deviceCacheRoutine.connect(group.totalLights).connection

        applyStrategy.applyToZone(
            lights,
            zone,
            configuration = configuration
        )?.let {
            applyTaskLevelToZone(zone, it)
        }

        return configuration
    }

    /**
     * Zone counterpart of applyGroupToLight: it uses the given group for both the light list and
     * the state filter, without any lookup.
     */
    private fun applyGroupToZone(
        zone: Zone,
        group: Group,
        configuration: Configuration2
    ): Configuration2 {
        val lights = deviceCacheRoutine.connect(group.totalLights).connection

        applyStrategy.applyToZone(
            lights,
            zone,
            LightFilters.toGroupState(group),
            configuration
        )?.let {
            applyTaskLevelToZone(zone, it)
        }

        return configuration
    }

    /**
     * Visits zone.lights only; an empty zone stores nothing.
     */
    private fun applyTaskLevelToZone(zone: Zone, values: ConvertibleValue) {
        for (light in zone.lights) {
            applyTaskLevelToLight(light, values)
        }
    }

    /**
     * Stores the task level as a whole-number percentage. When the light already has dimming
     * constraints, it keeps their minimum and replaces the maximum with the actual output level.
     * For example, constraints 10..100 with values giving 75.6 percent and 180.9 output store
     * taskLevel 75 and constraints 10..180, because toInt truncates. A light with null constraints
     * keeps null.
     */
    private fun applyTaskLevelToLight(light: Light, values: ConvertibleValue) {
        localPipe.lights().update(
            light.copy(
                taskLevel = values.valueIn(TaskLevel.Unit.PERCENTAGE).toInt(),
                dimmingConstraints = light.dimmingConstraints?.let {
                    DimmingConstraints(it.min, values.valueIn(TaskLevel.Unit.ACTUAL_OUTPUT_LEVEL).toInt())
                }
            )
        ).executeQuietly()
    }

    /**
     * Applies the same values to every light in group.totalLights, with one stored update per
     * light.
     */
    private fun applyTaskLevelToGroup(
        group: Group,
        values: ConvertibleValue
    ) {
        group.totalLights.forEach { applyTaskLevelToLight(it, values) }
    }

    /**
     * Reads the group's stored configuration, combines it with the new one through
     * mergeConfigurations, and writes the result with the given template.
     */
    private fun mergeGroupCommand(
        group: Group,
        configuration: Configuration2,
        template: Template?
    ) = callOn {
        val existingConfiguration =
            configurationLoadingRoutine.loadGroupConfiguration(group).execute()
        val configurationValues =
            mergeConfigurations(
                existingConfiguration,
                configuration
            )

        replaceStrategy.createGroupCommand(
            group = group,
            configuration = configurationValues,
            template = template
        ).execute()
    }

    /**
     * Light counterpart of mergeGroupCommand: it merges with the light's stored configuration
     * before writing.
     */
    private fun mergeLightCommand(
        light: Light,
        configuration: Configuration2,
        template: Template?
    ) = callOn {
        val existingLights = configurationLoadingRoutine.loadLightConfiguration(light).execute()
        val result = mergeConfigurations(existingLights, configuration)

        replaceStrategy.createLightCommand(
            light = light,
            configuration = result,
            template = template
        ).execute()
    }

    /**
     * This and the next two factories wrap inputs into the private ConfigurationSource types.
     */
    private fun templateSource(template: Template): ConfigurationSource {
        return TemplateSource(template = template)
    }

    private fun propertiesSource(properties: List<ConfigurationProperty>): ConfigurationSource {
        return PropertiesSource(properties = properties)
    }

    private fun valuesSource(values: List<ConfigurationValue>): ConfigurationSource {
        return ValuesSource(values = values)
    }

    /**
     * Zone counterpart of mergeGroupCommand.
     */
    private fun mergeZoneCommand(
        zone: Zone,
        configuration: Configuration2,
        template: Template?
    ) = callOn {
        val existingConfiguration = configurationLoadingRoutine.loadZoneConfiguration(zone).execute()
        val configurationValues = mergeConfigurations(existingConfiguration, configuration)

        replaceStrategy.createZoneCommand(
            zone = zone,
            configuration = configurationValues,
            template = template
        ).execute()
    }

    /**
     * Replaces a zone's configuration from a group's. Properties are loaded for the zone under the
     * group's state filter and combined with mergedConfiguration. The group then supplies both the
     * light list and the filter in applyGroupToZone.
     */
    private fun replaceZoneWithGroupCall(
        sourceConfiguration: ConfigurationSource,
        group: Group,
        zone: Zone
    ): Call<Configuration2> = callOn {
        val propertyList = configurationLoadingRoutine.loadZoneGroupProperties(
            zone,
            LightFilters.toGroupState(group)
        ).execute()
        val updatedConfiguration = applyGroupToZone(
            zone,
            group,
            mergedConfiguration(
                sourceConfiguration,
                propertyList
            )
        )

        replaceStrategy.createZoneCommand(
            zone,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Replaces a light's configuration from a zone's. Properties are loaded for the light with the
     * zone's state filter, and the result is written directly rather than merged with the light's
     * stored configuration.
     */
    private fun replaceLightWithZoneCall(
        sourceConfiguration: ConfigurationSource,
        zone: Zone,
        light: Light
    ): Call<Configuration2> = callOn {
        val propertyList = configurationLoadingRoutine.loadLightPropertiesWithStatus(
            light,
            LightFilters.toZoneState(zone)
        ).execute()
        val updatedConfiguration =
            applyZoneToLight(
                light,
                zone,
                mergedConfiguration(
                    sourceConfiguration,
                    propertyList
                )
            )

        replaceStrategy.createLightCommand(
            light,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Group counterpart of replaceLightWithZoneCall; no group lookup is needed because the group
     * is passed in.
     */
    private fun replaceLightWithGroupCall(
        sourceConfiguration: ConfigurationSource,
        group: Group,
        light: Light
    ): Call<Configuration2> = callOn {
        val propertyList = configurationLoadingRoutine.loadLightPropertiesWithStatus(
            light,
            LightFilters.toGroupState(group)
        ).execute()
        val updatedConfiguration =
            applyGroupToLight(light, group, mergedConfiguration(sourceConfiguration, propertyList))

        replaceStrategy.createLightCommand(
            light,
            updatedConfiguration,
            sourceConfiguration.template
        ).execute()
    }

    /**
     * Value-based entry points build a source with no template, so the write command receives a
     * null template.
     */
    override fun updateGroupConfiguration(
        values: List<ConfigurationValue>,
        group: Group,
        includeSensors: Boolean
    ): Call<Configuration2> {
        return newUpdateGroupCall(
            sourceConfiguration = valuesSource(values),
            group = group,
            includeSensors = includeSensors
        )
    }

    override fun updateZoneConfiguration(
        values: List<ConfigurationValue>,
        zone: Zone,
        includeSensors: Boolean
    ): Call<Configuration2> {
        return newUpdateZoneCall(
            sourceConfiguration = valuesSource(values),
            zone = zone,
            includeSensors = includeSensors
        )
    }

    override fun replaceGroupConfiguration(
        values: List<ConfigurationValue>,
        group: Group,
        includeSensors: Boolean
    ): Call<Configuration2> {
        return newReplaceGroupCall(
            sourceConfiguration = valuesSource(values),
            group = group,
            includeSensors = includeSensors
        )
    }

    /**
     * Template overloads keep the template on the source. Its name and description go to the
     * mapper, and the template itself goes to the write command.
     */
    override fun replaceGroupConfiguration(
        template: Template,
        group: Group,
        includeSensors: Boolean
    ): Call<Configuration2> {
        return newReplaceGroupCall(
            sourceConfiguration = templateSource(template),
            group = group,
            includeSensors = includeSensors
        )
    }

    override fun replaceZoneConfiguration(
        values: List<ConfigurationValue>,
        zone: Zone,
        includeSensors: Boolean
    ): Call<Configuration2> {
        return newReplaceZoneCall(
            sourceConfiguration = valuesSource(values),
            zone = zone,
            includeSensors = includeSensors
        )
    }

    override fun replaceZoneConfiguration(
        template: Template,
        zone: Zone,
        includeSensors: Boolean
    ): Call<Configuration2> {
        return newReplaceZoneCall(
            sourceConfiguration = templateSource(template),
            zone = zone,
            includeSensors = includeSensors
        )
    }

    override fun replaceGroupLightConfiguration(
        values: List<ConfigurationValue>,
        group: Group,
        light: Light
    ): Call<Configuration2> {
        return replaceLightWithGroupCall(
            sourceConfiguration = valuesSource(values),
            group = group,
            light = light
        )
    }

    /**
     * Replays the group's stored configuration onto one light. The stored configuration is loaded
     * when the outer Call runs, and the inner Call is built and executed inside it.
     */
    override fun replaceGroupLightConfiguration(
        group: Group,
        light: Light
    ): Call<Configuration2> = callOn {
        val configuration = configurationLoadingRoutine.loadGroupConfiguration(group).execute()

        replaceLightWithGroupCall(
            sourceConfiguration = sourceOf(configuration),
            group = group,
            light = light
        ).execute()
    }

    /**
     * Same as the group version, but it loads the zone's stored configuration and routes through
     * replaceLightWithZoneCall.
     */
    override fun replaceZoneLightConfiguration(
        zone: Zone,
        light: Light
    ): Call<Configuration2> = callOn {
        val configuration = configurationLoadingRoutine.loadZoneConfiguration(zone).execute()

        replaceLightWithZoneCall(
            sourceConfiguration = sourceOf(configuration),
            zone = zone,
            light = light
        ).execute()
    }

    /**
     * Loads the group's stored configuration and replaces the zone's configuration with it.
     */
    override fun replaceGroupZoneConfiguration(
        group: Group,
        zone: Zone
    ): Call<Configuration2> = callOn {
        val configuration = configurationLoadingRoutine.loadGroupConfiguration(group).execute()
        replaceZoneWithGroupCall(
            sourceConfiguration = sourceOf(configuration),
            group = group,
            zone = zone
        ).execute()
    }

    /**
     * Also used by replaceDeviceConfiguration to reapply the old values after a reset.
     */
    override fun replaceLightsConfiguration(
        values: List<ConfigurationValue>,
        light: Light
    ): Call<Configuration2> {
        return newReplaceLightCall(
            sourceConfiguration = valuesSource(values),
            light = light
        )
    }

    override fun replaceLightsConfiguration(
        template: Template,
        light: Light
    ): Call<Configuration2> {
        return newReplaceLightCall(
            sourceConfiguration = templateSource(template),
            light = light
        )
    }

    /**
     * Routes to newUpdateLightWithZoneCall, so the written configuration is merged with the
     * light's stored one rather than replacing it.
     */
    override fun replaceZoneLightListConfiguration(
        values: List<ConfigurationValue>,
        zone: Zone,
        light: Light
    ): Call<Configuration2> {
        return newUpdateLightWithZoneCall(
            sourceConfiguration = valuesSource(values),
            zone = zone,
            light = light
        )
    }

    /**
     * Resets a device and then restores its settings. A light whose type is unknown is left
     * untouched, and the call completes with Unit. Otherwise the steps run in order: store the
     * light, snapshot the old configuration, write defaults, stop the device's FSM over BLE, push
     * the initial configuration, then reapply the old values.
     */
    override fun replaceDeviceConfiguration(
        lightAddress: MacAddress,
        oldConfiguration: Configuration2
    ): Call<Unit> = callOn {
        val light = localPipe.lights().byMacAddress(lightAddress).execute()
        if (!light.type.isUnknownType()) {
            localPipe.lights().update(light).execute()

            // The diff processor is built from oldConfiguration before any defaults are written,
            // so the later comparison is old versus default.
            val builder = DiffProcessor.DiffProcessorBuilder()
            builder.configurations(oldConfiguration)

            val diffProcessor = builder.build()

            //create default configuration
            val properties = configurationLoadingRoutine.loadLightProperties(light).execute()
            // Defaults come only from the light's properties, and no template is attached.
            val defaultConfiguration =
                ConfigurationMapper.createDefaultConfiguration(properties)
            replaceStrategy.createLightCommand(
                light = light,
                configuration = defaultConfiguration,
                template = null
            ).execute()

            //write characteristics to device
            blePipe.stopFsm(light.macAddress, light.toBleLight()).execute()

            // Compares the default configuration with the captured old configuration; the result
            // decides which BLE call runs.
            val diffs = diffProcessor.diffConfiguration(defaultConfiguration)
            try {
                // Non-empty diffs use setInitialConfiguration, otherwise
                // applyInitialConfiguration; both pass BEHAVIOR_LOAD_1.
                if (diffs.isNotEmpty()) {
                    blePipe.setInitialConfiguration(
                        light.toBleDevice(), InitialConfiguration.BEHAVIOR_LOAD_1
                    ).execute()
                } else {
                    blePipe.applyInitialConfiguration(
                        light.toBleDevice(), InitialConfiguration.BEHAVIOR_LOAD_1
                    ).execute()
                }
                //reapply the old configuration's values
                val template = oldConfiguration.template
                // With a template, its property values are reapplied through the values overload,
                // so the reapplied source carries no template.
                if (template != null) {
                    replaceLightsConfiguration(
                        values = templateSource(template).values,
                        light = light
                    ).execute()
                } else {
                    // Without a template, the values of the old configuration's properties are
                    // reapplied.
                    replaceLightsConfiguration(
                        values = oldConfiguration.properties.map { it.value },
                        light = light
                    ).execute()
                }
            } catch (e: Throwable) {
                // Anything thrown by the initial-configuration step or by the reapply is handed to
                // rethrowIfInterrupted. Whatever it does not rethrow is thrown on, so a failed
                // reapply fails the call.
                rethrowIfInterrupted(e)
                throw e
            }
        }
    }

    /**
     * Common shape of an input: the values to apply, plus an optional template that supplies the
     * name and description and is passed on to the write.
     */
    private sealed interface ConfigurationSource {
        val values: List<ConfigurationValue>
        val template: Template?
    }

    /**
     * Values are derived once, at construction, from the template's properties.
     */
    private class TemplateSource(
            override val template: Template
    ) : ConfigurationSource {
        override val values: List<ConfigurationValue> =
            template.properties.map { it.value }
    }

    /**
     * Keeps only the property values; the property list itself is not stored, and there is no
     * template.
     */
    private class PropertiesSource(
            properties: List<ConfigurationProperty>
    ) : ConfigurationSource {
        override val values: List<ConfigurationValue> =
            properties.map { it.value }
        override val template: Template? = null
    }

    /**
     * Wraps the raw values as given, with no template.
     */
    private class ValuesSource(
            override val values: List<ConfigurationValue>
    ) : ConfigurationSource {
        override val template: Template? = null
    }
}
