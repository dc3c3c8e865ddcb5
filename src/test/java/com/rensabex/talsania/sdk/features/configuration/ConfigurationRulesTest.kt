package com.rensabex.talsania.sdk.features.configuration

import app.configuration2.Configuration2
import app.configuration2.ConfigurationBleSpecification
import app.configuration2.ConfigurationGroup
import app.configuration2.ConfigurationProperty
import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.configuration2.ClampInterpolator
import app.configuration2.DimmingCurveInterpolation
import app.configuration2.EnumValue2
import app.configuration2.IdentityConverter
import app.configuration2.Interpolator
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** The rules the configuration engine sends by: what counts as changed, and the hidden settings' defaults. */
class ConfigurationRulesTest {
    private val group = ConfigurationGroup("Light", null, "light", 0, null, null)

    private fun bool(name: String, value: Boolean, commands: List<String> = emptyList(), dependents: List<String> = emptyList()) =
        ConfigurationValue.Bool(
            name, group, ConfigurationBleSpecification(null, null, commands), name, null, value, true,
            null, null, emptyMap(), true, dependents, true,
        )

    private fun configuration(vararg values: ConfigurationValue) =
        Configuration2(1, Date(0), null, values.mapIndexed { i, v -> ConfigurationProperty(i.toLong(), v) }, false)

    @Test
    fun onlyChangedValuesTheirDependentsAndTheirCommandsAreSent() {
        val stored = configuration(bool("Occupancy", false), bool("Hold", false), bool("Daylight", true))
        val changed = bool("Occupancy", false, listOf("FD05,0001,XX"), dependents = listOf("Hold")).apply { setValue(true) }
        val new = configuration(changed, bool("Hold", false), bool("Daylight", true), bool("Level", false, listOf("0008,0000,<Occupancy>")))

        val diff = DiffProcessor.DiffProcessorBuilder().configuration(stored).build().diffConfiguration(new)

        assertEquals(listOf("Occupancy", "Hold", "Level"), diff.map { it.value.name })
        assertEquals(listOf("FD05,0001,01"), diff[0].value.commandSpecification.map { it.command })
    }

    @Test
    fun withoutStoredValuesOnlyValuesAwayFromTheirDefaultAreSent() {
        val values = listOf(bool("Occupancy", false).apply { setValue(true) }, bool("Hold", false))

        val diff = DiffProcessor.DiffProcessorBuilder().build().diffValues(values)

        assertEquals(listOf("Occupancy"), diff.map { it.name })
    }

    @Test
    fun aHiddenSettingTakesItsNamedOption() {
        val low = EnumValue2("low_level_attribute", listOf("0xFD05,0x0010,00"))
        val eco = EnumValue2("eco_level_attribute", listOf("0xFD05,0x0010,01"))
        val level = ConfigurationValue.Enumeration(
            "OccupancySharingLightLevel", listOf(low, eco), group, null, null, null, low, false,
            emptyMap(), true, emptyList(), true,
        )

        ConfigurationDefaults.applyToConfiguration(configuration(level))

        assertEquals(eco, level.currentValue)
        assertEquals(listOf("0xFD05,0x0010,01"), level.commandSpecification.map { it.command })
    }

    private fun level(name: String, percent: Int, interpolation: Interpolator) =
        ConfigurationValue.Integer(
            name, group, ConfigurationBleSpecification(null, null, listOf("0008,0010,XX")), name, null, percent, 0, 100, true,
            IdentityConverter(), interpolation, ConfigurationUnit.PERCENTAGE, 1, 254, emptyMap(), true, emptyList(), true,
        )

    @Test
    fun theTaskLevelCapsTheOtherLevelsOnTheDimmingCurve() {
        val taskLevel = level("TaskLevel", 50, ClampInterpolator())
        val occupied = level("OccupiedLevel", 50, DimmingCurveInterpolation(1, 254))
        assertEquals(listOf("0008,0010,E5"), occupied.commandSpecification.map { it.command })

        val parameters = ConfigurationParameters(false, null, null, true, null, null, 1, 254, false, ConfigurationTarget.Group)
        InterpolationConverter(parameters).convertInterpolations(configuration(taskLevel, occupied))

        assertEquals(listOf("0008,0010,E5"), taskLevel.commandSpecification.map { it.command })
        assertEquals(listOf("0008,0010,FE"), occupied.commandSpecification.map { it.command })
    }
}
