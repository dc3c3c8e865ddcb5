package com.rensabex.talsania.ble2core

import app.ble.device.Advertisement
import app.ble.device.ScanResultCallback
import app.ble2.NoCredentialsProvider
import app.core.model.MacConnectionProvider
import app.core.model.Security
import app.security.SecurityModeProvider
import app.talsania.bridge.TalsaNiaFactory
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.obdazo.BleError
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val standIn = BleStandIn()
    private val light = standIn.light("C4:AC:59:00:00:01", "Desk light")

    @Before
    fun install() = standIn.install()

    @After
    fun shutdown() = standIn.shutdown()

    private fun pipe() = AtomblePipe(
        RuntimeEnvironment.getApplication(),
        NoCredentialsProvider(),
        SecurityModeProvider { false },
        MacConnectionProvider { callOn { Security.Unsecured } },
        TalsaNiaFactory { callOn { Unit } },
    )

    @Test
    fun nearbyDiscoveryFindsTheLight() {
        val found = CopyOnWriteArrayList<Advertisement>()
        AtomblePipe.controllerOf(pipe()).nearbyDiscovery(emptyList()).start(object : ScanResultCallback {
            override fun onSuccess(results: List<Advertisement>) { found += results }
            override fun onError(bleError: BleError) = throw bleError
        })
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (found.isEmpty() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertEquals(light.address, found.first().macAddress)
    }
}
