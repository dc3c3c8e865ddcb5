/*
 * Exercises the energy history view model without any UI, on a fakeRepository that answers only
 * the five calls named below and checks the ids it is passed. The flow runs in a fixed order.
 * Start and load list the reports. [EnergyHistoryViewModel.onExport] posts a request to create a
 * document. [EnergyHistoryViewModel.onOutputAcquired] takes the stream that the CSV serializer
 * writes into and then posts an output-ready event. Unconfined dispatchers let every step finish
 * before its call returns, so LiveData is read at once.
 */
package com.rensabex.talsania.ui.energy

import app.certificates.CertificateFactory2
import app.di2.DispatcherSourceSet
import app.energy.ReportsState
import app.model3.Account
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.LocalIdValue
import app.model3.Project
import app.model3.ResourceId
import app.model3.State
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.EnergyValue
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.energy.export.EnergyReportCsvSerializer
import com.rensabex.talsania.ui.energy.history.EnergyHistoryAction
import com.rensabex.talsania.ui.energy.history.EnergyHistoryViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import crypto.SelfSignedCertificateFactory
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnergyHistoryTest {

    /**
     * One reading per light, with the same timestamps and 5 burning hours for each, and [used] as
     * its energy figure. The bridge address 0a0b later appears in the row as 0A:0B.
     */
    private fun reading(address: String, used: Double) = EnergyReport(
        deviceName = "Light $address", deviceAddress = ByteString(address), timestamp = Date(2000), referentTimestamp = Date(1000),
        energyUsage = EnergyValue(used, 0.0), burningHours = EnergyValue(5.0, 1.0), bridgeDeviceAddress = ByteString("0a0b"),
    )

    @Test
    fun theGroupsReportsAreListedAndOneIsExportedAsCsvWithItsReadings() {
        // Report 9 holds both readings. Its id is checked by the listing and by the lookup by id.
        val report = CompositeEnergyReport(9, Date(2000), Date(1000), listOf(reading("0102", 1500.0), reading("0304", 2000.0)))
        // Only id 7 and the name Hall matter here. The repository asserts the id, and the name
        // ends up in the file name and in the CSV row.
        val group = Group(
            id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
            lights = emptyList(), switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
            zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
        )
        // The Project constructor takes a CA certificate, which is built self-signed with the
        // factory's defaults.
        val ca = CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
            SelfSignedCertificateFactory(), "Site CA", "o", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
        )
        val state = State(Project(ResourceId.LocalId(3), null, "Site", null, ca, emptyList()), Account(1, "a@b.c", null, null))
        // Each answer that takes the group id asserts 7, and the lookup by id asserts 9, so a call
        // with another id fails the test at that call.
        val repository = fakeRepository(
            "loadEnergyReports" to { a -> assertEquals(7L, a[0]); listOf(report) },
            "loadEnergyReportById" to { a -> assertEquals(9L, a[0]); report },
            "loadGroupByEnergyReport" to { _ -> group },
            "loadProfile" to { _ -> state },
            "loadEnergyBetween" to { a -> assertEquals(7L, a[0]); listOf(report) },
        )
        // Both dispatchers run work in place, so the view model's suspend calls complete inside
        // onLoad, onExport and onOutputAcquired.
        val dispatchers = object : DispatcherSourceSet {
            override fun ioDispatcher() = Dispatchers.Unconfined
            override fun computationDispatcher() = Dispatchers.Unconfined
        }
        val viewModel = EnergyHistoryViewModel(repository, dispatchers, EnergyHistoryViewModel.Args(LocalIdValue(7)), EnergyReportCsvSerializer(repository))
        val events = mutableListOf<Any>()
        // observeForever needs no lifecycle owner. Every event the view model posts is kept in
        // order.
        viewModel.eventLiveData.observeForever { events += it }
        // onStart comes before onLoad, and the state is read only after both.
        viewModel.onStart()
        viewModel.onLoad()

        // The two casts and !! fail the test if loading left the reports unfilled.
        val listed = (viewModel.stateLiveData.value!!.data as ReportsState).reports.value!!
        assertEquals(listOf(9L), listed.map { it.id })

        viewModel.onExport(listed.single())
        // The export posts exactly one event. Its suggested name ends with the project name and
        // then the group name.
        val name = (events.single() as EnergyHistoryAction.CreateDocument).name
        assertTrue(name, name.endsWith(" - Site - Hall"))

        val out = ByteArrayOutputStream()
        // The URI and stream are what the document picker's result would hand back.
        viewModel.onOutputAcquired("content://csv", out)
        assertEquals("content://csv", (events.last() as EnergyHistoryAction.OutputReady).uri)
        // lines() would add an empty third entry after a trailing newline, so two lines means a
        // header and one row with no newline at the end.
        val lines = out.toString("UTF-8").lines()
        assertEquals(2, lines.size)
        assertTrue(lines[0].startsWith("User ID,Project Name,Group Name"))
        val row = lines[1]
        assertTrue(row, row.startsWith("a@b.c,\"Site\",\"Hall\","))
        // 3.5 is 1500 + 2000 = 3500 shown in thousands. It is followed by the bridge address, the
        // count of 2 readings and both device addresses in one quoted field.
        assertTrue("energy used is the readings' sum, two fixtures with their ids: $row", row.endsWith(",3.5,0A:0B,2,\"01:02,03:04\""))
    }
}
