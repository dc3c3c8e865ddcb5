package com.rensabex.talsania.sdk.features.configuration

import app.config.model.ConfigurationParameters
import app.core.model.CommandSpecification

/**
 * Processor that blanks the value of the ctEnabled argument whenever
 * color temperature is not enabled in the configuration parameters
 */
class ParameterBanProcessor(
    private val configurationParameters: ConfigurationParameters,
) {
    /**
     * Arguments named ctEnabled, in any letter case, are blanked while color temperature is
     * disabled. All other arguments keep their value.
     */
    fun applyParameterBans(specification: CommandSpecification) =
        specification.copy(
            command =
                CommandBuilder(specification.command) { arg, value ->
                    val result = if (arg.key.equals("ctEnabled", ignoreCase = true) && !configurationParameters.isColorTemperatureEnabled) "" else value
                    result
                }.build(),
        )
}
