/*
 * Checks the rules the configuration engine applies before anything is sent: which values the diff
 * processor picks, how hidden settings take their defaults, and how the task level and the dimming
 * curve convert levels. It also checks how one scheme level's bound follows another, and how
 * stored templates and configurations are mapped back onto a scheme. Values are built from their
 * constructors and wrapped by the configuration helper into a Configuration2 before being handed
 * to the processor or mapper under test.
 */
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
import app.config.model.ConfigurationItem
import app.config.model.InterpolationType
import app.config.model.ScaleType
import app.config.model.Scheme
import app.model3.DeviceAlias
import app.schemes.Reference
import com.rensabex.talsania.sdk.utils.ConfigurationProcessor
import app.configuration4.ConfigurationMapper
import app.configuration4.ConfigurationMapper.toInternalTemplate
import app.model3.InternalConfiguration
import app.model3.InternalTemplate
import app.model3.Setting
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** The rules the configuration engine sends by: what counts as changed, and the hidden settings' defaults. */
class ConfigurationRulesTest {
    private val group = ConfigurationGroup("Light", null, "light", 0, null, null)

    /**
     * Builds a boolean value with the given default and commands; dependents names the values that
     * are sent along with it when it changes.
     */
    private fun bool(name: String, value: Boolean, commands: List<String> = emptyList(), dependents: List<String> = emptyList()) =
        ConfigurationValue.Bool(
            name, group, ConfigurationBleSpecification(null, null, commands), name, null, value, true,
            null, null, emptyMap(), true, dependents, true,
        )

    /**
     * Wraps the values in a Configuration2 whose property ids are their indexes, counting up from
     * 0.
     */
    private fun configuration(vararg values: ConfigurationValue) =
        Configuration2(1, Date(0), null, values.mapIndexed { i, v -> ConfigurationProperty(i.toLong(), v) }, false)

    @Test
    fun onlyChangedValuesTheirDependentsAndTheirCommandsAreSent() {
        val stored = configuration(bool("Occupancy", false), bool("Hold", false), bool("Daylight", true))
        // Only this copy of Occupancy carries a command and lists Hold as a dependent; it is set
        // to true, away from the stored false.
        val changed = bool("Occupancy", false, listOf("FD05,0001,XX"), dependents = listOf("Hold")).apply { setValue(true) }
        val new = configuration(changed, bool("Hold", false), bool("Daylight", true), bool("Level", false, listOf("0008,0000,<Occupancy>")))

        // The diff compares the new configuration with the stored one.
        val diff = DiffProcessor.DiffProcessorBuilder().configuration(stored).build().diffConfiguration(new)

        // Occupancy changed and Hold is its dependent; Level is absent from the stored
        // configuration and names Occupancy in its command; Daylight is unchanged and left out.
        assertEquals(listOf("Occupancy", "Hold", "Level"), diff.map { it.value.name })
        // XX is filled with Occupancy's new value, true, written as 01.
        assertEquals(listOf("FD05,0001,01"), diff[0].value.commandSpecification.map { it.command })
    }

    @Test
    fun withoutStoredValuesOnlyValuesAwayFromTheirDefaultAreSent() {
        val values = listOf(bool("Occupancy", false).apply { setValue(true) }, bool("Hold", false))

        // With no stored configuration, the processor compares each value with its own default.
        val diff = DiffProcessor.DiffProcessorBuilder().build().diffValues(values)

        // Occupancy was set to true against a false default, while Hold stays at its default.
        assertEquals(listOf("Occupancy"), diff.map { it.name })
    }

    @Test
    fun aHiddenSettingTakesItsNamedOption() {
        val low = EnumValue2("low_level_attribute", listOf("0xFD05,0x0010,00"))
        val eco = EnumValue2("eco_level_attribute", listOf("0xFD05,0x0010,01"))
        val level = ConfigurationValue.EnumValue2(
            "OccupancySharingLightLevel", listOf(low, eco), group, null, null, null, low, false,
            emptyMap(), true, emptyList(), true,
        )

        // ConfigurationDefaults picks the option this setting must take; here it moves the setting
        // from low to eco, and its command follows the option.
        ConfigurationDefaults.applyToConfiguration(configuration(level))

        assertEquals(eco, level.currentValue)
        assertEquals(listOf("0xFD05,0x0010,01"), level.commandSpecification.map { it.command })
    }

    /**
     * Builds a percentage level from 0 to 100 with the given interpolation over 1..254; its single
     * command writes the level into XX.
     */
    private fun level(name: String, percent: Int, interpolation: Interpolator) =
        ConfigurationValue.Integer(
            name, group, ConfigurationBleSpecification(null, null, listOf("0008,0010,XX")), name, null, percent, 0, 100, true,
            IdentityConverter(), interpolation, ConfigurationUnit.PERCENTAGE, 1, 254, emptyMap(), true, emptyList(), true,
        )

    @Test
    fun theTaskLevelCapsTheOtherLevelsOnTheDimmingCurve() {
        val taskLevel = level("TaskLevel", 50, ClampInterpolator())
        val occupied = level("OccupiedLevel", 50, DimmingCurveInterpolation(1, 254))
        // Before conversion, 50 on the dimming curve over 1..254 is sent as E5.
        assertEquals(listOf("0008,0010,E5"), occupied.commandSpecification.map { it.command })

        val parameters = ConfigurationParameters(false, null, null, true, null, null, 1, 254, false, ConfigurationTarget.Group)
        // Converts every level in a configuration that holds both the task level and the occupied
        // level.
        InterpolationConverter(parameters).convertInterpolations(configuration(taskLevel, occupied))

        // After conversion, the task level is sent as E5, the curve's value for 50, and the
        // occupied level is sent as FE, which is 254, the top of the range.
        assertEquals(listOf("0008,0010,E5"), taskLevel.commandSpecification.map { it.command })
        assertEquals(listOf("0008,0010,FE"), occupied.commandSpecification.map { it.command })
    }

