/*
 * Checks two scan routines, findNearest and awaitAdvertisements, with a Scan task that feeds fixed
 * batches to the read callback. In these cases each routine takes only advertisements whose
 * address is in the given list, and each cancels the scan once it has its answer. A scan that ends
 * without an answer makes execute throw IOException.
 */
package app.extensions

import app.core.model.Advertisement
import app.core.model.Capabilities
import app.core.model.ReadCallback
import app.core.model.Task
import app.model3.ByteString
import app.model3.RevisionRef
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.LightType
import discovery.findNearest
import extensions.awaitAdvertisements
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The discovery rules the SDK routines rest on: which advertisements of a scan are taken. */
class DiscoveryTest {

    /** A scan that hands out its batches in order, as the BLE scanner does. */
    private class Scan(private val batches: List<List<Advertisement>>) : Task {
        /**
         * Set by cancel. execute checks it before each batch, so no batch is delivered after a
         * cancel; the tests read it to see that the routine stopped the scan.
         */
        var cancelled = false
        override fun copy() = this
        override fun execute(readCallback: ReadCallback) = batches.forEach { if (!cancelled) readCallback.onResult(it) }
        override fun cancel() { cancelled = true }
        override fun isFinished() = cancelled
        override fun isRunning() = !cancelled
    }

    /**
     * Only the address and the signal strength vary between the advertisements these tests build.
     */
    private fun ad(mac: String, rssi: Int) = Advertisement(
        ByteString(mac), "light", rssi, false, LightType.values().first(),
        Capabilities(false, false, false, false, false, false, false, false, false), null, false, Version.parse("1.0"), null,
    )

    private fun ref(mac: String) = RevisionRef(ByteString(mac))

    @Test
    fun theStrongestListedDeviceIsPickedAndTheScanStops() {
        val scan = Scan(listOf(
            listOf(ad("00:00:00:00:00:09", -20)),
            listOf(ad("00:00:00:00:00:01", -70), ad("00:00:00:00:00:02", -50), ad("00:00:00:00:00:03", -50), ad("00:00:00:00:00:09", -10)),
            listOf(ad("00:00:00:00:00:01", -5)),
        ))
        // In the second batch, the listed devices are at -70, -50 and -50. Device 09 at -10 is
        // stronger but not listed, so 02 wins over 03 by coming first. The -5 in the third batch
        // would beat both, which shows it was never taken.
        val addresses = listOf(ref("00:00:00:00:00:01"), ref("00:00:00:00:00:02"), ref("00:00:00:00:00:03"))
        // A batch without a listed device is passed over; of equally strong ones the first wins.
        assertEquals(ByteString("00:00:00:00:00:02"), findNearest(scan, addresses).execute().macAddress)
        assertTrue(scan.cancelled)
        // A scan with no batches finds nothing, so execute throws.
        assertThrows(IOException::class.java) { findNearest(Scan(emptyList()), emptyList()).execute() }
    }

    @Test
    fun awaitedAdvertisementsGatherAcrossBatchesKeepingTheNewestOfEachDevice() {
        val first = ad("00:00:00:00:00:01", -70)
        val again = ad("00:00:00:00:00:01", -40)
        val other = ad("00:00:00:00:00:02", -60)
        // Device 01 is seen at -70 and then at -40; the unlisted 09 and 03 are passed over.
        val scan = Scan(listOf(listOf(first, ad("00:00:00:00:00:09", -1)), listOf(again, other), listOf(ad("00:00:00:00:00:03", -1))))

        // Two devices are asked for, so the routine returns once 01 and 02 have both been seen in
        // the second batch, before the third batch is read.
        val found = awaitAdvertisements(scan, listOf(ref("00:00:00:00:00:01"), ref("00:00:00:00:00:02")), 2).execute()

        // The later advertisement of 01 replaces the first one, and 01 stays ahead of 02.
        assertEquals(listOf(again, other), found)
        assertTrue(scan.cancelled)
        assertThrows(IOException::class.java) { awaitAdvertisements(Scan(emptyList()), emptyList(), 1).execute() }
    }
}
