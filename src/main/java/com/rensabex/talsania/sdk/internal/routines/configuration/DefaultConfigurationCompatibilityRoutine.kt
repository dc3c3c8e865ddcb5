package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration.CompatibleConfiguration
import configuration.ConfigurationCompatibilityRoutine
import config.loading.LightingConfigurationRoutine
import app.configuration4.ConfigurationMapper
import app.configuration2.Configuration2
import app.configuration2.EnumValue2 as EnumOption

/**
 * Provide a [ConfigurationCompatibilityRoutine] for calculating incompatible configuration properties.
 *
 * Finds the configuration properties whose values differ between the non-hybrid
 * and the hybrid configuration of a group.
 */
internal class DefaultConfigurationCompatibilityRoutine(
    private val nonHybrid: LightingConfigurationRoutine,
    private val hybrid: LightingConfigurationRoutine,
) : ConfigurationCompatibilityRoutine {

    /**
     * Check if [bool] has a matching current value with [value].
     */
    private fun matchesBoolValue(bool: ConfigurationValue.Bool, value: ConfigurationValue) =
        bool.currentValue == value.currentValue

    /**
     * Check if [enumValue] has a matching current value with [value].
     */
    private fun matchesEqualityValue(
        enumValue: ConfigurationValue.EnumValue2,
        value: ConfigurationValue
    ) = value is ConfigurationValue.EnumValue2 &&
        (enumValue.currentValue as EnumOption).propertyNameRef == (value.currentValue as EnumOption).propertyNameRef

    /**
     * Like the Bool check, this compares current values by equality and does not check the type of
     * value.
     */
    private fun matchesIntegerValue(integer: ConfigurationValue.Integer, value: ConfigurationValue) =
        integer.currentValue == value.currentValue

    /**
     * Pairs the values of [nonHybridConfiguration] and [hybridConfiguration] that share the same name.
     */
    private fun pairConfigurationValues(
        nonHybridConfiguration: Configuration2,
        hybridConfiguration: Configuration2
    ): Map<String, List<ConfigurationValue>> {
        // associateBy keeps the last value when a name repeats within one configuration.
        val configurationValuesNonHybrid = ConfigurationMapper
            .getValues(nonHybridConfiguration).associateBy { it.name }

        val configurationValuesHybrid = ConfigurationMapper
            .getValues(hybridConfiguration).associateBy { it.name }

        // Names found in only one of the two configurations are dropped, so they can never be
        // reported as incompatible.
        val overlappingConfigurationValues = configurationValuesNonHybrid.keys.intersect(configurationValuesHybrid.keys)

        // Each list holds exactly two values: the non-hybrid one first, then the hybrid one.
        return overlappingConfigurationValues.associateWith { name ->
            listOf(configurationValuesNonHybrid.getValue(name), configurationValuesHybrid.getValue(name))
        }
    }

    /**
     * The first value in each list, the non-hybrid one, is the reference. A name is kept only when
     * some value in its list differs from it. For example, Bool true against false keeps the name,
     * while true against true drops it.
     */
    private fun findIncompatibleKeys(
        pairedConfigurationValues: Map<String, List<ConfigurationValue>>
    ) =
        pairedConfigurationValues
            .mapNotNull { (key, configurationValues) ->
                configurationValues.firstOrNull()
                    ?.let { configurationValue ->
                        key.takeUnless {
                            // The reference is compared with itself too. A value that matches
                            // itself adds nothing to this list, so only the hybrid value decides.
                            configurationValues.filterMismatchingValues(valueToCompare = configurationValue).isEmpty()
                        }
                    }
            }
            .toSet()

    /**
     * A list of [ConfigurationValue] can include values of different types,
     * so from the given [valueToCompare] we get the current value and based on its type,
     * a check to filter if a value matches the current value of [valueToCompare] is done.
     * We are looking for configuration values which are different from our initial value to compare,
     * as these are the incompatible ones.
     */
    private fun List<ConfigurationValue>.filterMismatchingValues(
        valueToCompare: ConfigurationValue
    ) = this.filter { configurationValue ->
        when (configurationValue) {
            is ConfigurationValue.Bool -> matchesBoolValue(configurationValue, valueToCompare)
            is ConfigurationValue.EnumValue2 -> matchesEqualityValue(configurationValue, valueToCompare)
            is ConfigurationValue.Integer -> matchesIntegerValue(configurationValue, valueToCompare)
        }.not()
    }

    /**
     * The two configurations load one after the other, and a failure of either fails the whole
     * call.
     */
    override fun resolveCompatibleGroupConfiguration(group: Group) = callOn {
        // Values for a non hybrid configuration
        val nonHybridConfiguration = nonHybrid.getGroupConfiguration(group).execute()
        // and for a hybrid configuration
        val hybridConfiguration = hybrid.getGroupConfiguration(group).execute()
        // are fetched.
        val configurationValues = pairConfigurationValues(
            nonHybridConfiguration = nonHybridConfiguration,
            hybridConfiguration = hybridConfiguration
        )
        // Filter out incompatible values from both configurations,
        // return them as a set, or an empty set if all configuration properties are compatible.
        val incompatibleConfigurationProperties = findIncompatibleKeys(configurationValues)

        // Null means every shared property matches. Otherwise the hybrid configuration is returned
        // together with the names of the differing properties.
        return@callOn if (incompatibleConfigurationProperties.isEmpty()) {
            // If no configuration property was found to be incompatible, the configuration values are compatible (null).
            null
        } else {
            // If at least one configuration property was found to be incompatible,
            // all incompatible configuration properties are added to the result type,
            // together with the value of the hybrid configuration.
            CompatibleConfiguration(
                values = hybridConfiguration,
                incompatibleValues = incompatibleConfigurationProperties
            )
        }
    }
}
