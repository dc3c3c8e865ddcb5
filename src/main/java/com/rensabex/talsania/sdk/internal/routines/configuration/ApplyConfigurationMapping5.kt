/*
 * Turns a configuration source into a function from a list of configuration values to a
 * Configuration, merging the source's values with the given ones and taking name and description
 * from the source's template.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.sdk.features.configuration.Configuration
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.utils.ConfigurationMapper

private class ApplyConfigurationMapping5(
    private val source: ConfigurationRoutineImpl.ConfigurationSource
) : (List<ConfigurationValue<*>>) -> Configuration {
    /**
     * When source.template() returns null, both name and description are passed to the mapper as
     * null.
     */
    override fun invoke(values: List<ConfigurationValue<*>>): Configuration = ConfigurationMapper.createConfiguration(source.values(), values, source.template()?.name(), source.template()?.description())
}
