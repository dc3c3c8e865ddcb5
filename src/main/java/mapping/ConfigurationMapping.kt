@file:JvmName("ConfigurationMapping")

package mapping

import app.configuration2.Configuration2
import app.configuration2.Template
import app.configuration4.ConfigurationMapper
import app.model3.InternalConfiguration

/**
 * A configuration as the local store keeps it, with the template it came from.
 */
fun Configuration2.toInternalConfiguration(template: Template?): InternalConfiguration =
    ConfigurationMapper.toInternalConfiguration(this, template)
