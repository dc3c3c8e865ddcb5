/*
 * Runs configuration values through the processors that turn them into command strings, in the
 * order the values routine applies them, and checks the strings that come out for a zone and for a
 * light. The commands helper passes the target inside ConfigurationParameters, so the same
 * template yields a different address for each target.
 */
package com.rensabex.talsania.sdk.features.configuration

import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.config.values.ConfigurationSource
import app.configuration2.ConfigurationBleSpecification
import app.configuration2.ConfigurationGroup
import app.configuration2.LightCommandConfigurer
import app.configuration2.SpecificationParameterizer
import app.model3.MacAddress
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a changed value becomes the commands sent to a zone or a light (the order the values routine applies). */
class ConfigurationCommandsTest {
    private val group = ConfigurationGroup("Occupancy", null, "occupancy", 0, null, null)

    /**
     * Builds a boolean value with default false, the given command templates and extra placeholder
     * values.
     */
    private fun bool(name: String, commands: List<String>, parameters: Map<String, Any?> = emptyMap()) =
        ConfigurationValue.Bool(
            name, group, ConfigurationBleSpecification(null, null, commands), name, null, false, true,
            null, null, parameters, true, emptyList(), true,
        )

    private fun commands(source: ConfigurationSource, target: ConfigurationTarget): List<String> {
        val parameters = ConfigurationParameters(false, null, null, false, null, null, 1, 254, false, target)
        // Each command specification passes through parameter bans, placeholder substitution, the
        // source's diff target, light command configuration and sanitizing, in that order, and
        // only its command text is kept.
        return source.values.flatMap { value ->
            value.commandSpecification
                .map(ParameterBanProcessor(parameters)::applyParameterBans)
                .map(SpecificationParameterizer(value.parameters)::parameterize)
                .map(source.diffTarget::resolve)
                .map(LightCommandConfigurer(parameters)::configure)
                .map(SanitizeCommandProcessor()::sanitizeSpecification)
                .map { it.command }
        }
    }

    @Test
    fun aChangedValueIsSentWithItsZoneTheValuesItNamesAndItsParameters() {
        val enabled = bool("Enabled", listOf("Zcl,S,<groupId>,0406,<Hold:1>,<endpoint>,<unknown:2>,0030,XX"), mapOf("endpoint" to "40"))
            .apply { setValue(true) }
        // Hold is in the source, at false, so that <Hold:1> can name it.
        val source = ConfigurationSource.FACTORY.fromValues(listOf(enabled, bool("Hold", emptyList())), DiffProcessor.DiffProcessorBuilder().build())

        // Traced: <groupId> becomes 001A, which is zone 26 in four hex digits; <Hold:1> becomes
        // 00, Hold's false in one byte; <endpoint> becomes 40 from the parameters; <unknown:2>
        // becomes 0000; and XX becomes 01 for true.
        assertEquals(listOf("Zcl,S,001A,0406,00,40,0000,0030,01"), commands(source, ConfigurationTarget.Zone(26)))
    }

    @Test
    fun aLightIsAddressedByItsShortAddress() {
        val enabled = bool("Enabled", listOf("Zcl,S,<shortAddress>,0406,0030,XX")).apply { setValue(true) }
        // fromValuesToSend names the values to send directly, so no diff is computed.
        val source = ConfigurationSource.FACTORY.fromValuesToSend(listOf(enabled), listOf(enabled))

        // The short address 12:AB is written without its colon, as 12AB.
        assertEquals(listOf("Zcl,S,12AB,0406,0030,01"), commands(source, ConfigurationTarget.Light(MacAddress("12:AB"))))
    }
}
