package com.rensabex.talsania.sdk

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * A group's configuration read from its light's bundled feature schemes, and a template of it saved
 * and listed again, and applied to the group's light that the BLE stand-in offers, through the SDK
 * as TalsaNiaModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTemplatesTest : SdkOnStandIns() {
    @Test
    fun aGroupsSettingsAreSavedAsATemplateAndListedAgain() {
        val group = groupWithTheLight()

        val settings = sdk.loadGroupSettings(group).execute()
        assertTrue(settings.isDefault)
        assertEquals(listOf("SwitchOffOnVacancy", "BlinkBeforeOff"), settings.properties.map { it.value.name })
        val vacancy = settings.properties.first().value as ConfigurationValue.Bool
        assertEquals("SwitchOffOnVacancy", vacancy.name)
        assertEquals(true, vacancy.currentValue)

        vacancy.setValue(false)
        val saved = sdk.saveGroupTemplate(group, "Night", "Lights stay on", listOf(vacancy)).execute()
        assertEquals("Night", saved.name)

        val template = sdk.loadGroupTemplates(group).execute().single()
        assertEquals("Night" to "Lights stay on", template.name to template.description)
        assertEquals(false, template.properties.single { it.value.name == "SwitchOffOnVacancy" }.value.currentValue)
    }

    @Test
    fun aTemplateAppliedToAGroupSendsOnlyItsChangedValueToTheLight() {
        val group = groupWithTheLight()
        val values = sdk.loadGroupSettings(group).execute().properties.map { it.value }
        values.first { it.name == "SwitchOffOnVacancy" }.setValue(false)
        val template = sdk.saveGroupTemplate(group, "Night", "Lights stay on", values).execute()

        run(sdk.applyTemplateToGroup(template, group, false))

        // The value left at its default is not sent.
        assertEquals("050B200000", device.clusterFrames[0xFD05])
        assertFalse(0xFD06 in device.clusterFrames)
        assertEquals(false, sdk.loadGroupSettings(group).execute().properties.first().value.currentValue)
    }
}