    @Test
    fun aStoredTemplateSetsTheSchemeValuesByNameWithinTheirBounds() {
        val low = EnumValue2("low_level_attribute", listOf("FD05,0010,00"))
        val eco = EnumValue2("eco_level_attribute", listOf("FD05,0010,01"))
        val scheme = listOf(
            bool("Occupancy", false),
            level("OccupiedLevel", 50, ClampInterpolator()),
            ConfigurationValue.EnumValue2("SharingLevel", listOf(low, eco), group, null, null, null, low, true, emptyMap(), true, emptyList(), true),
        )
        // The stored template sets OccupiedLevel above its maximum of 100, sets SharingLevel by
        // option name, and leaves Occupancy unset.
        val stored = InternalTemplate(
            7, "Office", null, Date(0),
            listOf(Setting.IntSetting(key = "OccupiedLevel", value = 150), Setting.StringSetting(key = "SharingLevel", value = "eco_level_attribute")),
        )

        val template = ConfigurationMapper.fromInternalTemplate(stored, scheme)

        // Occupancy keeps its scheme default of false, 150 is held at the maximum of 100, and the
        // name picks the eco option; mapping back to settings gives the same values, with the
        // option written as its name again.
        assertEquals(listOf(false, 100, eco), template.properties.map { it.value.currentValue })
        assertEquals(listOf(false, 100, "eco_level_attribute"), template.toInternalTemplate().properties.map {
            when (it) {
                is Setting.BooleanSetting -> it.value
                is Setting.IntSetting -> it.value
                is Setting.StringSetting -> it.value
            }
        })
    }

    /**
     * Builds a scheme integer item with the given default and minimum, where the minimum is either
     * a number or the name of another item.
     */
    private fun levelItem(name: String, default: Int, min: Any?) = ConfigurationItem.IntegerConfiguration(
        name, default, Reference(null), Reference(min), Reference(100), Reference(1), Reference(254), null,
        ScaleType.Linear, InterpolationType.Linear, null, false, name, null,
        bleConfiguration = null, propertiesToUpdate = emptyList(),
    )

    /** An occupancy scheme's background level (20) and its occupied level, whose minimum is the background level. */
    private fun backgroundAndOccupiedLevels(): List<ConfigurationValue.Integer> {
        // Feeding the scheme and taking its values turns the items into Integer values in scheme
        // order, with the occupied level's minimum resolved to the background level.
        val processor = ConfigurationProcessor(ConfigurationParameters(false, null, null, false, null, null, 1, 254, false, ConfigurationTarget.Group))
        processor.feed(Scheme(DeviceAlias(null, "929002500101"), "Occupancy", null, "occupancy", 0, null,
            listOf(levelItem("BackgroundLevel", 20, 0), levelItem("OccupiedLevel", 10, "BackgroundLevel"))))
        return processor.take().map { it as ConfigurationValue.Integer }
    }

    @Test
    fun aSchemeLevelBoundByAnotherLevelFollowsIt() {
        val (background, occupied) = backgroundAndOccupiedLevels()
        // OccupiedLevel's default of 10 is below its minimum of 20, taken from the background
        // level, so it starts at 20.
        assertEquals(listOf(20, 20), listOf(occupied.minBound, occupied.currentValue))

        background.setIntValue(50)
        // Raising the background level to 50 raises both the occupied level's minimum and its
        // value to 50.
        assertEquals(listOf(50, 50), listOf(occupied.minBound, occupied.currentValue))
    }

    @Test
    fun raisingALevelLeavesTheLevelItsMinimumFollowsWhereItWas() {
        val (background, occupied) = backgroundAndOccupiedLevels()
        occupied.setIntValue(80)
        // Raising the dependent level above its minimum leaves the background level at 20.
        assertEquals(listOf(20, 80), listOf(background.currentValue, occupied.currentValue))
    }

    @Test
    fun aStoredConfigurationsTemplateKeepsTheSchemeDefaultsItDoesNotSet() {
        val scheme = listOf(bool("Occupancy", false), level("OccupiedLevel", 50, ClampInterpolator()))
        // The stored configuration carries its own settings and a template that sets only
        // OccupiedLevel, to 80.
        val stored = InternalConfiguration(
            3, Date(0), InternalTemplate(7, "Office", null, Date(0), listOf(Setting.IntSetting(key = "OccupiedLevel", value = 80))),
            listOf(Setting.BooleanSetting(key = "Occupancy", value = true), Setting.IntSetting(key = "OccupiedLevel", value = 30)),
        )

        val configuration = ConfigurationMapper.fromInternalConfiguration(stored, scheme)

        // The configuration takes its own stored values.
        assertEquals(listOf(true, 30), configuration.properties.map { it.value.currentValue })
        // The template takes its 80 and keeps the scheme default false for Occupancy, which it
        // does not set.
        assertEquals(listOf(false, 80), configuration.template!!.properties.map { it.value.currentValue })
    }
}
