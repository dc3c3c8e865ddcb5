/*
 * Builds the add-switch view model on group 7 and switch type 9, with a repository whose pairing
 * answer is a flow given per test, and collects its events and the arguments of the pairing call.
 * Each test calls onStart and drains the main looper. The current intent is read from the
 * AddSwitchViewModel2 state, and the user's steps are replayed as direct view-model calls in
 * screen order.
 */
package com.rensabex.talsania.ui.deviceadd

import addswitch.AddSwitchArgs
import android.os.Looper
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.device.DeviceAddArgs
import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.sdk.utils.DeviceAlreadyCommissioned
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchAction
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel2.AddSwitchIntent
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel2
import com.rensabex.talsania.ui.deviceadd.switches.add.GroupAddSwitchComposition
import com.rensabex.talsania.ui.group.fakeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-switch step's view model over its group composition: the Green Power pairing's steps
 * (from the repository's switch pairing) lead the screen from the instructions to the paired
 * switch, its test and, for a switch with scenes, to the scene flow of the switch in the group.
 */
@RunWith(RobolectricTestRunner::class)
class AddSwitchTest {
    private val wall = SwitchType(9, "Wall switch", "Brand", "S2", SwitchIdentification.SWS200, 2)
    private val notification = GpCommissioningNotification(0, 0x5678, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
    /**
     * Id 31 is the switchId the scene-flow action must carry.
     */
    private val paired = Switch2(id = 31, params = CommissioningOutcome.NonSsku(notification), type = wall, scenes = emptyList())

    private fun add(pairing: Flow<Outcome<Any>>): Triple<AddSwitchViewModel, MutableList<Any>, MutableList<Any?>> {
        val pairedInto = mutableListOf<Any?>()
        // The group is loaded here through getGroupById, and each answer asserts the id it is
        // given.
        val repository = fakeRepository(
            "loadSwitchType" to { a -> assertEquals(9L, a[0]); wall },
            "getGroupById" to { a -> assertEquals(7L, a[0]); hall },
            "commissionSwitch" to { a -> pairedInto.addAll(a); pairing },
        )
        // Group 7 goes both to the composition and, as a LocalIdValue, into the args; 9 is the
        // switch type id.
        val viewModel = AddSwitchViewModel(repository, GroupAddSwitchComposition(repository, 7), quiet, AddSwitchArgs(DeviceAddArgs(app.model3.LocalIdValue(7)), 9))
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        return Triple(viewModel, events, pairedInto)
    }

    /**
     * Throws if no state has been published yet.
     */
    private fun AddSwitchViewModel.intent() = (stateLiveData.value!!.data as AddSwitchViewModel2).state.value

    @Test
    fun aPairedSwitchWithScenesIsTestedAndLeadsToItsSceneFlowInTheGroup() {
        val (viewModel, events, pairedInto) = add(flow<Outcome<Any>> {
            emit(Outcome.Success(ZgpCommissioningStep.STARTED))
            // Lets the view model handle each step before the next emission.
            yield()
            emit(Outcome.Success(ZgpCommissioningStep.DETECTED))
            yield()
            // The paired switch ends the flow wrapped in Failure and is what the found-switch
            // intent shows.
            emit(Outcome.Failure(paired))
        })
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7L, wall), pairedInto)
        // The cast fails if pairing has not reached the found-switch intent.
        val found = viewModel.intent() as AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent
        assertEquals("Hall", found.subtitle)

        // Submit changes the intent at once, so no looper drain precedes the check.
        viewModel.onSubmit()
        assertTrue(viewModel.intent() is AddSwitchIntent.TitledIntent.SimpleIntent)
        viewModel.onAllGood()
        // Unlike submit, onAllGood needs a drain before the next intent is in place.
        shadowOf(Looper.getMainLooper()).idle()
        // a switch with scenes offers to assign them (a switch without would only finish)
        assertTrue((viewModel.intent() as AddSwitchIntent.TitledIntent.ToggleIntent).title.isNotEmpty())
        viewModel.onAssignSceneClicked()
        // The last event is taken, so earlier events do not fail the check.
        val toScenes = events.last() as AddSwitchAction.GroupSwitchAction
        assertEquals(31L to 7L, toScenes.switchId to toScenes.groupId)
    }

    @Test
    fun aSwitchAlreadyInANetworkLeadsToTheSceneAssignmentDialog() {
        // Collecting the flow throws at once, and exactly one Next event must follow.
        val (viewModel, events, _) = add(flow<Outcome<Any>> { throw DeviceAlreadyCommissioned() })
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.single() is AddSwitchAction.Next)
    }
}
