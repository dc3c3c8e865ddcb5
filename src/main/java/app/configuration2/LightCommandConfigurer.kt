/*
 * Fills light-setup arguments of a command from configuration parameters. configure parses the
 * command with CommandBuilder and sets the colour temperature limits only when that feature is
 * enabled. It then sets the group id by target type, plus the short address for a single light. It
 * returns a copy of the specification with the rebuilt command. Arguments the command lacks are
 * skipped.
 */
package app.configuration2

import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.core.model.CommandSpecification
import app.extensions.doubled
import app.model3.longToMasterId
import com.rensabex.talsania.core.utils.intToPaddedHex
import com.rensabex.talsania.sdk.features.configuration.CommandBuilder

class LightCommandConfigurer(private val configurationParameters: ConfigurationParameters) {

    companion object {
        private val defaultGroup = 1L.longToMasterId()
    }

    // Sets the "groupId" argument if the command has one
    private fun CommandBuilder.setGroupId(groupId: String) = getArgument("groupId")?.let { arg ->
        arg.value = groupId
    }

    fun configure(
        specification: CommandSpecification
    ): CommandSpecification {
        val commandBuilder = specification.toCommandBuilder()

        // When disabled, the limit arguments keep what the command already held. When enabled but
        // a limit is null, that argument is set to null.
        if (configurationParameters.isColorTemperatureEnabled) {
            commandBuilder.getArgument("ColorTempPhysicalMin")?.let { arg ->
                arg.value = configurationParameters.colorTemperatureMin?.let { value ->
                    value.intToPaddedHex(arg.doubled)
                }
            }

            commandBuilder.getArgument("ColorTempPhysicalMax")?.let { arg ->
                arg.value = configurationParameters.colorTemperatureMax?.let { value ->
                    value.intToPaddedHex(arg.doubled)
                }
            }
        }

        // A Zone target uses its own id. Target types not listed leave the group and address
        // arguments untouched.
        when (val target = configurationParameters.configurationTarget) {
            is ConfigurationTarget.Group -> commandBuilder.setGroupId(defaultGroup.formatGroupId())
            is ConfigurationTarget.Zone -> commandBuilder.setGroupId(target.zoneId.formatGroupId())
            is ConfigurationTarget.Light -> {
                // A Light target also gets the default group id, the same as a Group target.
                commandBuilder.setGroupId(defaultGroup.formatGroupId())
                commandBuilder.getArgument("shortAddress")?.let { arg ->
                    arg.value = target.shortAddress.formatShortAddress()
                }
            }
            else -> Unit
        }
        return specification.copy(command = commandBuilder.build())
    }
}
