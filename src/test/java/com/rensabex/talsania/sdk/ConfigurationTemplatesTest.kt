package com.rensabex.talsania.sdk

import android.os.Looper
import app.di2.TalsaNiaModule
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ble.BleStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * A group's configuration read from its light's bundled feature schemes, and a template of it saved
 * and listed again, and applied to the group's light that the BLE stand-in offers, through the SDK
 * as TalsaNiaModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTemplatesTest {
    private val cloud = CloudStandIn().start().pointAppHere()
    private val standIn = BleStandIn()
    private val device = standIn.light("C4:AC:59:00:00:01", "Desk light", typeId = 0x000A).also { standIn.install() }
    private val sdk: TalsaNia = AndroidKeyStoreStandIn.install().let {
        TalsaNiaModule().provideTalsaNia(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        standIn.shutdown()
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    /** Runs a call off the main thread while the main looper (the BLE stack's callbacks) keeps running. */
    private fun <T> run(call: Call<T>): T {
        val result = CompletableFuture<T>()
        Thread { runCatching { call.execute() }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }.start()
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(120)
        while (!result.isDone && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return result.get(1, TimeUnit.SECONDS)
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
        assertEquals(listOf("SwitchOffOnVacancy", "BlinkBeforeOff"), settings.properties.map { it.value.name })
        val vacancy = settings.properties.first().value as ConfigurationValue.Bool
        assertEquals("SwitchOffOnVacancy", vacancy.name)
        assertEquals(true, vacancy.currentValue)

        vacancy.setValue(false)
        val saved = sdk.saveGroupDetails(group, "Night", "Lights stay on", listOf(vacancy)).execute()
        assertEquals("Night", saved.name)

        val template = sdk.loadGroupDetails(group).execute().single()
        assertEquals("Night" to "Lights stay on", template.name to template.description)
        assertEquals(false, template.properties.single { it.value.name == "SwitchOffOnVacancy" }.value.currentValue)
    }

    @Test
    fun aTemplateAppliedToAGroupSendsOnlyItsChangedValueToTheLight() {
        val group = groupWithALight()
        val values = sdk.loadGroupSettings(group).execute().properties.map { it.value }
        values.first { it.name == "SwitchOffOnVacancy" }.setValue(false)
        val template = sdk.saveGroupDetails(group, "Night", "Lights stay on", values).execute()

        run(sdk.applyTemplateToGroup(template, group, false))

        // The value left at its default is not sent.
        assertEquals("050B200000", device.clusterFrames[0xFD05])
        assertFalse(0xFD06 in device.clusterFrames)
        assertEquals(false, sdk.loadGroupSettings(group).execute().properties.first().value.currentValue)
    }
}
