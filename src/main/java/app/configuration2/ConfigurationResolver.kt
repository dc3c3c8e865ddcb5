/*
 * Fills a command's arguments from configuration values matched by name. Values are indexed by
 * name once at construction. resolve parses the command with CommandBuilder, sets each argument
 * from the value whose name equals its key, then rebuilds the string. It returns a copy of the
 * specification with only the command replaced.
 */
package app.configuration2

import app.core.model.CommandSpecification
import app.extensions.doubled
import com.rensabex.talsania.sdk.features.configuration.CommandBuilder
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

class ConfigurationResolver private constructor(configurationProperties: List<ConfigurationValue>) {

    private val valuesByKey = mutableMapOf<String, ConfigurationValue>()

    init {
        configurationProperties.forEach {
            // When two values share a name, the later entry overwrites the earlier one.
            valuesByKey[it.name] = it
        }
    }

    fun resolve(specification: CommandSpecification): CommandSpecification {
        val command = specification.command
        val resolvedCommand = applyValues(command)
        return specification.copy(command = resolvedCommand)
    }

    private fun applyValues(command: String): String {
        val commandBuilder = CommandBuilder(command)
        commandBuilder.args.forEach {
            // An argument with no matching value is set to null, which replaces anything it held
            // before.
            it.value = valuesByKey[it.key]?.toHexString(it.doubled)
        }
        return commandBuilder.build()
    }

    companion object {
        fun fromProperties(properties: List<ConfigurationProperty>): ConfigurationResolver {
            return fromValues(properties.map { it.value })
        }

        fun fromValues(values: List<ConfigurationValue>): ConfigurationResolver {
            return ConfigurationResolver(values)
        }
    }
}
