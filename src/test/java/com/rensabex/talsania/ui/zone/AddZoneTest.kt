/*
 * Drives zone creation through AddZoneSharedViewModel and AddZoneInfoViewModel against a fake
 * repository. Its createZoneWithLights records its arguments and answers a zone, unless failure is
 * set, in which case it throws it. The name is entered first and leads to the lights step. Then
 * the same light selection is submitted three times, so success, a duplicate name and a partly
 * made zone can each be checked from the last event.
 */
package com.rensabex.talsania.ui.zone

import addzone.ZoneArgs
import android.os.Looper
import app.model3.DeviceId
import app.model3.RevisionRef
import com.rensabex.talsania.core.DuplicationException
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.utils.ZoneCreationPartial
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.group.groupLight
import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel
import com.rensabex.talsania.ui.zone.create.ZoneCreateEvent
import com.rensabex.talsania.ui.zone.create.info.AddZoneInfoViewModel
import com.rensabex.talsania.ui.zone.create.info.CreateZoneInfoState
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddZoneTest {

    @Test
    fun aNamedZoneIsMadeOfTheTwoChosenLightsInTheGroup() {
        val lights = listOf(groupLight("AA:00:00:00:00:01"), groupLight("AA:00:00:00:00:02"))
        var failure: Exception? = null
        val made = mutableListOf<List<Any?>>()
        // failure is thrown before the arguments are recorded, so made holds only the successful
        // calls.
        val repository = fakeRepository(
            "createZoneWithLights" to { a ->
                failure?.let { throw it }
                made += a
                Zone(id = DeviceId(5), name = a[1] as String, zoneAddress = 0x0105)
            },
        )
        // Group 7 becomes the 7L that createZoneWithLights receives first.
        val shared = AddZoneSharedViewModel(repository, ZoneArgs(7))
        val events = mutableListOf<Any>()
        shared.eventLiveData.observeForever { events += it }
        shared.onStart()
        val info = AddZoneInfoViewModel(shared)
        info.onStart()

        // A name of blanks leaves submit disabled.
        info.updateInput("   ")
        assertFalse((info.stateLiveData.value!!.data as CreateZoneInfoState).submit.value!!.isEnabled)
        // Padded with blanks, the name still reaches the repository as "Desk".
        info.submitName("  Desk ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ZoneCreateEvent.NavigateToLights, events.single())

        shared.onLightsSelected(lights.map { it.lightToViewModel() })
        // The lights are passed as RevisionRefs of their MAC addresses, in selection order.
        assertEquals(listOf(listOf<Any?>(7L, "Desk", lights.map { RevisionRef(it.macAddress) })), made)
        assertEquals(DeviceId(5), (events.last() as ZoneCreateEvent.ZoneCreated).zoneId)

        // A duplicate name is turned into DuplicateName rather than a created zone.
        failure = DuplicationException()
        shared.onLightsSelected(lights.map { it.lightToViewModel() })
        assertEquals(ZoneCreateEvent.DuplicateName, events.last())

        // The zone was made but a light could not join it: the user confirms the partial zone.
        failure = ZoneCreationPartial(Zone(id = DeviceId(6), name = "Desk", zoneAddress = 0x0106), IOException("light 2"))
        // The partial zone's id, 6, is carried into the confirmation.
        shared.onLightsSelected(lights.map { it.lightToViewModel() })
        assertTrue(events.last() is ZoneCreateEvent.ConfirmCreateZone)
        assertEquals(DeviceId(6), (events.last() as ZoneCreateEvent.ConfirmCreateZone).zoneId)
    }
}
