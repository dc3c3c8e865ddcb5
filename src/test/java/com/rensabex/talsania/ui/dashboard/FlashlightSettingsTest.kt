/*
 * Checks that a torchlight sensitivity chosen on the flashlight screen is stored in a
 * database-backed state repository and shown when the screen opens again. Because that repository
 * works on its own threads, each step polls with waitFor until the expected state or event
 * appears. Between polls it idles the Robolectric main looper.
 */
package com.rensabex.talsania.ui.dashboard

import android.os.Looper
import app.model3.Account
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.settings.flashlight.FlashlightEvent
import com.rensabex.talsania.ui.settings.flashlight.FlashlightViewModel
import com.rensabex.talsania.ui.settings.flashlight.TorchlightSensitivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.FlashlightState

@RunWith(RobolectricTestRunner::class)
class FlashlightSettingsTest {

    @Test
    fun theChosenSensitivityIsKeptForTheAccount() {
        val settings = DatabaseContainer(RuntimeEnvironment.getApplication()).stateRepository
        val repository = fakeRepository("loadProfile" to { _ -> app.model3.State(account = Account(9, "me@site.test", null, "Me")) })
        // The settings are read and written on the database's threads; the main looper then runs the rest.
        fun waitFor(done: () -> Boolean) {
            // 1,500 rounds with a 20 ms sleep each give at least 30 s; waitFor returns quietly
            // when they run out, leaving the next assertion to fail.
            var rounds = 1_500 // 30 s at least, counted in rounds
            while (!done() && rounds-- > 0) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        fun FlashlightViewModel.shown() = (stateLiveData.value?.data as FlashlightState?)?.sensitivity?.value
        fun open() = FlashlightViewModel(repository, settings).also { it.onStart(); waitFor { it.shown() != null } }

        val first = open()
        val initial = first.shown()
        // Picks any sensitivity other than the one first shown, so the reopened screen can only
        // show it if it was saved.
        val other = TorchlightSensitivity.values().first { it != initial!! }
        val events = mutableListOf<Any>()
        first.eventLiveData.observeForever { events += it }
        first.changeSensitivity(other)
        waitFor { events.isNotEmpty() }
        // Changing the sensitivity closes the screen with a single Close event.
        assertEquals(FlashlightEvent.Close, events.single())

        assertEquals("the screen opened again shows the choice", other, open().shown())
    }
}
