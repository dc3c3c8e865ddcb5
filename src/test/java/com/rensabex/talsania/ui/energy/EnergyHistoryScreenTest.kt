package com.rensabex.talsania.ui.energy

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import app.model3.ByteString
import app.model3.RevisionRef
import app.resources.AppResourceIds
import app.resources.ViewIds
import org.robolectric.shadows.ShadowDialog
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.LightInAGroupOnStandIns
import standin.start.clickable

/**
 * The group info screen in the dashboard's graph, for a group of two BLE stand-in lights: its new
 * report reads both lights' energy counters, its history lists the report and exports it as CSV
 * with the energy used since the report before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class EnergyHistoryScreenTest : LightInAGroupOnStandIns() {

    private fun described(root: View, prefix: String): View? = when {
        root.contentDescription?.startsWith(prefix) == true -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { described(root.getChildAt(it), prefix) }
        else -> null
    }

    @Test
    fun theGroupInfosNewReportReadsBothLightsAndTheHistoryExportsTheirReadingsAsCsv() {
        device.shortAddress = 0x0001 // the network address the project keeps for the light
        val shelf = secondLight()
        // An earlier report holds the lights' counters; since then they have counted 1.5 and 2 kWh.
        talsaNia.generateEnergyReport(group.groupId).execute()
        device.energy = 1500
        shelf.energy = 2000
        // The group's project chosen, as the project list selects it.
        SelectedProjectObservable(sdk).select(runBlocking { sdk.loadProjectByGroup(group.groupId) }.id).blockingGet()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        ViewModelProvider(host, viewModelFactory {
            initializer { DashboardViewModel(sdk, unused(), unused(), SelectedProjectObservable(sdk), DashboardViewModel.Args(false, false), unused(), unused()) }
        }).get(DashboardViewModel::class.java)
        val nav = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, nav).commitNow()
        nav.navController.setGraph(
            nav.navController.navInflater.inflate(R.xml.dashboard_graph).apply { setStartDestination(R.id.groupInfoFragment) },
            bundleOf("groupId" to group.groupId))
        val content = host.findViewById<View>(android.R.id.content)

        until("the group's info") { content.findViewById<View>(ViewIds.dualPaneTitleText)?.hasOnClickListeners() == true }
        content.findViewById<View>(ViewIds.dualPaneTitleText).performClick()
        // The earlier report is recent: the screen asks before reading again.
        val confirm = app.getString(AppResourceIds.resourceIdSmallA)
        until("the confirmation") { ShadowDialog.getLatestDialog()?.let { it.isShowing && clickable(it.window!!.decorView, confirm) != null } == true }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, confirm)!!.performClick()
        until("the new report") { runBlocking { sdk.loadEnergyReports(group.groupId) }.size == 2 }
        content.findViewById<View>(ViewIds.dualPaneSubtitleText).performClick()
        until("the history") { nav.navController.currentDestination?.id == R.id.energyHistoryFragment }

        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv") ?: "text/csv"
        // A files app that creates documents.
        val files = ComponentName("files.app", "files.app.Create")
        shadowOf(app.packageManager).addActivityIfNotPresent(files)
        shadowOf(app.packageManager).addIntentFilterForActivity(files, IntentFilter(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType(mimeType)
        })
        until("the report's export") { described(content, "Export report description") != null }
        described(content, "Export report description")!!.performClick()
        var picker: Intent? = null
        until("the document picker") { picker = shadowOf(host).nextStartedActivityForResult?.intent; picker != null }
        val csv = ByteArrayOutputStream()
        val document = Uri.parse("content://files.app/report.csv")
        shadowOf(app.contentResolver).registerOutputStream(document, csv)
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, Intent().setData(document))

        // A row for each report up to the exported one; the new one holds the energy used since the earlier one.
        until("the CSV written") { csv.toString("UTF-8").lines().size == 3 }
        val row = csv.toString("UTF-8").lines().single { it.contains(",3.5,") }
        assertTrue(row, row.startsWith("user") && row.contains(",\"Site\",\"Hall\",") && row.contains(",2,\""))
        assertTrue(row, listOf(address, ByteString(shelf.address)).all { row.contains(RevisionRef(it).toString()) })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
