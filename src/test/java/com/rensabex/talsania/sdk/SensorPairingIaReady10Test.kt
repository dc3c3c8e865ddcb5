/*
 * Runs SensorCommissioningRoutine on its own instead of through an SDK job. It is wired to the
 * SDK's store, a reflection proxy standing in for the BLE API that records every call, a
 * LightConnector reporting the group's light as IA-Ready 1.0, and a sensing object whose calls do
 * nothing. The test first rewrites the stored light's IA-Ready version to 1.0, so that the store
 * and the connector agree. It then creates a multisensor and checks both the store and the order
 * and arguments of the Zigbee calls the routine made. The calls list is the only state shared
 * between the proxy and the test, and each access to it is synchronized on the list.
 */
package com.rensabex.talsania.sdk

import app.config.values.LightConnector
import app.configuration.DaylightSensingSetter
import app.configuration.SensingTarget
import app.core.model.GpCommissioningNotification
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Sensor
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.collectEvents
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.sdk.internal.routines.commissioning.sensor.SensorCommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.common.createRoutine
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * The sensor pairing's rule for a group of IA-Ready 1.0 lights, which have no illuminance pass
 * filter and no sink table: the sensor is paired with each light by its address and the lights
 * block a multisensor's illuminance. The project's store is the SDK's; the BLE calls the routine
 * makes are recorded.
 */
@RunWith(RobolectricTestRunner::class)
class SensorPairingIaReady10Test : SdkOnStandIns() {
    /**
     * The routine gets this notification back from the proxy, so the created sensor's source id
     * must equal 0x51A7C5.
     */
    private val notification = GpCommissioningNotification(0, 0x51A7C5, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
    /**
     * Each entry holds a method name and its arguments, in the order the calls arrived.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** Records each call; the light forwards [notification] once in Green Power commissioning. */
    private val ble = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BleApi.FullBleApi::class.java, BleApi.GpdBleApi::class.java)) { proxy, method, args ->
        when {
            method.name == "toString" -> "recording BLE API"
            method.name == "hashCode" -> 0
            // Object methods are answered by the proxy itself, so they are never recorded and
            // equality is by identity.
            method.name == "equals" -> proxy === args?.get(0)
            // Accessors whose return type the proxy also implements return the proxy, so calls
            // made through them are recorded too.
            method.returnType.isInstance(proxy) -> proxy
            else -> {
                // args is null for methods without parameters, which orEmpty turns into an empty
                // list.
                synchronized(calls) { calls += method.name to args.orEmpty().toList() }
                // removeNode alone hands back the notification; every other recorded call
                // completes with Unit.
                if (method.name == "removeNode") callOn { notification } else callOn { Unit }
            }
        }
    } as BleApi

    @Test
    fun aMultisensorPairedWithIaReady10LightsIsPairedByTheirAddressesAndItsIlluminanceBlocked() {
        val group = groupWithTheLight()
        val lights = sdk.internalPipe.provideLightZoneApi()
        // The stored light is set to IA-Ready 1.0, which selects the pairing rule under test.
        val light = lights.update(lights.findByAddress(ByteString(device.address)).execute().copy(iaReadyVersion = Version.parse("1.0"))).execute()
        // A MULTI type makes the sensor a multisensor, whose illuminance the lights must block.
        val multi = sdk.internalPipe.sensors().addType(SensorType(0, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)).execute()
        // One object serves as both the SensingTarget and the DaylightSensingSetter the routine
        // takes, and every method is a Call that does nothing.
        val sensing = object : SensingTarget, DaylightSensingSetter {
            override fun setZoneOccupancyEnabled(id: Long, enabled: Boolean): Call<Unit> = callOn { }
            override fun setZoneOccupancyEnabled(lightAddress: ByteString, enabled: Boolean): Call<Unit> = callOn { }
            override fun disableZoneOccupancy(id: Long): Call<Unit> = callOn { }
            override fun setGroupDaylightSensingEnabled(id: Long, enabled: Boolean, setSolnoTixLightsEnabled: Boolean): Call<Unit> = callOn { }
            override fun setZoneDaylightSensingEnabled(id: Long, enabled: Boolean, setSolnoTixLightsEnabled: Boolean): Call<Unit> = callOn { }
            override fun setAreaDaylightSensingEnabled(id: Long, enabled: Boolean): Call<Unit> = callOn { }
            override fun setLightDaylightSensingEnabled(lightAddress: ByteString, enabled: Boolean): Call<Unit> = callOn { }
        }
        // The connector answers with the stored light's address, name, type and short address,
        // always marked IA-Ready 1.0.
        val connector = LightConnector { ConnectableLight(light.macAddress, light.name, light.type, light.shortAddress, IaReady.Version10) }
        // The routine and its createRoutine helper share the same recording proxy, so calls from
        // either end up in calls.
        val routine = SensorCommissioningRoutine(createRoutine(ble), sdk.internalPipe, ble, connector, sensing, sensing)

        // The routine's final result is cast to Sensor; the cast throws if it produced anything
        // else.
        val sensor = run(callOn { routine.createSensorRequest(group.groupId, multi).collectEvents<Any?> {} }) as Sensor

        assertEquals(notification.gpdSourceId, sensor.sourceId)
        assertEquals(listOf(sensor.id), sdk.loadGroupById(group.id).execute().sensors.map { it.id })
        // Only the Zigbee and Green Power calls are kept, in the order made; connection and other
        // calls are ignored.
        val zgp = synchronized(calls) { calls.filter { it.first in setOf("sendGroupCommandsAsync", "commissionSensor", "readStatus", "connectZigbee", "commissionGpd") } }
        // Paired with the light by its network address, then the light blocks the sensor's illuminance
        // reports: no sink table is read and no occupancy pass filter written.
        assertEquals(listOf("sendGroupCommandsAsync", "commissionSensor"), zgp.map { it.first })
        // The first call's second argument is an array of network addresses, which holds only the
        // light's short address 0001.
        assertEquals(listOf(MacAddress("0001")), (zgp[0].second[1] as Array<*>).toList())
        // After the first argument, commissionSensor takes the IA-Ready 1.0 group destination and
        // the sensor's source id.
        assertEquals(listOf(Destination.Group2(IaReady.Version10), notification.gpdSourceId), zgp[1].second.drop(1))
    }
}
