/*
 * Applies a configuration to a light in a hybrid group. It fills in defaults, overlays the group's
 * loaded configuration on the given one, and builds master and slave variants by overlaying each
 * reference light's configuration on that merged result. The values are then sent as common,
 * master-only and slave-only sources, each paired with a diff processor made for the destination
 * group. Every Call in the block is executed before the next step starts, so loading, merging and
 * both writes happen in that order.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.applying

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.sdk.ext.toKey
import com.rensabex.talsania.sdk.features.configuration.ConfigurationDefaults
import com.rensabex.talsania.sdk.features.configuration.InterpolationConverter
import app.core.model.BleLight
import app.configuration.diff.DiffProcessorFactory
import app.configuration.SchemaConfigurationLoader
import config.loading.HybridGroupLoading
import mapping.createConfigurationWithSchemeOverrides
import mapping.getValues
import app.configuration2.Configuration2
import app.configuration2.UpdatedConfiguration
import app.config.model.ConfigurationParameters
import app.sdk.Destination
import app.commands.HybridApplying
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

class DefaultHybridApplying(
    private val hybridLoading: HybridGroupLoading,
    private val configurationLoader: SchemaConfigurationLoader,
    private val configurationValues: ConfigurationFactory,
    private val diffing: DiffProcessorFactory,
) : HybridApplying {

    override fun applyHybrid(
        configuration: Configuration2,
        device: BleLight,
        configurationParameters: ConfigurationParameters,
        destination: Destination.DestinationVariant.SpecificDestination
    ): Call<UpdatedConfiguration> = callOn {
        // Runs first, so its changes to the configuration are present when the configuration's
        // values are read for merging.
        ConfigurationDefaults.applyToConfiguration(configuration)

        val groupConfiguration = hybridLoading
            .loadGroup(destination.group)
            .execute()

        // The given configuration's values are the base, and the group's values are laid over them
        // as scheme overrides. Both reference variants and the returned update start from this
        // merged result.
        val configWithOverrides = getValues(configuration)
            .createConfigurationWithSchemeOverrides(getValues(groupConfiguration), null, null)

        // This result is used only in the returned update. The reference variants below are built
        // from the unconverted merge.
        val hybridGroupConfiguration = InterpolationConverter(configurationParameters)
            .convertInterpolations(configWithOverrides)

        // The slave variant is the merged values overlaid with the configuration loaded for the
        // group's slave reference light, using the same parameters.
        val referenceSlaveWithOverrides = getValues(configWithOverrides)
            .createConfigurationWithSchemeOverrides(
                configurationLoader.loadWithOptions(
                    destination.group.slaveReferenceLight.toKey(),
                    configurationParameters
                ).execute(),
                null,
                null
            )

        // The master variant is built the same way from the group's master reference light.
        val referenceMasterWithOverrides = getValues(configWithOverrides)
            .createConfigurationWithSchemeOverrides(
                configurationLoader.loadWithOptions(
                    destination.group.masterReferenceLight.toKey(),
                    configurationParameters
                ).execute(),
                null,
                null
            )

        // A converter with the same parameters handles both variants, master first and then slave.
        InterpolationConverter(configurationParameters)
            .apply {
                convertInterpolations(referenceMasterWithOverrides)
                convertInterpolations(referenceSlaveWithOverrides)
            }

        val values = buildConfigurationValues(
            master = referenceMasterWithOverrides,
            slave = referenceSlaveWithOverrides
        )

        // Common values are sent first with the group diff processor. With the current builder,
        // this source is made from an empty list.
        configurationValues
            .createLightConnection(
                device,
                destination,
                ConfigurationSource.FACTORY.fromValues(
                    values.commonValues,
                    diffing.createGroupDiffProcessor(destination.group)
                ),
                configurationParameters
            )
            .execute()

        // The master-only and slave-only sources are sent together, each with the diff processor
        // made for its side of the group.
        configurationValues
            .createConnection(
                device,
                destination,
                ConfigurationSource.FACTORY.fromValues(
                    values.masterOnlyValues,
                    diffing.createGroupMasterLightsDiffProcessor(destination.group)
                ),
                ConfigurationSource.FACTORY.fromValues(
                    values.slaveOnlyValues,
                    diffing.createGroupSlaveLightsDiffProcessor(destination.group)
                ),
                configurationParameters
            )
            .execute()

        // The reference variants are not part of the result.
        return@callOn UpdatedConfiguration(
            configWithOverrides,
            hybridGroupConfiguration
        )
    }

    /**
     * Every value of each variant goes into its own side's list, and the common list is always
     * empty.
     */
    private fun buildConfigurationValues(
        master: Configuration2,
        slave: Configuration2
    ): HybridConfigurationValues = HybridConfigurationValues(
        masterOnlyValues = getValues(master),
        slaveOnlyValues = getValues(slave),
        commonValues = emptyList()
    )

    private data class HybridConfigurationValues(
        val masterOnlyValues: List<ConfigurationValue>,
        val slaveOnlyValues: List<ConfigurationValue>,
        val commonValues: List<ConfigurationValue>
    )
}
