/*
 * Loads, applies and stores lighting configurations for single lights, zones and groups, and keeps
 * configuration templates in local storage. Every apply path follows the same chain. It loads
 * defaults built from device types and the target's spec, appends the source's values and builds a
 * Configuration. It diffs that configuration, writes values to a reference light, copies the
 * resulting levels into the local light records, and finally saves the configuration.
 * ConfigurationSource turns a template, stored properties or a raw value list into the single
 * shape that chain needs. Several steps call execute() on nested ApiCalls inside map lambdas, so
 * that work runs while the outer call is being evaluated.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.configurations.ConfigurationSpec
import com.rensabex.talsania.core.configurations.DeviceType
import com.rensabex.talsania.core.configurations.DeviceTypeSet
import com.rensabex.talsania.core.data.ConfigurationDefinition
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.recover
import com.rensabex.talsania.sdk.SdkContext
import com.rensabex.talsania.sdk.ext.Clock
import com.rensabex.talsania.sdk.ext.TaskLevel
import com.rensabex.talsania.sdk.ext.orThrow
import com.rensabex.talsania.sdk.ext.toDefinition
import com.rensabex.talsania.sdk.ext.toGroupInfo
import com.rensabex.talsania.sdk.ext.toSdkContext
import com.rensabex.talsania.sdk.ext.toSpec
import com.rensabex.talsania.sdk.features.configuration.Configuration
import com.rensabex.talsania.sdk.features.configuration.ConfigurationDiffer
import com.rensabex.talsania.sdk.features.configuration.ConfigurationFactory
import com.rensabex.talsania.sdk.features.configuration.ConfigurationItem
import com.rensabex.talsania.sdk.features.configuration.ConfigurationTarget
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService
import com.rensabex.talsania.sdk.internal.routines.common.ConfigurationDiffHelper
import com.rensabex.talsania.sdk.internal.routines.common.ConfigurationValuesRoutine
import com.rensabex.talsania.sdk.internal.routines.common.DeviceCacheRoutine
import com.rensabex.talsania.sdk.internal.routines.prepareConfiguration
import com.rensabex.talsania.sdk.utils.createTemplate
import com.rensabex.talsania.sdk.utils.toConfiguration
import com.rensabex.talsania.sdk.utils.toRecord
import com.rensabex.talsania.sdk.utils.toStoredConfiguration
import com.rensabex.talsania.sdk.utils.toTemplate

/**
 * The constructor takes the collaborators used throughout. localPipe reads and writes stored
 * configurations, templates, lights and zones. deviceSchemeUpdateService supplies device types,
 * deviceCacheRoutine picks reference lights, and configurationValuesRoutine writes values to a
 * device by MAC address.
 */
