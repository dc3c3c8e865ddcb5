/*
 * Tests FirmwareUpdateViewModel on its own, with a fake repository standing in for both the light
 * store and the firmware transfer. Unconfined dispatchers are used, and a file provider returns a
 * temporary file. The start helper wires these together, records every posted event and starts the
 * view model. Each test then drives the user's steps and checks the resulting Action and events. A
 * last test checks the image checksum helper against java.util.zip.CRC32.
 */
package com.rensabex.talsania.ui.light

import app.di2.DispatcherSourceSet
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.Uuid
import app.support.LightContactsFetcher
import crypto.Crc32Calculator
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.light.update.FirmwareUpdateEvent
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2.Action
import java.io.File
import java.io.IOException
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import provider.FileProvider

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    private val address = ByteString("AA:BB:CC:DD:EE:01")
    /**
     * The light the fake repository returns; its stored firmware 1.0.0 is the version the update
     * starts from.
     */
    private val light = Light(
        address, MacAddress("0001"), name = "Lamp", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
        colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null,
        firmwareVersion = Version.parse("1.0.0"), iaReadyVersion = Version.parse("1.3"),
        uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
        bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
    )
    /**
     * Stands for the image the user picks; the update lambda only checks that this same file
     * reaches updateFirmware.
     */
    private val image = File.createTempFile("image", ".bin")
    private val picked = object : FileProvider {
        override suspend fun provide() = image
    }

    /**
     * Builds and starts the view model; update answers the repository's updateFirmware call with
     * the flow to emit, and loadLightByAddressC also asserts that the light is asked for by this
     * test's address.
     */
    private fun start(update: (List<Any?>) -> Any?): Pair<FirmwareUpdateViewModel, MutableList<Any>> {
        val repository = fakeRepository(
            "loadLightByAddressC" to { a -> assertEquals(address, a[0]); light },
            "updateFirmware" to update,
        )
        // Unconfined dispatchers run the view model's coroutines on the calling thread, so after
        // idling the main looper the state is already settled.
        val dispatchers = object : DispatcherSourceSet {
            override fun ioDispatcher() = Dispatchers.Unconfined
            override fun computationDispatcher() = Dispatchers.Unconfined
        }
        // With no embedded firmware to offer, the only firmware left is a picked file.
        val noEmbedded = object : LightContactsFetcher {
            override suspend fun fetchEmbeddedFirmware(light: Light) = null
        }
        val viewModel = FirmwareUpdateViewModel(repository, dispatchers, noEmbedded, FirmwareUpdateViewModel.Args(address))
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        // Runs posted main-thread work so the first state is set before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel to events
    }

    /**
     * Reads the current action; the non-null assertion throws if no state has been posted yet,
     * which the idle in start prevents.
     */
    private fun FirmwareUpdateViewModel.action() =
        (stateLiveData.value!!.data as com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2).state.value

    @Test
    fun aPickedFileIsSentToTheLightAndTheNewVersionShown() {
        // a[1] is the file argument of updateFirmware; the flow emits one progress step, then the
        // completion carrying the old and the new version.
        val (viewModel, events) = start { a ->
            assertEquals(image, a[1])
            flow {
                emit(Outcome.Success(VersionUpdateStatus.UploadProgress(3, 8)))
                yield() // the light takes its time between parts
                emit(Outcome.Failure(VersionUpdateStatus.Complete(Version.parse("1.0.0"), Version.parse("2.0.1"))))
            }
        }
        val progress = mutableListOf<Int>()
        // Every state update that holds a Progress action records its percentage, so repeats are
        // kept here and removed by distinct below.
        viewModel.stateLiveData.observeForever { (viewModel.action() as? Action.Progress)?.let { progress += it.percentage } }
        assertTrue(viewModel.action() is Action.SelectFirmware)

        // Two taps come before the file is picked: the start click asks for confirmation and the
        // confirmed request asks for a file, each posting one event.
        viewModel.onStartClick()
        viewModel.onUpdateRequested()
        assertEquals(listOf(FirmwareUpdateEvent.ShowUpdateConfirmationDialog, FirmwareUpdateEvent.PickFile), events)
        viewModel.startFirmwareUpdate(picked)
        shadowOf(Looper.getMainLooper()).idle()

        // progress holds 0 first, then 3 of 8 parts, which is 37.5 percent shown rounded to 38.
        assertEquals("3 of 8 parts is 38 %", listOf(0, 38), progress.distinct())
        val done = viewModel.action() as Action.NewFirmwareVersion
        assertEquals("2.0.1", done.newFirmwareVersion.toString())
    }

    @Test
    fun aLightThatRefusesTheImageEndsInTheErrorDialogBackAtTheChoice() {
        // The flow throws as soon as it is collected, so no progress is reported before the
        // failure.
        val (viewModel, events) = start { flow<Outcome<VersionUpdateStatus>> { throw IOException("refused") } }
        viewModel.startFirmwareUpdate(picked)
        shadowOf(Looper.getMainLooper()).idle()

        // The error dialog must be the last event, and the screen must be back at choosing
        // firmware so the update can be tried again.
        assertEquals(FirmwareUpdateEvent.ShowErrorDialog, events.last())
        assertTrue(viewModel.action() is Action.SelectFirmware)
    }

    @Test
    fun anImageChecksumIsAlsoGivenForABufferedStream() {
        val bytes = "firmware image".toByteArray()
        // The 8192-byte buffer is larger than the 14-byte input, yet the result must still equal a
        // CRC32 computed directly over the bytes.
        assertEquals(CRC32().apply { update(bytes) }.value, Crc32Calculator.crc32(bytes.inputStream().buffered(), 8192))
    }
}
