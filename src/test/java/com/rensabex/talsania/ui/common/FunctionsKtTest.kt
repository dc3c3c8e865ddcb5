/*
 * Tests the shared mappers zoneToSummary, zoneToViewModel and sceneToViewModel, and the colour
 * temperature constraints that Zone derives. The light helper builds a wireless-driver Light whose
 * address and BLE MAC come from one ByteString, leaving its on state, levels and colour range to
 * each test. The zone test traces the brightest lit light, the highest task level and the all-off
 * case. The scene test traces the default colour temperature and a conversion from mired, and the
 * last test shows that disjoint ranges give no constraint.
 */
package com.rensabex.talsania.ui.common

import app.model3.ByteString
import app.model3.ColorTemperatureRange
import app.model3.ConvertibleValue
import app.model3.LightScene
import app.model3.MacAddress
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.Zone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the shared screen mappers that the group, zone and switch-scene screens show. */
@RunWith(RobolectricTestRunner::class)
class FunctionsKtTest {
    /**
     * Every light shares the same MAC, name, uuid and certificate fields; only the address and the
     * named arguments vary between calls.
     */
    private fun light(address: String, on: Boolean? = null, level: Int? = null, taskLevel: Int? = null,
                      colorTemperature: ColorTemperatureRange? = null) =
        ByteString(address).let {
            Light(
                it, MacAddress("0001"), name = "Lamp", brightnessLevel = level, taskLevel = taskLevel, isTurnedOn = on,
                type = LightType.WIRELESS_DRIVER, initialEnergyReport = null, colorTemperatureConstraints = colorTemperature,
                dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
                uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
                bleMacAddress = it, extendedMacAddress = null, commissioningStatus = CommissioningStatus(),
                rawAdvertisedLightCapabilities = null,
            )
        }

    @Test
    fun aZoneShowsItsBrightestLitLightAndItsHighestTaskLevel() {
        // The lit levels are 40 and 70, so 70 is shown; the task levels are 60, 80 and none
        // (counted as 100), so the maximum is 100.
        val zone = Zone(
            name = null, zoneAddress = 1,
            lights = listOf(
                light("AA:00:00:00:00:01", on = true, level = 40, taskLevel = 60),
                light("AA:00:00:00:00:02", on = false, level = 90, taskLevel = 80),
                light("AA:00:00:00:00:03", on = true, level = 70),
            ),
        )
        val summary = zoneToSummary(zone)
        // the switched-off light's 90 does not count
        assertEquals(70, summary.brightnessLevel)
        assertEquals(true, summary.isTurnedOn)
        // a light without a task level counts as 100
        assertEquals(100, summary.maxBrightnessLevel)

        val container = zoneToViewModel(zone)
        // A zone without a name maps to the empty string.
        assertEquals("", container.name)
        assertEquals(0..100, container.brightnessLevelRange)

        // With every light switched off, the summary gives a level of 0 and reports the zone as
        // off.
        val dark = zoneToSummary(zone.copy(lights = zone.lights.map { it.copy(isTurnedOn = false) }))
        assertEquals(0 to false, dark.brightnessLevel to dark.isTurnedOn)
    }

    @Test
    fun aSceneWithoutItsOwnColourTemperatureTakesTheMiddleOfTheLightsKelvinRange() {
        val warmToCold = ColorTemperatureRange(2700.0, 6500.0, ColorTemperatureUnit.KELVIN)
        val lamp = light("AA:00:00:00:00:01", taskLevel = 80, colorTemperature = warmToCold)

        // With no scene colour temperature, (2700 + 6500) / 2 = 4600 is used; the light-level
        // range stops at the lamp's task level of 80.
        val plain = sceneToViewModel(LightScene(lightLevel = 50, colorTemperatureLevel = null, light = lamp), selected = true)
        assertEquals(4600, plain.colorTemperatureLevel)
        assertEquals(2700..6500, plain.colorTemperatureRange)
        assertEquals(0..80, plain.lightLevelRange)
        assertEquals(true, plain.isSelected)

        // a level given in mired is shown in kelvin, rounded: 1,000,000 / 370 = 2702.7
        val warm = sceneToViewModel(
            LightScene(lightLevel = 50, colorTemperatureLevel = ConvertibleValue(370.0, ColorTemperatureUnit.MIRED), light = lamp),
            selected = false,
        )
        assertEquals(2703, warm.colorTemperatureLevel)
    }

    @Test
    fun lightsWithNoColourTemperatureInCommonGiveTheZoneNoRange() {
        val warm = light("AA:00:00:00:00:01", colorTemperature = ColorTemperatureRange(2200.0, 2700.0, ColorTemperatureUnit.KELVIN))
        val cold = light("AA:00:00:00:00:02", colorTemperature = ColorTemperatureRange(5000.0, 6500.0, ColorTemperatureUnit.KELVIN))
        // The ranges 2200–2700 and 5000–6500 do not overlap, so the zone has no common range and
        // reports null.
        assertEquals(null, Zone(name = null, zoneAddress = 1, lights = listOf(warm, cold)).colorTemperatureConstraints)
    }
}
