/*
 * Drives the BLE layer under Robolectric against the light registered with standIn. A pipe is
 * built from AtomblePipe with credential, security-mode, connection and factory providers, and its
 * controller discovers the light and switches it on. Callbacks arrive on the main looper, so the
 * helpers keep idling that looper while they wait. Device calls run on their own thread, which
 * leaves the test thread free to drive the looper. Two tests need no device: one checks the
 * illuminance filter dispatchers through a recording proxy, the other checks how ScanCoordinator
 * pauses and resumes scans.
 */
package com.rensabex.talsania.ble2core

import app.ble.device.Advertisement
import app.ble.device.ScanResultCallback
import app.ble.device.Logger
import app.ble.discovery.ScanCoordinator
import app.ble.discovery.ScanManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency
import app.ble2.NoCredentialsProvider
import app.core.model.MacConnectionProvider
import app.core.model.Security
import app.security.SecurityModeProvider
import app.talsania.bridge.TalsaNiaFactory
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.obdazo.BleError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.ble.device.BluetoothDevice2
import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightBleOperationsDispatcherAddIlluminanceBlockingFilter
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightBleOperationsDispatcherAddIlluminancePassFilter
import java.lang.reflect.Proxy
import app.model3.MacAddress
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.TalsaNiaController
import com.rensabex.talsania.core.Call
import java.util.concurrent.CompletableFuture
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import standin.ble.BleStandIn
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BleStackTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own standIn and light,
     * installed before the test and shut down after it.
     */
    private val standIn = BleStandIn()
    private val light = standIn.light("C4:AC:59:00:00:01", "Desk light")

    @Before
    fun install() = standIn.install()

    @After
    fun shutdown() = standIn.shutdown()

    /**
     * Every provider answers at once: no credentials, security mode false, a Secure security for
     * any MAC, and a factory call returning Unit.
     */
    private fun pipe() = AtomblePipe(
        RuntimeEnvironment.getApplication(),
        NoCredentialsProvider(),
        SecurityModeProvider { false },
        MacConnectionProvider { callOn { Security.Secure() } },
        TalsaNiaFactory { callOn { Unit } },
    )

    /** Lets the main looper run (ObdaZo's callbacks go there) until [done] or thirty seconds pass. */
    private fun idleUntil(done: () -> Boolean) {
        // Each round idles 500 ms of looper time and sleeps 20 ms of real time, so 1,500 rounds
        // give 750 s of looper time and at least 30 s of wall time. When the rounds run out, the
        // helper returns quietly and leaves the caller's own check to fail.
        var rounds = 1_500 // 30 s at least, counted in rounds
        while (!done() && rounds-- > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            // The real sleep lets the worker thread started by run make progress between idles.
            Thread.sleep(20)
        }
    }

    private fun discover(controller: TalsaNiaController): List<Advertisement> {
        // A copy-on-write list, since nothing here fixes the thread the results are added from.
        val found = CopyOnWriteArrayList<Advertisement>()
        controller.nearbyDiscovery(emptyList()).start(object : ScanResultCallback {
            override fun onSuccess(results: List<Advertisement>) { found += results }
            // A scan error is thrown out of the callback instead of being recorded.
            override fun onError(bleError: BleError) = throw bleError
        })
        // Returns as soon as any result arrives, or an empty list once the wait ends; a caller's
        // first() then throws.
        idleUntil { found.isNotEmpty() }
        return found
    }

    /** Runs a device call off the main thread while the main looper keeps running. */
    private fun run(call: Call<*>): Any? {
        val result = CompletableFuture<Any?>()
        // A failure completes the future exceptionally, so get rethrows it wrapped in
        // ExecutionException.
        Thread { runCatching { call.execute() }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }.start()
        idleUntil { result.isDone }
        // If the future is still not done after idleUntil, the one-second get throws
        // TimeoutException.
        return result.get(1, TimeUnit.SECONDS)
    }

    @Test
    fun eachIlluminanceFilterDispatcherRunsTheOperationOfItsName() {
        val ran = mutableListOf<String>()
        // Every DeviceOperations method called is recorded by name and answered with a Call from
        // callOn.
        val operations = Proxy.newProxyInstance(DeviceOperations::class.java.classLoader, arrayOf(DeviceOperations::class.java)) { _, method, _ ->
            ran += method.name
            callOn { }
        } as DeviceOperations
        val device = BluetoothDevice2(light.address, light.name)
        TalsaNiaLightBleOperationsDispatcherAddIlluminanceBlockingFilter(device, Destination.Unicast(MacAddress("0001")), 0x1234).invoke(operations)
        TalsaNiaLightBleOperationsDispatcherAddIlluminancePassFilter(device, Destination.Unicast(MacAddress("0001")), 0x1234).invoke(operations)
        // Each dispatcher must make exactly one call, to the method of its own name, blocking
        // filter first and pass filter second.
        assertEquals(listOf("addIlluminanceBlockingFilter", "addIlluminancePassFilter"), ran)
    }

    @Test
    fun nearbyDiscoveryFindsTheLight() {
        assertEquals(light.address, discover(AtomblePipe.controllerOf(pipe())).first().macAddress)
    }

    @Test
    fun switchesTheLightOnOverASecureSession() {
        val controller = AtomblePipe.controllerOf(pipe())
        // The light is discovered before the turn-on call is made.
        discover(controller)
        run(controller.turnOn(BluetoothDevice2(light.address, light.name), Destination.Unicast(MacAddress("0001"))))
        // Turning the light on must have gone over at least one secured connection.
        assertTrue(light.connections.any { it.secured })
        assertTrue(light.on)
    }

    @Test
    fun aScanLeftRunningWhenAnotherStopsDuringAConnectionStartsAgainAfterIt() {
        val running = mutableSetOf<ScanCallback>()
        // This ScanManager only tracks which callbacks are running: startScan adds one and
        // stopScan removes it.
        val coordinator = ScanCoordinator(object : ScanManager {
            override fun startScan(callback: ScanCallback, settings: ScanSettings, filters: MutableList<Any?>, urgency: DiscoveryUrgency) { running += callback }
            override fun stopScan(callback: ScanCallback) { running -= callback }
        }, Logger.NO_OP)
        val lights = object : ScanCallback() {}
        val gateways = object : ScanCallback() {}
        coordinator.startScan(lights, DiscoveryRequest.Builder().build())
        coordinator.startScan(gateways, DiscoveryRequest.Builder().build())

        // a connection holds the scans back; one of them ends meanwhile
        coordinator.pauseScan("connection")
        coordinator.stopScan(gateways)
        coordinator.resumeScan("connection")

        // After the resume only the lights callback runs: the scan stopped during the pause is not
        // restarted, and the other one is.
        assertEquals(setOf(lights), running)
    }
}
