package com.rensabex.talsania.sdk

import app.model3.ByteString
import app.model3.LightCapabilities
import app.model3.MacAddress
import app.model3.RevisionRef
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.Zone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ble.StandInLight
import standin.start.SdkOnStandIns

/**
 * Zones of a group, made and removed through TalsaNia as TalsaNiaModule builds it, against the BLE
 * stand-in's lights.
 */
@RunWith(RobolectricTestRunner::class)
class ZoneBleTest : SdkOnStandIns(lightVersion = 0x15, extraLights = listOf("Shelf light", "Window light")) {
    @Test
    fun aZoneIsMadeInAGroupWithTwoOfItsLights() {
        val (group, zone) = zoneOfBothLights()

        assertEquals(lights.map { ByteString(it.address) }.toSet(), zone.lights.map { it.macAddress }.toSet())
        // Each light joined the zone's address (a ZigBee group).
        for (light in lights) assertEquals(setOf(zone.zoneAddress.toInt()), light.groups)
        // The group now lists this one zone and no other.
        assertEquals(listOf(zone.id), run(sdk.loadGroupZones(group.id)).map { it.id })
    }

    @Test
    fun aRemovedZoneIsLeftByItsLightsAndGoesFromTheGroup() {
        val (group, zone) = zoneOfBothLights()

        run(sdk.removeZone(zone))

        // Removal takes every light out of the zone's address, which leaves each light in no
        // group.
        for (light in lights) assertEquals(emptySet<Int>(), light.groups)
        assertEquals(emptyList<Zone>(), run(sdk.loadGroupZones(group.id)))
    }

    @Test
    fun aRemovedZoneOfDimmableEmergencyLightsGivesThemBackTheSettingsOfTheirGroup() {
        val (group, zone) = zoneOfBothLights(LightCapabilities(isDimmable = true, isEmergency = true))
        // The zone's lights stay on at vacancy; the group's switch off.
        val values = sdk.loadZoneSettings(zone).execute().properties.map { it.value }
        // Turning SwitchOffOnVacancy off makes the zone's setting differ from the group's.
        values.first { it.name == "SwitchOffOnVacancy" }.setValue(false)
        // The changed values are saved as a template named Night and applied to the zone; after
        // that, each light holds the zone's frame on cluster 0xFD05.
        run(sdk.applyTemplateToZone(sdk.saveZoneTemplate(zone, "Night", "Lights stay on", values).execute(), zone, false))
        for (light in lights) assertEquals("050B200000", light.clusterFrames[0xFD05])

        run(sdk.removeZone(zone))

        // Taken down as the occupancy zone it was made as: the group's settings are written back.
        for (light in lights) assertEquals("050B200001", light.clusterFrames[0xFD05])
        assertEquals(emptyList<Zone>(), run(sdk.loadGroupZones(group.id)))
    }

    /** Two dimmable lights (IA-Ready 1.5, advertising their capabilities) of a group, made into a zone. */
    private fun zoneOfBothLights(capabilities: LightCapabilities = LightCapabilities(isDimmable = true)): Pair<Group, Zone> {
        val group = emptyGroup()
        // Each light goes into the group's store with its short address as four upper-case hex
        // digits; for example, 26 becomes 001A.
        for (light in lights) sdk.internalPipe.provideLightZoneApi().add(group.id, dimmableLight(light, "%04X".format(light.shortAddress), capabilities)).execute()
        // Makes one zone named Window of all the stored lights, referred to by their BLE
        // addresses.
        return group to run(sdk.createZoneLights(group.id, "Window", lights.map { RevisionRef(ByteString(it.address)) }))
    }

    private fun dimmableLight(light: StandInLight, shortAddress: String, capabilities: LightCapabilities) = ByteString(light.address).let { address ->
        Light(
            address, MacAddress(shortAddress), name = light.name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.5"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(),
            rawAdvertisedLightCapabilities = capabilities,
        )
    }
}
