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
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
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
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The SDK's device jobs as TalsaNiaModule builds the SDK (its BLE API over the stack), on a light
 * of the project that the BLE stand-in offers.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceControlTest {
    private val cloud = CloudStandIn().start().pointAppHere()
    private val standIn = BleStandIn()
    private val device = standIn.light("C4:AC:59:00:00:01", "Desk light", typeId = WIRELESS_DRIVER_GEN_2).also { standIn.install() }
    private val sdk: TalsaNia = AndroidKeyStoreStandIn.install().let {
        TalsaNiaModule().provideTalsaNia(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        standIn.shutdown()
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    /** Runs a call off the main thread while the main looper (the stack's callbacks) keeps running. */
    private fun <T> run(call: Call<T>): T {
        val result = CompletableFuture<T>()
        Thread { runCatching { call.execute() }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }.start()
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (!result.isDone && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return result.get(1, TimeUnit.SECONDS)
    }

    /** A signed-in account's project with a group that has no light yet. */
    private fun emptyGroup(): Group {
        val email = "kim@example.org"
        sdk.sendInvitation(email).execute()
        sdk.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email)).execute()
        val project = sdk.addProject("Office", null).execute().id.asLocalIdOrThrow()
        return sdk.createProject(project, "Hall").execute()
    }

    /** A signed-in account's project with a group holding the stand-in's light. */
    private fun groupWithTheLight(): Group {
        val group = emptyGroup()
        val address = ByteString(device.address)
        sdk.internalPipe.provideGroupApi().add(
            group.id,
            Light(
                address, MacAddress("0001"), name = device.name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
                colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
                uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
                bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
            ),
        ).execute()
        return group
    }

    @Test
    fun aLightOfTheProjectIsSwitchedOnAndOffOverASecureSession() {
        groupWithTheLight()
        val address = ByteString(device.address)

        run(sdk.setLightOnOff(address, true))
        assertTrue(device.on)
        assertTrue(device.connections.any { it.secured })

        run(sdk.setLightOnOff(address, false))
        assertFalse(device.on)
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
    fun aLightIsCommissionedIntoAGroupAndStartsItsNetwork() {
        val group = emptyGroup()
        val address = ByteString(device.address)

        val light = run(sdk.commissionLightToGroup(address, group.id))

        // The light holds an operational certificate issued by the project's site CA.
        val site = run(sdk.loadProjectByGroup(group.id)).signingInfo.certificate
        assertEquals(site, device.siteCertificate)
        device.operationalCertificate!!.verify(site.publicKey)
        // It started the group's network, whose parameters the group now keeps, and is stored in it.
        val stored = run(sdk.loadGroupById(group.id))
        assertEquals(device.networkKey, stored.params.networkKey)
        assertEquals(listOf(address), stored.lights.map { it.macAddress })
        assertEquals(light.uuid, run(sdk.loadLightByMac(address)).uuid)
        assertEquals("929002500101", light.device12nc)
    }

    @Test
    fun aGroupAndOneOfItsLightsAreDimmed() {
        val group = groupWithTheLight()
        val address = ByteString(device.address)

        run(sdk.setGroupLevel(group.id, 40))
        val dimmed = device.level
        assertTrue(device.on && dimmed in 2..253)
        assertEquals(40, run(sdk.loadLightByAddress(address)).brightnessLevel)

        run(sdk.setGroupLevel(group.id, 100))
        assertEquals(254, device.level)

        run(sdk.setLightLevel(address, 10))
        assertTrue(device.level < dimmed)
        assertEquals(10, run(sdk.loadLightByAddress(address)).brightnessLevel)

        run(sdk.setGroupLevel(group.id, 0))
        assertFalse(device.on)
    }

    private companion object {
        /** The type id a second-generation wireless driver advertises; the app discovers that generation. */
        const val WIRELESS_DRIVER_GEN_2 = 0x000A
    }
}
