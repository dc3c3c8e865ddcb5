@file:JvmName("ConfigurationMapping")

package mapping

import app.configuration2.Configuration2
import app.configuration2.Template
import app.configuration4.ConfigurationMapper
import app.model3.InternalConfiguration
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

/**
 * A configuration as the local store keeps it, with the template it came from.
 */
fun Configuration2.toInternalConfiguration(template: Template?): InternalConfiguration =
    ConfigurationMapper.toInternalConfiguration(this, template)

/** The configuration's values. */
fun getValues(configuration: Configuration2): List<ConfigurationValue> = ConfigurationMapper.getValues(configuration)

/** A configuration of the scheme's values, these values set where the scheme holds one of their name. */
fun List<ConfigurationValue>.createConfigurationWithSchemeOverrides(
    schemeValues: List<ConfigurationValue>,
    templateName: String?,
    templateDescription: String?,
): Configuration2 = ConfigurationMapper.createConfigurationWithSchemeOverrides(this, schemeValues, templateName, templateDescription)
