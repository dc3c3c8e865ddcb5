/*
 * Drives the add-sensor view model for group 7 and sensor type 4, with the pairing answer given
 * per test as a flow. The add helper wires the view model to a repository built from inline
 * answers, and collects both its events and the arguments of the pairing call. Each test calls
 * onStart, then drains the main looper so the flow runs to its end before the checks.
 */
package com.rensabex.talsania.ui.deviceadd

import android.os.Looper
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.model3.Sensor
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.sdk.utils.DeviceAlreadyCommissioned
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorAction
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorState
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorState.Selection
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorViewModel
import com.rensabex.talsania.ui.deviceadd.sensors.add.GroupAddSensorComposition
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

@RunWith(RobolectricTestRunner::class)
class AddSensorTest {
    private val multi = SensorType(4, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)
    private val notification = GpCommissioningNotification(0, 0x1234, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
    /**
     * Id 31 is what the SensorAdded event must carry.
     */
    private val found = Sensor(id = 31, params = CommissioningOutcome.NonSsku(notification), type = multi)

    private fun add(commissioning: Flow<Outcome<Any>>): Triple<AddSensorViewModel, MutableList<Any>, MutableList<Any?>> {
        val pairedInto = mutableListOf<Any?>()
        // Each answer asserts the id it receives, matching the Args and the composition's group;
        // the pairing answer keeps every argument it got.
        val repository = fakeRepository(
            "loadSensorType" to { a -> assertEquals(4L, a[0]); multi },
            "loadGroupById" to { a -> assertEquals(7L, a[0]); hall },
            "commissionSensorType" to { a -> pairedInto.addAll(a); commissioning },
        )
        val viewModel = AddSensorViewModel(repository, quiet, GroupAddSensorComposition(repository, 7), AddSensorViewModel.Args(4))
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        return Triple(viewModel, events, pairedInto)
    }

    /**
     * Throws if no state has been published yet.
     */
    private fun AddSensorViewModel.state() = stateLiveData.value!!.data as AddSensorState

    @Test
    fun aMultisensorFoundInTheGroupIsAddedAndTheScreenMovesOnToIt() {
        // the steps come as events, the sensor as the result
        val (vm, events, pairedInto) = add(flow<Outcome<Any>> {
            emit(Outcome.Success(ZgpCommissioningStep.STARTED))
            // Suspends between emissions so the view model handles each step before the next
            // arrives.
            yield()
            emit(Outcome.Success(ZgpCommissioningStep.DETECTED))
            yield()
            emit(Outcome.Failure(found))
        })
        val viewModel = vm
        val steps = mutableListOf<Selection?>()
        // Records each published selection; filterNotNull and distinct below collapse the record,
        // so Failed, Failed, Ready, Cleared is checked as Failed, Ready, Cleared.
        viewModel.stateLiveData.observeForever { steps += (it.data as AddSensorState?)?.state?.value }
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()

        // Group id first and sensor type second, as the pairing call received them.
        assertEquals(listOf(7L, multi), pairedInto)
        assertEquals("Hall", viewModel.state().subtitle.value)
        assertEquals("intro while starting, found, then the multisensor's step",
            listOf(Selection.Failed, Selection.Ready, Selection.Cleared), steps.filterNotNull().distinct())
        assertEquals(Selection.Cleared, viewModel.state().state.value)
        // single also fails if any other event was emitted.
        assertEquals(31L, (events.single() as AddSensorAction.SensorAdded).sensorId)
    }

    @Test
    fun aSensorAlreadyInAnotherNetworkEndsInTheAlreadyCommissionedDialog() {
        // The flow throws on collection, before any step is emitted.
        val (viewModel, events, _) = add(flow<Outcome<Any>> { throw DeviceAlreadyCommissioned() })
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.single() is AddSensorAction.AlreadyCommissioned)
    }
}
