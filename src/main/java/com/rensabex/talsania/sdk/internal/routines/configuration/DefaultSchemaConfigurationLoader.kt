/*
 * Loads a device's sensor feature schemes for a definition and, when parameters are given, feeds
 * each loaded scheme in order into a new ConfigurationProcessor and returns what it yields once
 * all are fed.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService
import com.rensabex.talsania.sdk.utils.ConfigurationProcessor
import app.configuration.SchemaConfigurationLoader
import app.config.model.ConfigurationParameters
import app.model3.SchemeDefinition

/**
 * Loads device schemes through [DeviceSchemeUpdateService] and processes them into a default configuration.
 */
internal class DefaultSchemaConfigurationLoader(
    private val deviceSchemeUpdateService: DeviceSchemeUpdateService
) : SchemaConfigurationLoader {

    override fun load(definition: SchemeDefinition) = deviceSchemeUpdateService.loadSensorFeatureSchemes(definition)

    override fun loadWithOptions(
        definition: SchemeDefinition,
        params: ConfigurationParameters
    ) = load(definition).mapSuccess { deviceType ->
        val processor = ConfigurationProcessor(params = params)
        // Each scheme is cast to the config model's Scheme, and one of another type throws a
        // ClassCastException inside the mapping.
        deviceType.schemes.forEach { schema ->
            processor.feed(scheme = schema as app.config.model.Scheme)
        }
        return@mapSuccess processor.take()
    }
}
