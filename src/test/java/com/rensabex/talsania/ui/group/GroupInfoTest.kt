/*
 * Checks the group info view model against a repository scripted by method name. The lambdas check
 * that the group id passed in is 7. The view model is built through its factory with a dashboard
 * view model and the default energy-report use cases. It is started, loaded and given time on the
 * main looper so that its posted state settles. The test then reads the group, project and report
 * status from that state. Finally it asks for a new report and expects exactly one MissingReports
 * event.
 */
package com.rensabex.talsania.ui.group

import android.os.Looper
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.LocalIdValue
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.components.usecase.DefaultCalculateEnergyReportStatusUseCase
import com.rensabex.talsania.components.usecase.DefaultCheckNewEnergyReportUseCase
import com.rensabex.talsania.components.usecase.DefaultGetEnergyReportLastIntervalUseCase
import com.rensabex.talsania.components.usecase.DefaultIsEnergyReportOutdatedUseCase
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.EnergyValue
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.dashboard.AddProjectTest
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import com.rensabex.talsania.ui.group.info.GroupInfoEvent
import com.rensabex.talsania.ui.group.info.GroupInfoState
import com.rensabex.talsania.ui.group.info.GroupInfoViewModelFactory
import com.rensabex.talsania.ui.group.info.GroupInfoViewModel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupInfoTest {

    @Test
    fun theGroupAndItsProjectShowAndANewReportTellsHowManyLightsSentNone() {
        // Three lights with distinct addresses: the expected lightCount of 3 and the missing count
        // of 2 both follow from this list.
        val lights = listOf(groupLight("AA:00:00:00:00:01"), groupLight("AA:00:00:00:00:02"), groupLight("AA:00:00:00:00:03"))
        val group = Group(
            id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
            lights = lights, switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
            zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
        )
        // The generated report holds only this one reading, for the first light, so the other two
        // lights count as missing: 3 lights minus 1 reading gives 2.
        val reading = EnergyReport(
            deviceName = "Lamp", deviceAddress = lights[0].macAddress, timestamp = Date(2000), referentTimestamp = Date(1000),
            energyUsage = EnergyValue(1.0, 0.0), burningHours = EnergyValue(5.0, 1.0), bridgeDeviceAddress = ByteString("0a0b"),
        )
        // loadEnergy returning null and an empty report page mean the group has no earlier report
        // when the screen loads.
        val repository = fakeRepository(
            "loadGroupById" to { a -> assertEquals(7L, a[0]); group },
            "loadProjectByGroup" to { a -> assertEquals(7L, a[0]); AddProjectTest.project(3, "Site", null) },
            "loadEnergy" to { _ -> null },
            "loadEnergyReportPage" to { _ -> emptyList<CompositeEnergyReport>() },
            "generateEnergyReport" to { a -> assertEquals(7L, a[0]); CompositeEnergyReport(9, Date(2000), Date(1000), listOf(reading)) },
        )
        // The dashboard view model and the three use cases are handed the same scripted
        // repository, so their reads all go through the answers above.
        val viewModel = GroupInfoViewModelFactory.newInstance(
            repository, GroupInfoViewModel.Args(LocalIdValue(7)),
            DashboardViewModel(repository, unused(), unused(), SelectedProjectObservable(repository), DashboardViewModel.Args(false, false), unused(), unused()),
            DefaultIsEnergyReportOutdatedUseCase(repository, DefaultCalculateEnergyReportStatusUseCase(repository)),
            DefaultCheckNewEnergyReportUseCase(repository), DefaultGetEnergyReportLastIntervalUseCase(repository),
        )
        val events = mutableListOf<Any>()
        // Events are collected from before the start, so the test can check the one raised by the
        // report request with single(), which fails if none or more than one arrived.
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        viewModel.onLoad()
        // Work posted to the main looper by onStart and onLoad runs only when the looper is idled.
        // Without this step the state could be read before it is filled.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.stateLiveData.value!!.data as GroupInfoState
        assertEquals("Hall", state.group.value!!.name)
        assertEquals(3, state.group.value!!.lightCount)
        assertEquals("Site", state.project.value!!.name)
        // The status is expected to be VALID even though the scripted repository holds no earlier
        // report.
        assertEquals(GroupInfoState.EnergyReportStatus.VALID, state.status.value)

        // no report yet: a new one is made at once, and two of the three lights sent none
        viewModel.onGenerateNewReportEvent()
        // The looper is idled again so the event posted by the report request reaches the observer
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, (events.single() as GroupInfoEvent.MissingReports).missingCount)
    }
}
