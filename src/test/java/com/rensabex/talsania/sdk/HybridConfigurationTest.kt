package com.rensabex.talsania.sdk

import app.model3.ByteString
import app.model3.HybridIds
import app.model3.MacAddress
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * A hybrid group (a master light and a slave light, with their hybrid ids) is configured through
 * the SDK as TalsaNiaModule builds it: its settings are loaded from both lights' schemes, and a
 * template is applied to the stand-in light over BLE; a new light's commissioning is finished in
 * the group and at its hybrid id, then the group's hybrid behaviour is switched on (EnableHybridRoutine).
 */
@RunWith(RobolectricTestRunner::class)
class HybridConfigurationTest : SdkOnStandIns(extraLights = listOf("Slave light")) {
    @Test
    fun aTemplateAppliedToAHybridGroupReachesItsLight() {
        val empty = emptyGroup()
        sdk.internalPipe.provideGroupApi().update(empty.copy(hybridIds = HybridIds(0x0010, 0x0011))).execute()
        sdk.internalPipe.provideLightZoneApi().add(empty.id, light(device.address, LightType.SNS_210)).execute()
        sdk.internalPipe.provideLightZoneApi().add(empty.id, light("C4:AC:59:00:00:09", LightType.WIRELESS_DRIVER)).execute()
        val group = sdk.loadGroupById(empty.id).execute()
        assertTrue(group.isHybrid)
        assertEquals(HybridIds(0x0010, 0x0011), group.hybridIds)

        val values = sdk.loadGroupSettings(group).execute().properties.map { it.value }
        values.first { it.name == "SwitchOffOnVacancy" }.setValue(false)
        val template = sdk.saveGroupTemplate(group, "Night", "Lights stay on", values).execute()
        run(sdk.applyTemplateToGroup(template, group, false))

        assertEquals("050B200000", device.clusterFrames[0xFD05])
        assertEquals(false, sdk.loadGroupSettings(group).execute().properties.first { it.value.name == "SwitchOffOnVacancy" }.value.currentValue)
    }

    @Test
    fun aHybridGroupsNewLightFinishesCommissioningInTheGroupAndAtTheMasterHybridId() {
        val empty = emptyGroup()
        sdk.internalPipe.provideGroupApi().update(empty.copy(hybridIds = HybridIds(0x0010, 0x0011))).execute()
        val light = sdk.internalPipe.provideLightZoneApi().add(empty.id, light(device.address, LightType.SNS_210)).execute()
        sdk.internalPipe.provideLightZoneApi().add(empty.id, light(lights.single().address, LightType.WIRELESS_DRIVER)).execute()
        device.shortAddress = 0x0001

        val finished = run(sdk.commissionLightsToGroup(empty.id, listOf(light)))

        assertTrue(finished.isHybrid)
        // Every light of the network joined the group's address (broadcast, endpoint 80), which the
        // group's dimming is sent to; the new master light alone joined the master hybrid id (endpoint 64).
        assertEquals(setOf(0x0001, 0x0010), device.groups)
        assertEquals(setOf(0x0001), lights.single().groups)
    }

    /** A light of the group as the store keeps it, of the scheme the stand-in's light has. */
    private fun light(address: String, type: LightType) = Light(
        ByteString(address), MacAddress("00" + address.takeLast(2)), name = address, type = type, initialEnergyReport = null,
        colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
        uuid = Uuid("00112233-4455-6677-8899-aabbccddee" + address.takeLast(2)), device12nc = "929002500101", deviceTag = "tag",
        bleMacAddress = ByteString(address), extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
    )
}
