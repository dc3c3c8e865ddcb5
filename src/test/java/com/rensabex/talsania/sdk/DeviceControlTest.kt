package com.rensabex.talsania.sdk

import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Uuid
import com.rensabex.talsania.core.data.DecommissioningType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * The SDK's device jobs as TalsaNiaModule builds the SDK (its BLE API over the stack), on a light
 * of the project that the BLE stand-in offers.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceControlTest : SdkOnStandIns() {
    @Test
    fun aLightOfTheProjectIsSwitchedOnAndOffOverASecureSession() {
        groupWithTheLight()
        val address = ByteString(device.address)

        run(sdk.setLightOnOff(address, true))
        assertTrue(device.on)
        assertTrue(device.connections.any { it.secured })

        run(sdk.setLightOnOff(address, false))
        assertFalse(device.on)
        // The stored light reflects the last switch, so the job updates the store as well as the
        // light.
        assertEquals(false, run(sdk.loadLightByAddress(address)).isTurnedOn)
    }

    @Test
    fun aLightAndItsGroupAreIdentified() {
        val group = groupWithTheLight()
        val address = ByteString(device.address)

        run(sdk.startIdentify(address))
        assertTrue(device.identifying)
        run(sdk.stopIdentify(address))
        assertFalse(device.identifying)

        run(sdk.startGroupIdentify(group.id))
        assertTrue(device.identifying)
        run(sdk.stopGroupIdentify(group.id))
        assertFalse(device.identifying)
    }

    @Test
    fun aLightIsCommissionedIntoAGroupStartsItsNetworkAndIsFinished() {
        val group = emptyGroup()
        val address = ByteString(device.address)

        // The returned Light is kept, because its uuid, 12NC and commissioning status are checked
        // below and it is passed back in to finish commissioning.
        val light = run(sdk.commissionLightToGroup(address, group.id))

        // The light holds an operational certificate issued by the project's site CA.
        val site = run(sdk.loadProjectByGroup(group.id)).signingInfo.certificate
        assertEquals(site, device.siteCertificate)
        // verify throws unless the certificate was signed with the site key, and `!!` fails the
        // test if the light received no operational certificate.
        device.operationalCertificate!!.verify(site.publicKey)
        // It started the group's network, whose parameters the group now keeps, and is stored in it.
        val stored = run(sdk.loadGroupById(group.id))
        assertEquals(device.networkKey, stored.params.networkKey)
        assertEquals(listOf(address), stored.lights.map { it.macAddress })
        assertEquals(light.uuid, run(sdk.loadLightByMac(address)).uuid)
        assertEquals("929002500101", light.device12nc)

        // Finishing its commissioning dims the group up, and the light counts as turned on.
        assertFalse(light.commissioningStatus.hasBeenTurnedOn)
        // Finishing takes a list of the group's lights and returns the group; single() also checks
        // that exactly one light is in it.
        val finished = run(sdk.commissionLightsToGroup(group.id, listOf(light))).lights.single()
        assertTrue(device.on && device.level == 254)
        assertTrue(finished.commissioningStatus.hasBeenTurnedOn)
    }

    @Test
    fun aGroupAndOneOfItsLightsAreDimmed() {
        val group = groupWithTheLight()
        val address = ByteString(device.address)

        run(sdk.setGroupLevel(group.id, 40))
        val dimmed = device.level
        // A level strictly inside 2..253 shows that 40 % neither switched the light fully on nor
        // left it at the bottom, without pinning the curve's exact value.
        assertTrue(device.on && dimmed in 2..253)
        assertEquals(40, run(sdk.loadLightByAddress(address)).brightnessLevel)

        run(sdk.setGroupLevel(group.id, 100))
        assertEquals(254, device.level)

        run(sdk.setLightLevel(address, 10))
        // Setting 10 on the light alone must land below what 40 gave the group, so the mapping
        // from percentage to level rises.
        assertTrue(device.level < dimmed)
        assertEquals(10, run(sdk.loadLightByAddress(address)).brightnessLevel)

        // A level of 0 switches the light off instead of leaving it on at the lowest level.
        run(sdk.setGroupLevel(group.id, 0))
        assertFalse(device.on)
    }

    @Test
    fun aCommissionedLightIsTakenOutOfItsGroupResetOverTheNetworkAndForgotten() {
        val group = emptyGroup()
        val address = ByteString(device.address)
        val light = run(sdk.commissionLightToGroup(address, group.id))
        // Another light of the group (kept in the store only) stays behind.
        val other = ByteString("C4:AC:59:00:00:02")
        // The second light gets its own MAC, short address, BLE address and uuid, so the store
        // keeps it apart from the commissioned one and the group is not left empty.
        sdk.internalPipe.provideLightZoneApi().add(group.id, light.copy(
            macAddress = other, shortAddress = MacAddress("0002"), bleMacAddress = other, extendedMacAddress = null,
            uuid = Uuid("00112233-4455-6677-8899-aabbccddee02"),
        )).execute()

        // decommissionDevice returns the group as it stands after the light was taken out.
        val left = run(sdk.decommissionDevice(address, DecommissioningType.REGULAR))

        assertNull(device.networkKey)
        assertEquals(listOf(other), left.lights.map { it.macAddress })
        // Loading the forgotten light must throw; runCatching turns that into a failure to check.
        assertTrue(runCatching { run(sdk.loadLightByAddress(address)) }.isFailure)
    }

    @Test
    fun aGroupIsTakenDownItsLightResetOverTheNetworkAndTheGroupDeleted() {
        val group = emptyGroup()
        run(sdk.commissionLightToGroup(ByteString(device.address), group.id))

        run(sdk.decommissionGroup(group.id, DecommissioningType.REGULAR))

        assertNull(device.networkKey)
        // Decommissioning the group deletes it from the store, so loading it by id throws.
        assertTrue(runCatching { run(sdk.loadGroupById(group.id)) }.isFailure)
    }
}
