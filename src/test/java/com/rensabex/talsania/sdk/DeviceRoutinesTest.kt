package com.rensabex.talsania.sdk

import android.os.Looper
import app.core.model.BleDevice
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.di2.TalsaNiaModule
import app.model3.ByteString
import app.model3.Levels
import app.model3.MacAddress
import app.model3.Switch2
import app.model3.SwitchType
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.SwitchIdentification
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The SDK's maintenance, scene and zone jobs on a light of the project, through TalsaNia as
 * TalsaNiaModule builds it, against the BLE stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRoutinesTest {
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

    /** A signed-in account's project with a group holding the stand-in's light. */
    private fun groupWithTheLight(): Group {
        val email = "kim@example.org"
        sdk.sendInvitation(email).execute()
        sdk.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email)).execute()
        val group = sdk.createProject(sdk.addProject("Office", null).execute().id.asLocalIdOrThrow(), "Hall").execute()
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
    fun aSceneOfASwitchIsStoredInTheLightsOfItsGroup() {
        val group = groupWithTheLight()
        val switches = sdk.internalPipe.switches()
        val type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute()
        val notification = GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        val switch = switches.addToGroup(group.groupId, Switch2(params = CommissioningOutcome.NonSsku(notification), type = type, scenes = emptyList())).execute()

        run(sdk.updateScene(switch.id, 2, Levels(60, null)))

        // The switch's second scene is scene 0xFD in the light; 60 % is level 226 on its dimming curve.
        assertEquals(mapOf(0xFD to 226), device.scenes)
        assertEquals(listOf(2L), run(sdk.loadSwitchState(switch.id)).scenes.map { it.index })
    }

    @Test
    fun theEnergyAndBurningHoursOfAGroupsLightsAreReadIntoANewReport() {
        val group = groupWithTheLight()
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        device.energy = 12_345
        device.burningHours = 678

        val report = run(sdk.loadLightDetails(group.id)).reports.single()

        assertEquals(12_345.0, report.energyUsage.current, 0.0)
        assertEquals(678.0, report.burningHours.current, 0.0)
        assertEquals(listOf(12_345.0), run(sdk.loadEnergy(group.id))!!.reports.map { it.energyUsage.current })
    }

    @Test
    fun aFactoryResetLightLeavesTheProjectAndTakesItsEmptiedGroupAlong() {
        val group = groupWithTheLight()
        device.networkKey = "00112233445566778899AABBCCDDEEFF"
        device.groups += 0x0001
        val address = ByteString(device.address)

        run(sdk.iotLightDownloadRoutine.resetRoutine.resetDevice(BleDevice(address)))

        assertEquals(null, device.networkKey)
        assertEquals(emptySet<Int>(), device.groups)
        assertTrue(runCatching { sdk.loadLightByAddress(address).execute() }.isFailure)
        assertTrue(runCatching { sdk.loadGroupById(group.id).execute() }.isFailure)
    }
}
