package com.rensabex.talsania.sdk

import app.core.model.BleDevice
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.core.model.GatewayAdvertisement
import app.core.model.ReadCallback
import app.core.model.Task
import app.model3.ByteString
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.NetworkRefreshResult
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.collectEvents
import com.rensabex.talsania.core.data.GatewaySpecification
import com.rensabex.talsania.core.data.Group
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import app.model3.Levels
import app.model3.LightScene
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import app.model3.Sensor
import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SwitchIdentification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * The SDK's maintenance, scene and zone jobs on a light of the project, through TalsaNia as
 * TalsaNiaModule builds it, against the BLE stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRoutinesTest : SdkOnStandIns() {
    /** A ZGP switch (source id 0x4321) as the store keeps it in the group once paired. */
    private fun switchIn(group: Group): Switch2 {
        // Everything below writes straight into the store, with no BLE pairing, so the switch
        // appears as if already paired.
        val switches = sdk.internalPipe.switches()
        // The type is stored first because the switch must refer to the stored type that addType
        // returns.
        val type = switches.addType(SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)).execute()
        val notification = GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        // The switch starts with no scenes, so the scene tests begin from an empty list.
        return switches.addToGroup(group.groupId, Switch2(params = CommissioningOutcome.NonSsku(notification), type = type, scenes = emptyList())).execute()
    }

    @Test
    fun aSceneOfASwitchIsStoredInTheLightsOfItsGroup() {
        val group = groupWithTheLight()
        val switch = switchIn(group)

        // Index 2 is the switch's scene index; only the first of the two levels is given and the
        // second is left null.
        run(sdk.updateScene(switch.id, 2, Levels(60, null)))

        // The switch's second scene is scene 0xFD in the light; 60 % is level 226 on its dimming curve.
        assertEquals(mapOf(0xFD to 226), device.scenes)
        // The scene is stored under the switch's own index 2, not under the light's scene number.
        assertEquals(listOf(2L), run(sdk.loadSwitchState(switch.id)).scenes.map { it.index })
    }

    @Test
    fun aSceneSetLightByLightIsKeptForTheSwitchWithTheLightsOfItsGroupOnly() {
        val group = groupWithTheLight()
        val switch = switchIn(group)
        // a light of another group of the project, which the switch does not reach
        val store = sdk.addGroup(projectId, "Store").execute()
        val shop = ByteString("C4:AC:59:00:00:09")
        sdk.internalPipe.provideLightZoneApi().add(store.id, Light(
            shop, MacAddress("0009"), name = "Shop light", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddee09"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = shop, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )).execute()
        // The light is read back through the SDK so the scene refers to the Light as loadGroupById
        // returns it.
        val foreign = run(sdk.loadGroupById(store.id)).totalLights.single()

        // The scene gives the foreign light 80 and the switch's group 60, so the two can be told
        // apart.
        run(sdk.createScene(switch.id, 2, listOf(LightScene(foreign, 80, null)), Levels(60, null)))

        assertEquals(setOf(0xFD), device.scenes.keys)
        val kept = run(sdk.loadSwitchState(switch.id)).scenes.single().lightScenes
        assertEquals(listOf(ByteString(device.address)), kept.map { it.light.macAddress })
    }

    @Test
    fun aSwitchTakenOutOfItsGroupIsErasedFromTheLightsAndForgotten() {
        val group = groupWithTheLight()
        val switch = switchIn(group)
        device.zgpDevices += 0x4321

        run(sdk.deleteSwitchById(switch.id))

        assertEquals(emptySet<Long>(), device.zgpDevices)
        assertEquals(emptyList<Switch2>(), run(sdk.loadGroupById(group.id)).totalSwitches)
    }

    @Test
    fun aSensorInNoDaylightAreaTakenOutOfItsGroupIsErasedFromTheLightsAndForgotten() {
        val group = groupWithTheLight()
        val sensors = sdk.internalPipe.sensors()
        val type = sensors.addType(SensorType(0, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)).execute()
        val notification = GpCommissioningNotification(0, 0x1234, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        val sensor = sensors.addToGroup(group.groupId, Sensor(params = CommissioningOutcome.NonSsku(notification), type = type)).execute()
        // Seeded for the same reason as the switch, with the sensor's source id 0x1234.
        device.zgpDevices += 0x1234

        run(sdk.deleteSensorById(sensor.id))

        assertEquals(emptySet<Long>(), device.zgpDevices)
        assertEquals(emptyList<Sensor>(), run(sdk.loadGroupById(group.id)).totalSensors)
    }

    @Test
    fun theEnergyAndBurningHoursOfAGroupsLightsAreReadIntoANewReport() {
        val group = groupWithTheLight()
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        device.energy = 12_345
        device.burningHours = 678

        // single() also checks that the group's one light gave exactly one report.
        val report = run(sdk.generateEnergyReport(group.id)).reports.single()

        assertEquals(12_345.0, report.energyUsage.current, 0.0)
        assertEquals(678.0, report.burningHours.current, 0.0)
        // loadEnergy may return null, which `!!` turns into a failure; reading it back shows the
        // report was stored, not only returned.
        assertEquals(listOf(12_345.0), run(sdk.loadEnergy(group.id))!!.reports.map { it.energyUsage.current })
    }

    @Test
    fun aFactoryResetLightLeavesTheProjectAndTakesItsEmptiedGroupAlong() {
        val group = groupWithTheLight()
        device.networkKey = "00112233445566778899AABBCCDDEEFF"
        // A key and a group membership are seeded so the reset has state on the light to clear.
        device.groups += 0x0001
        val address = ByteString(device.address)

        run(sdk.iotLightDownloadRoutine.resetRoutine.resetDevice(BleDevice(address)))

        assertEquals(null, device.networkKey)
        assertEquals(emptySet<Int>(), device.groups)
        assertTrue(runCatching { sdk.loadLightByAddress(address).execute() }.isFailure)
        // The group goes too because the reset left it without lights.
        assertTrue(runCatching { sdk.loadGroupById(group.id).execute() }.isFailure)
    }

    /** What the discovery reports first, once it reports something. */
    private fun firstFound(task: Task): List<GatewayAdvertisement> = run(callOn {
        // This future is completed by the first non-empty result or by the first error, whichever
        // comes first.
        val found = CompletableFuture<List<GatewayAdvertisement>>()
        task.execute(object : ReadCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onResult(advertisements: List<*>) { if (advertisements.isNotEmpty()) found.complete(advertisements as List<GatewayAdvertisement>) }
            override fun onError(error: IOException) { found.completeExceptionally(error) }
        })
        // get throws after 30 seconds with no result; the task is cancelled whether the wait
        // succeeds, fails or times out.
        try { found.get(30, TimeUnit.SECONDS) } finally { task.cancel() }
    })

    @Test
    fun aGatewayFoundNearbyJoinsTheNetworkOfTheGroupWhichKeepsIt() {
        val group = groupWithTheLight()
        sdk.updateGroup(group.copy(params = GroupParameters("00112233445566778899AABBCCDDEEFF", 0x1A2B, 0, 15, 2, 0, "01"))).execute()
        val type = sdk.internalPipe.gateways().addType(GatewayType(0, "Gateway", "Brand", "GW1")).execute()
        val found = firstFound(sdk.discoverGateways(GatewaySpecification.DEFAULT)).single()
        assertEquals(gateway.name to false, found.deviceName to found.isComplete)

        val steps = mutableListOf<GatewayCommissioningStep>()
        // Every step the job emits is collected, in order.
        run(callOn { sdk.addGatewayToGroup(group.id, found, type).collectEvents<GatewayCommissioningStep> { steps += it } })

        // Each step of the enum must appear exactly once and in declaration order.
        assertEquals(GatewayCommissioningStep.values().toList(), steps)
        assertEquals(listOf(0x1A2B, 15, "00112233445566778899AABBCCDDEEFF"), listOf(gateway.panId, gateway.channel, gateway.networkKey))
        val kept = run(sdk.loadGroupById(group.id)).gateways.single()
        assertEquals(gateway.name to String(gateway.shortAddress!!), kept.name to String(kept.shortAddress.toByteArray()))
    }

    @Test
    fun aGatewayResetByHandIsTakenOutOfItsGroupWhichForgetsIt() {
        val group = groupWithTheLight()
        val type = sdk.internalPipe.gateways().addType(GatewayType(0, "Gateway", "Brand", "GW1")).execute()
        // The gateway is put straight into the store at short address 0010, as if already
        // commissioned.
        sdk.internalPipe.gateways().addToGroup(group.id, Gateway(macAddress = ByteString(gateway.address),
            shortAddress = MacAddress("0010"), name = gateway.name, type = type)).execute()

        // Decommissioning is looked up by the gateway's name alone.
        run(sdk.decommissionGateway(gateway.name))

        assertEquals(emptyList<Gateway>(), run(sdk.loadGroupById(group.id)).gateways)
    }

    @Test
    fun aNetworkRefreshFindsTheGroupsLightAtItsNetworkAddressNowAndKeepsIt() {
        val group = groupWithTheLight()
        val light = group.totalLights.single()
        val extended = ByteString("${device.address}:00:00")
        sdk.internalPipe.lights().update(light.copy(extendedMacAddress = extended)).execute()
        // The light now answers at 0x0042, unlike the address the store keeps, so the refresh has
        // a change to find.
        device.shortAddress = 0x0042

        val result = run(callOn { sdk.iotLightDownloadRoutine.networkRefreshRoutine.findDevice(group.id).collectEvents<Any?> {} })

        assertEquals(listOf(extended), (result as NetworkRefreshResult).refreshed.map { it.extendedMacAddress })
        // The refresh wrote the new network address back into the stored light.
        assertEquals(MacAddress("0042"), run(sdk.loadLightByAddress(light.macAddress)).shortAddress)
    }
}
