package com.rensabex.talsania.sdk

import app.di2.TalsaNiaModule
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * A group's configuration read from its light's bundled feature schemes, and a template of it saved
 * and listed again, through the SDK as TalsaNiaModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTemplatesTest {
    private val cloud = CloudStandIn().start().pointAppHere()
    private val sdk: TalsaNia = AndroidKeyStoreStandIn.install().let {
        TalsaNiaModule().provideTalsaNia(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    private fun groupWithALight(): Group {
        val email = "kim@example.org"
        sdk.sendInvitation(email).execute()
        sdk.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email)).execute()
        val project = sdk.addProject("Office", null).execute().id.asLocalIdOrThrow()
        val group = sdk.createProject(project, "Hall").execute()
        val address = ByteString("C4:AC:59:00:00:01")
        sdk.internalPipe.provideGroupApi().add(
            group.id,
            Light(
                address, MacAddress("0001"), name = "Desk light", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
                colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
                uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
                bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
            ),
        ).execute()
        return sdk.loadGroupById(group.id).execute()
    }

    @Test
    fun aGroupsSettingsAreSavedAsATemplateAndListedAgain() {
        val group = groupWithALight()

        val settings = sdk.loadGroupSettings(group).execute()
        assertTrue(settings.isDefault)
        val vacancy = settings.properties.single().value as ConfigurationValue.Bool
        assertEquals("SwitchOffOnVacancy", vacancy.name)
        assertEquals(true, vacancy.currentValue)

        vacancy.setValue(false)
        val saved = sdk.saveGroupDetails(group, "Night", "Lights stay on", listOf(vacancy)).execute()
        assertEquals("Night", saved.name)

        val template = sdk.loadGroupDetails(group).execute().single()
        assertEquals("Night" to "Lights stay on", template.name to template.description)
        assertEquals(false, template.properties.single { it.value.name == "SwitchOffOnVacancy" }.value.currentValue)
    }
}
