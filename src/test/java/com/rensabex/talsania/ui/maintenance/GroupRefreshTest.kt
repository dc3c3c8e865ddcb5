/*
 * Checks GroupRefreshViewModel against a fake repository whose network refresh reports 3 of 12
 * done, then a result with two reached lights and one stale one. The test loads group 7 and checks
 * progress, outcome, statistic and the stale list. It then recounts after the group has lost a
 * light. Finally it checks the events for a light tap and for a retry.
 */
package com.rensabex.talsania.ui.maintenance

import app.model3.GroupParameters
import app.model3.LightChange
import app.model3.NetworkRefreshResult
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.group.groupLight
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshState
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshViewModel
import com.rensabex.talsania.ui.maintenance.refresh.RefreshViewEvent
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupRefreshTest {

    @Test
    fun theGroupsRefreshShowsProgressThenItsStaleLightsAndCountsOnlyTheGroupsLightsAfterwards() {
        // groupLight builds a light for each address; a, b and c are the group's three lights when
        // the refresh runs.
        val (a, b, c) = listOf("AA:00:00:00:00:01", "AA:00:00:00:00:02", "AA:00:00:00:00:03").map(::groupLight)
        var refreshes = 0
        val repository = fakeRepository(
            "refreshGroupNetwork" to { args ->
                assertEquals(7L, args[0])
                refreshes++
                flowOf(Outcome.Success(LightChange.LightRange(3, 12)), Outcome.Failure(NetworkRefreshResult(listOf(a, b), listOf(c))))
            },
            // b has left the group since the refresh.
            "loadGroupById" to { _ ->
                Group(
                    id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
                    lights = listOf(a, c), switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
                    zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
                )
            },
        )
        val viewModel = GroupRefreshViewModel(repository, GroupRefreshViewModel.GroupRefreshArgs(7))
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        // The state is read right after this call with no idling, so the refresh must already have
        // run to its end.
        viewModel.onLoad()

        val state = viewModel.stateLiveData.value!!.data as GroupRefreshState
        // 3 of 12 gives 25 percent.
        assertEquals(25, state.progress.value)
        assertEquals(GroupRefreshState.State.PARTIAL, state.state.value)
        // 2 reached, 1 not reached, 3 in total; only c is listed as stale.
        assertEquals(GroupRefreshState.Statistic(2, 1, 3), state.statistic.value)
        assertEquals(listOf(RevisionRef(c.macAddress)), state.lights.value!!.map { it.macAddress })

        viewModel.onDevicesRefreshed()
        // After the recount the group holds a and c, so b drops out of the reached count, giving
        // 1, 1, 2, and the refresh counter shows it did not run again.
        assertEquals(GroupRefreshState.Statistic(1, 1, 2), state.statistic.value)
        assertEquals("the refresh ran once", 1, refreshes)

        // Tapping the listed light posts exactly one event, which carries that light.
        viewModel.onLightClicked(state.lights.value!!.single())
        assertEquals(RevisionRef(c.macAddress), (events.single() as RefreshViewEvent.LightSelectedEvent).light.macAddress)
        viewModel.onRetry()
        assertEquals(RefreshViewEvent.RetryEvent, events.last())
    }
}
