package app.configuration4

import app.configuration2.Configuration2
import app.configuration2.ConfigurationProperty
import app.configuration2.Template
import app.model3.InternalConfiguration
import app.model3.Setting
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

// The mapper's conversions in the forms the local configuration manager (sdk/internal/sync) calls them.

/** This configuration as stored, with [template] as its template. */
fun Configuration2.mapToInternalConfiguration(template: Template?): InternalConfiguration =
    ConfigurationMapper.toInternalConfiguration(this, template)

/** This stored configuration laid over the values of its scheme. */
fun InternalConfiguration.applyToConfiguration(schemeValues: List<ConfigurationValue>): Configuration2 =
    ConfigurationMapper.fromInternalConfiguration(this, schemeValues)

fun wrapValue(value: ConfigurationValue): ConfigurationProperty = with(ConfigurationMapper) { value.wrapValue() }

fun ConfigurationProperty.toInternalValue(): Setting = ConfigurationMapper.run { this@toInternalValue.toInternalValue() }