internal data class ConfigurationRoutineImpl(
    private val deviceSchemeUpdateService: DeviceSchemeUpdateService,
    private val localPipe: LocalPipe,
    private val blePipe: BlePipe,
    private val deviceCacheRoutine: DeviceCacheRoutine,
    private val configurationValuesRoutine: ConfigurationValuesRoutine
) : ConfigurationRoutine {

    /**
     * Get default configuration values for a light.
     */
    override fun loadDefaultLightConfiguration(light: Light): ApiCall<List<ConfigurationValue<*>>> =
        light.toSpec(localPipe).flatMap { spec ->
            loadDefaultConfiguration(light.toDefinition(), spec)
        }

    /**
     * Get configuration values for a light.
     */
    override fun loadLightConfiguration(light: Light): ApiCall<Configuration> =
        loadDefaultLightConfiguration(light).flatMap { configurations ->
            localPipe.configurations().loadLightConfiguration(light).map { it.toConfiguration(configurations) }
        }.recover {
            // This fallback runs when the stored configuration or the defaults fail to load. It
            // recomputes the defaults and returns them alone, stamped with the light's own
            // updatedAt.
            loadDefaultLightConfiguration(light).map { configuration ->
                configuration.toConfiguration().copy(updatedAt = light.updatedAt)
            }
        }

    /**
     * Merges the zone's defaults with its stored configuration, the same way as for a light. If
     * either step fails, the zone falls back to defaults only.
     */
    override fun loadZoneConfiguration(zone: Zone): ApiCall<Configuration> =
        loadZoneDefaults(zone).flatMap { configurations ->
            localPipe.configurations().loadZoneConfiguration(zone).map { it.toConfiguration(configurations) }
        }.recover {
            // The defaults are loaded a second time here because the values from the failed chain
            // are not available inside recover.
            loadZoneDefaults(zone).map { configuration ->
                // Falls back to the current date when the zone has no light with a date
                configuration.toConfiguration()
                    .copy(updatedAt = zone.lights.firstOrNull()?.updatedAt ?: Clock.now())
            }
        }

    /**
     * Unlike the light and zone variants, the group spec is resolved eagerly with execute() while
     * the argument is built. So the spec lookup happens when this method is called, not when the
     * returned call runs.
     */
    override fun loadGroupConfiguration(group: Group): ApiCall<Configuration> =
        loadDefaultConfiguration(group.toDefinition(), group.toSpec(localPipe).execute()).flatMap { configurations ->
            localPipe.configurations().loadGroupConfiguration(group).map { it.toConfiguration(configurations) }
        }.recover {
            // The fallback resolves the spec and the defaults again, independently of the failed
            // attempt.
            loadDefaultConfiguration(group.toDefinition(), group.toSpec(localPipe).execute()).map { configuration ->
                // Falls back to the current date when the group has no light with a date
                configuration.toConfiguration()
                    .copy(updatedAt = group.lights.firstOrNull()?.updatedAt ?: Clock.now())
            }
        }

    /*
    * Configuration operations on groups
    * */

    /**
     * Apply an existing configuration template to a group.
     */
    fun applyGroupTemplate(
        template: ConfigurationTarget,
        group: Group,
        removeDeviceSettings: Boolean
    ): ApiCall<Configuration> =
        newApplyGroupConfiguration(template.toTemplateSource(), group, removeDeviceSettings)

    /**
     * Loads the group's current configuration and converts it back into a source with sourceOf.
     * That source is a template source when the configuration has a template, otherwise its
     * properties. The result is then applied to the zone.
     */
    override fun reapplyGroupConfigurationToZone(
        group: Group,
        zone: Zone
    ): ApiCall<Configuration> =
        loadGroupConfiguration(group).flatMap { config ->
            applyGroupConfigurationToZone(config.sourceOf(), group, zone)
        }

    /**
     * Follows the same reload-and-reapply pattern as the zone variant, but the target is a single
     * light inside the group.
     */
    override fun reapplyGroupConfigurationToLight(
        group: Group,
        light: Light
    ): ApiCall<Configuration> =
        loadGroupConfiguration(group).flatMap { config ->
            applyGroupConfigurationToLight(config.sourceOf(), group, light)
        }

    /**
     * Apply configuration values directly to a group.
     */
    override fun applyValuesToGroup(
        values: List<ConfigurationValue<*>>,
        group: Group,
        removeDeviceSettings: Boolean
    ): ApiCall<Configuration> =
        newApplyGroupConfiguration(
            values.toValueListSource(),
            group,
            removeDeviceSettings
        )

    /*
    * Configuration operations on lights
    * */

    /**
     * Apply an existing configuration template to a light.
     */
    fun applyLightTemplate(
        template: ConfigurationTarget,
        light: Light
    ): ApiCall<Configuration> =
        newApplyLightConfiguration(template.toTemplateSource(), light)

    /**
     * Apply configuration values directly to a light.
     */
    fun applyValuesToLight(
        values: List<ConfigurationValue<*>>,
        light: Light
    ): ApiCall<Configuration> =
        newApplyLightConfiguration(values.toValueListSource(), light)

    /**
     * The raw values become a ValueListSource, so the configuration stored for the light carries
     * no template.
     */
    override fun applyZoneValuesToLight(
        values: List<ConfigurationValue<*>>,
        zone: Zone,
        light: Light
    ): ApiCall<Configuration> =
        applyZoneConfigurationToLight(values.toValueListSource(), zone, light)

    /**
     * Reloads the zone's effective configuration, falling back to defaults, and pushes it onto one
     * light.
     */
    override fun reapplyZoneConfigurationToLight(
        zone: Zone,
        light: Light
    ): ApiCall<Configuration> =
        loadZoneConfiguration(zone).flatMap { config ->
            applyZoneConfigurationToLight(config.sourceOf(), zone, light)
        }

    /**
     * Apply [oldConfiguration] to a new light.
     */
    fun applyInitialConfiguration(
        light: Light,
        oldConfiguration: Configuration
    ): ApiCall<Unit> =
        localPipe.configurations()
            .initializeLight(light)
            .flatMap { newApplyLightConfiguration(oldConfiguration.sourceOf(), light).map { } }

    /*
    * Configuration zone operations
    * */

    fun applyTemplateToZone(
        template: ConfigurationTarget,
        zone: Zone,
        removeDeviceSettings: Boolean
    ): ApiCall<Configuration> =
        newApplyZoneConfiguration(
            template.toTemplateSource(),
            zone,
            removeDeviceSettings
        )

    /**
     * Behaves like applyTemplateToZone, except that the stored result has no template because a
     * ValueListSource always reports null.
     */
    override fun applyValuesToZone(
        values: List<ConfigurationValue<*>>,
        zone: Zone,
        removeDeviceSettings: Boolean
    ): ApiCall<Configuration> =
        newApplyZoneConfiguration(
            values.toValueListSource(),
            zone,
            removeDeviceSettings
        )

    /**
     * Load available templates for a group.
     */
    fun loadGroupTemplates(group: Group): ApiCall<List<ConfigurationTarget>> =
        group.toSpec(localPipe).flatMap { spec ->
            loadTemplates(group.toDefinition(), spec)
        }

    /**
     * Every stored template is converted with this zone's defaults, so the same template record
     * can yield different values for different targets.
     */
    fun loadZoneTemplates(zone: Zone): ApiCall<List<ConfigurationTarget>> =
        zone.toSpec(localPipe).flatMap { spec ->
            loadTemplates(zone.toDefinition(), spec)
        }

    /**
     * Load available templates for a light.
     */
    fun loadLightTemplates(light: Light): ApiCall<List<ConfigurationTarget>> =
        light.toSpec(localPipe).flatMap { spec ->
            loadTemplates(light.toDefinition(), spec)
        }

    /**
     * Save the given values of a group as a template.
     */
    fun saveGroupTemplate(
        group: Group,
        name: String,
        description: String,
        values: List<ConfigurationValue<*>>
    ): ApiCall<ConfigurationTarget> =
        group.toSpec(localPipe).flatMap { spec ->
            saveTemplate(group.toDefinition(), spec, name, description, values)
        }

    /**
     * Resolves the zone's spec first, because saveTemplate needs the zone's defaults to build the
     * template.
     */
    fun saveZoneTemplate(
        zone: Zone,
        name: String,
        description: String,
        values: List<ConfigurationValue<*>>
    ): ApiCall<ConfigurationTarget> =
        zone.toSpec(localPipe).flatMap { spec ->
            saveTemplate(zone.toDefinition(), spec, name, description, values)
        }

    /**
     * Save the given values of a light as a template.
     */
    fun saveLightTemplate(
        light: Light,
        name: String,
        description: String,
        values: List<ConfigurationValue<*>>
    ): ApiCall<ConfigurationTarget> =
        light.toSpec(localPipe).flatMap { spec ->
            saveTemplate(light.toDefinition(), spec, name, description, values)
        }

    /**
     * Device types depend only on the light's definition, so no spec lookup is needed.
     */
    fun loadLightDeviceTypes(light: Light): ApiCall<DeviceTypeSet<DeviceType>> =
        loadDeviceTypes(light.toDefinition())

    /**
     * Each call is delegated to deviceSchemeUpdateService with no caching here. Callers that load
     * defaults repeatedly therefore repeat this lookup each time.
     */
    fun loadDeviceTypes(definition: ConfigurationDefinition): ApiCall<DeviceTypeSet<DeviceType>> =
        deviceSchemeUpdateService.loadDeviceTypes(definition)

    /**
     * Defaults come only from the spec and the device types. No stored configuration is read, so
     * the result is the same for any two targets with equal definition and spec.
     */
    fun loadDefaultConfiguration(
        definition: ConfigurationDefinition,
        params: ConfigurationSpec
    ): ApiCall<List<ConfigurationValue<*>>> =
        loadDeviceTypes(definition)
            .map { deviceTypes ->
                ConfigurationFactory.createDefaultConfiguration(
                    spec = params,
                    deviceTypeSet = deviceTypes
                )
            }

    /**
     * Chains the spec lookup with flatMap, so a spec failure fails the returned call.
     */
    fun loadZoneDefaults(zone: Zone): ApiCall<List<ConfigurationValue<*>>> =
        zone.toSpec(localPipe).flatMap { spec ->
            loadDefaultConfiguration(zone.toDefinition(), spec)
        }

    /**
     * Used by every group apply path, including those that target a zone or a light.
     */
    fun loadGroupDefaults(group: Group): ApiCall<List<ConfigurationValue<*>>> =
        group.toSpec(localPipe).flatMap { spec ->
            loadDefaultConfiguration(group.toDefinition(), spec)
        }

    /**
     * loadDefaultConfiguration(...).execute() sits inside the per-template lambda. The defaults
     * are therefore fetched once for each stored template, and never when there are no templates.
     */
    fun loadTemplates(
        definition: ConfigurationDefinition,
        params: ConfigurationSpec
    ): ApiCall<List<ConfigurationTarget>> =
        localPipe.configurations()
            .loadTemplates()
            .map { templates -> templates.map { it.toTemplate(loadDefaultConfiguration(definition, params).execute()) } }

    /**
     * Steps, in order: prepareConfiguration with the removeDeviceSettings flag, then the group
     * defaults, then the source values appended after those defaults. The combined list goes to
     * toConfiguration, which decides how duplicate items resolve. After that come the diff and
     * device write, and the stored configuration is saved last.
     */
    private fun newApplyGroupConfiguration(
        source: ConfigurationSource,
        group: Group,
        removeDeviceSettings: Boolean
    ): ApiCall<Configuration> =
        group.prepareConfiguration(removeDeviceSettings)
            .flatMap { loadGroupDefaults(group) }
            .map { defaultValues -> (defaultValues + source.values).toConfiguration() }
            .map { config ->
                val light = selectLight(group.lights)
                // The diff processor holds the stored configuration of every light in the group.
                // Values are written once, to the reference light's MAC address, using the group's
                // context. Only when the differ returns a non-null update are its levels copied to
                // every light in the group.
                applyDiffWith(
                    group.diffForGroup(),
                    config,
                    light.macAddress,
                    group.toSpec(localPipe).execute(),
                    group.toSdkContext()
                )?.let { writeGroupLevels(group, it) }
                // The configuration is returned unchanged whether or not the diff produced an
                // update, so the save step below always runs after this map.
                config
            }
            .flatMap { config ->
                localPipe.configurations()
                    .saveGroupConfiguration(config.toStoredConfiguration(source.template), group)
                    .map { config }
            }

    /**
     * Runs ConfigurationDiffer against the spec to get the level update that is returned. In also,
     * it then writes the values chosen by ConfigurationDiffHelper.valuesFor to the device. The
     * write happens even when the differ returns null.
     */
    private fun applyDiffWith(
        diffProcessor: DiffProcessor,
        config: Configuration,
        macAddress: MacAddress,
        spec: ConfigurationSpec,
        sdkContext: SdkContext
    ): ConfigurationUpdate<TaskLevel, TaskLevel.Unit>? = ConfigurationDiffer(spec).diff(config).also {
        // The written values depend on config and the diffProcessor built from the lights' current
        // configurations, not on the differ's result. The write's own result is only executed and
        // is not returned.
        configurationValuesRoutine.writeValues(
            macAddress = macAddress,
            sdkContext = sdkContext,
            values = ConfigurationDiffHelper.valuesFor(config, diffProcessor),
            spec = spec
        ).execute()
    }

    /**
     * Every light in the group receives the same two levels from one update.
     */
    private fun writeGroupLevels(
        group: Group,
        configurationUpdate: ConfigurationUpdate<TaskLevel, TaskLevel.Unit>
    ) {
        // An empty group leaves all light records untouched.
        group.lights.forEach { light ->
            writeLightLevels(light, configurationUpdate)
        }
    }

    /**
     * Copies the PERCENTAGE level into percentageDimLevel and the ACTUAL_OUTPUT_LEVEL level into
     * lightStatus.actualOutputLevel. When lightStatus is null it stays null, and only the
     * percentage is updated.
     */
    private fun writeLightLevels(
        light: Light,
        configurationUpdate: ConfigurationUpdate<TaskLevel, TaskLevel.Unit>
    ) {
        // The update result goes through orThrow because this method returns Unit, not an ApiCall.
        localPipe.lights().update(
            light.copy(
                percentageDimLevel = configurationUpdate.levelFor(TaskLevel.Unit.PERCENTAGE).value,
                lightStatus = light.lightStatus?.copy(
                    actualOutputLevel = configurationUpdate.levelFor(TaskLevel.Unit.ACTUAL_OUTPUT_LEVEL)
                        .value
                )
            )
        ).orThrow()
    }

    /**
     * Mirrors writeGroupLevels for the lights of a zone.
     */
    private fun writeZoneLevels(
        zone: Zone,
        configurationUpdate: ConfigurationUpdate<TaskLevel, TaskLevel.Unit>
    ) {
        // An empty zone leaves all light records untouched.
        zone.lights.forEach { light ->
            writeLightLevels(light, configurationUpdate)
        }
    }

    /**
     * Has the same shape as newApplyGroupConfiguration, but uses the zone's defaults, spec,
     * context, lights and zone storage.
     */
    private fun newApplyZoneConfiguration(
        source: ConfigurationSource,
        zone: Zone,
        removeDeviceSettings: Boolean
    ): ApiCall<Configuration> =
        zone.prepareConfiguration(removeDeviceSettings)
            .flatMap { loadZoneDefaults(zone) }
            .map { defaultValues -> (defaultValues + source.values).toConfiguration() }
            .map { config ->
                val referenceLight = selectLight(zone.lights)

                // The zone's lights feed both the diff processor and the choice of reference light
                // that receives the device write.
                applyDiffWith(
                    zone.diffForZone(),
                    config,
                    referenceLight.macAddress,
                    zone.toSpec(localPipe).execute(),
                    zone.toSdkContext()
                )?.let {
                    // Levels are copied only when the differ produced an update.
                    writeZoneLevels(zone, it)
                }
                // Passes the configuration on to be saved, whatever the diff produced.
                config
            }
            .flatMap { config ->
                localPipe.configurations()
                    .saveZoneConfiguration(config.toStoredConfiguration(source.template), zone)
                    .map { config }
            }

    /**
     * The zone lookup by MAC address must succeed before the light path runs. After that, the
     * light gets the source applied as its own configuration, with light defaults and a
     * single-light diff.
     */
    private fun applyZoneConfigurationToLight(
        source: ConfigurationSource,
        zone: Zone,
        light: Light
    ): ApiCall<Configuration> =
        localPipe.zones()
            .findByLight(light.macAddress)
            .flatMap { newApplyLightConfiguration(source, light) }

    /**
     * Mixes group and zone inputs. The defaults and the reference light come from the group, while
     * the diff processor, context and storage come from the zone. The spec is the zone's, with its
     * groupInfo replaced by the group's. No prepareConfiguration step runs here.
     */
    private fun applyGroupConfigurationToZone(
        source: ConfigurationSource,
        group: Group,
        zone: Zone
    ): ApiCall<Configuration> =
        loadGroupDefaults(group)
            .map { defaultValues -> (defaultValues + source.values).toConfiguration() }
            .map { config ->
                val light = selectLight(group.lights)
                // Copying the spec with the group's groupInfo lets the differ and the value writer
                // see the group that the values came from.
                applyDiffWith(
                    zone.diffForZone(),
                    config,
                    light.macAddress,
                    zone.toSpec(localPipe).execute().copy(groupInfo = group.toGroupInfo()),
                    zone.toSdkContext()
                )?.let {
                    // Levels go to every light in the zone, not only to the group's lights.
                    writeZoneLevels(zone, it)
                }
                // The configuration is saved as the zone's own stored configuration.
                config
            }
            .flatMap { config ->
                localPipe.configurations()
                    .saveZoneConfiguration(config.toStoredConfiguration(source.template), zone)
                    .map { config }
            }

    /**
     * Takes its defaults and reference light from the group. The diff processor, context and spec
     * come from the single target light, with the group's groupInfo added. Levels and storage
     * apply to that light only.
     */
    private fun applyGroupConfigurationToLight(
        source: ConfigurationSource,
        group: Group,
        light: Light
    ): ApiCall<Configuration> = loadGroupDefaults(group)
        .map { defaultValues -> (defaultValues + source.values).toConfiguration() }
        .map { config ->
            val referenceLight = selectLight(group.lights)

            // The device write goes to the group's reference light, while the level update below
            // is applied only to the given light.
            applyDiffWith(
                diffProcessor = light.diffForLight(),
                config = config,
                macAddress = referenceLight.macAddress,
                spec = light.toSpec(localPipe).execute().copy(groupInfo = group.toGroupInfo()),
                sdkContext = light.toSdkContext()
            )?.let {
                // Only this light's record is updated; the other lights in the group are left
                // unchanged.
                writeLightLevels(light, it)
            }
            // The configuration is returned for the save step whether or not an update was
            // produced.
            config
        }
        .flatMap { config ->
            localPipe.configurations()
                .saveLightConfiguration(config.toStoredConfiguration(source.template), light)
                .map { config }
        }

    /**
     * Used by template, value-list, initial and zone-to-light applies. Every input comes from the
     * light itself, including the MAC address that receives the write.
     */
    private fun newApplyLightConfiguration(
        source: ConfigurationSource,
        light: Light
    ): ApiCall<Configuration> = loadDefaultLightConfiguration(light)
        .map { defaultValues -> (defaultValues + source.values).toConfiguration() }
        .map { config ->
            val spec = light.toSpec(localPipe).execute()
            // The diff processor holds only this light's current configuration.
            applyDiffWith(light.diffForLight(), config, light.macAddress, spec, light.toSdkContext())?.let {
                // Only this light's record receives the new levels.
                writeLightLevels(light, it)
            }
            // The configuration is passed to the save step whether or not levels changed.
            config
        }
        .flatMap { config ->
            localPipe.configurations()
                .saveLightConfiguration(config.toStoredConfiguration(source.template), light)
                .map { config }
        }

    /**
     * The defaults are loaded first and passed to createTemplate together with the caller's
     * values. The saved record is then converted back with the same defaults, so the returned
     * target matches what loadTemplates would build for this definition and spec.
     */
    fun saveTemplate(
        definition: ConfigurationDefinition,
        params: ConfigurationSpec,
        name: String,
        description: String,
        values: List<ConfigurationValue<*>>
    ): ApiCall<ConfigurationTarget> = loadDefaultConfiguration(definition, params).flatMap { configurationValues ->
        localPipe.configurations()
            .saveTemplate(createTemplate(name, description, values, configurationValues).toRecord())
            .map { it.toTemplate(configurationValues) }
    }

    /**
     * What happens for an empty list is decided by findReferenceLight.
     */
    private fun selectLight(lights: List<Light>): Light =
        deviceCacheRoutine.findReferenceLight(lights)

    /**
     * Each light's configuration is loaded synchronously with execute() and added in list order.
     * The stored configuration merged with defaults is used, or defaults alone when loading fails.
     * Building the processor therefore costs one configuration load per light.
     */
    private fun diffProcessorBuilder(lights: List<Light>): DiffProcessor.Builder {
        val builder = DiffProcessor.Builder()
        lights.forEach { light ->
            builder.add(loadLightConfiguration(light).execute())
        }
        return builder
    }

    /**
     * Includes every light in the group.
     */
    private fun Group.diffForGroup(): DiffProcessor =
        diffProcessorBuilder(lights).build()

    /**
     * Contains only this light.
     */
    private fun Light.diffForLight(): DiffProcessor =
        diffProcessorBuilder(listOf(this)).build()

    /**
     * Includes every light in the zone.
     */
    private fun Zone.diffForZone(): DiffProcessor =
        diffProcessorBuilder(lights).build()

    /**
     * When a template exists, the values come from the template's properties, not from this
     * configuration's properties. The template is also carried into the next stored configuration.
     */
    private fun Configuration.sourceOf(): ConfigurationSource =
        template?.toTemplateSource() ?: properties.toPropertiesSource()

    /**
     * Wraps stored items so that only their values are reapplied.
     */
    private fun List<ConfigurationItem>.toPropertiesSource() =
        ConfigurationSource.PropertiesSource(this)

    /**
     * Keeps the template reference so the save step can record it.
     */
    private fun ConfigurationTarget.toTemplateSource() =
        ConfigurationSource.TemplateSource(this)

    /**
     * Wraps raw values that have no template attached.
     */
    private fun List<ConfigurationValue<*>>.toValueListSource() =
        ConfigurationSource.ValueListSource(this)

    /**
     * Gives every apply path one shape: values to merge after the defaults, and an optional
     * template to store with the result.
     */
    private sealed interface ConfigurationSource {
        // These values are appended after the defaults before toConfiguration runs.
        val values: List<ConfigurationValue<*>>
        // The template is passed to toStoredConfiguration. Null means the stored configuration has
        // no template link.
        val template: ConfigurationTarget?

        class PropertiesSource(
            properties: List<ConfigurationItem>
        ) : ConfigurationSource {
            // Reapplied properties never keep a template link.
            override val template: ConfigurationTarget? = null
            // Only each item's value is kept; the other item fields are dropped.
            override val values: List<ConfigurationValue<*>> = properties.map { it.value }
        }

        // The template is stored alongside the configuration.
        class TemplateSource(
            template: ConfigurationTarget
        ) : ConfigurationSource {

            /**
             * This is non-null here, unlike the other two sources.
             */
            override val template: ConfigurationTarget = template
            /**
             * The values are read once, at construction, from the template's properties.
             */
            override val values: List<ConfigurationValue<*>> = template.properties.map { it.value }
        }

        // Used for caller-supplied values.
        class ValueListSource(
            values: List<ConfigurationValue<*>>
        ) : ConfigurationSource {

            /**
             * Raw value lists never keep a template link.
             */
            override val template: ConfigurationTarget? = null
            /**
             * The caller's list is used as given, and its order is kept in the merge.
             */
            override val values: List<ConfigurationValue<*>> = values
        }
    }
}
