package com.rensabex.talsania.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.di2.DispatcherProvider
import app.features.PerAppFeatureSource
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.components.usecase.reportproblem.DefaultExportReportProblemUseCase
import com.rensabex.talsania.data.TimberLogFileShareManager
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuFragment
import com.rensabex.talsania.ui.dashboard.menu.MenuItem
import com.rensabex.talsania.ui.reportproblem.ReportProblemActivity
import com.rensabex.talsania.ui.reportproblem.ReportProblemEvent
import com.rensabex.talsania.ui.reportproblem.ReportProblemFragment
import com.rensabex.talsania.ui.reportproblem.ReportProblemViewModel
import composing.BaseComposer
import encryption.FileEncryptor
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart

/**
 * The dashboard menu's help item opens the report-problem screen, which shares the report (the
 * trimmed description and ticket number) with logs.zip attached, then closes; the report packs the
 * description (info.txt) and the current log files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ReportProblemTest : AppOnStandIns() {


    private fun entryNames(zip: ZipInputStream): Map<String, ByteArray> = generateSequence { zip.nextEntry }
        .associate { it.name to zip.readBytes() }

    @Test
    fun theMenusHelpItemSharesAReportWithTheLogFilesAttached() {
        val app = RuntimeEnvironment.getApplication()
        signedUp("help@example.org")
        // FileProvider keeps each authority's roots process-wide, with an earlier test's files directory
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // a mail app that takes the shared report
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Send" } })

        val dashboard = AppStart.launch(atLeast = 2).filterIsInstance<DashboardActivity>().single()
        AppStart.shown<DashboardMenuFragment>(dashboard).viewModel.onMenuItemClick(MenuItem.HelpItem)
        val report = AppStart.follow(atLeast = 1).single() as FragmentActivity
        assertEquals(ReportProblemActivity::class.java, report.javaClass)
        AppStart.shown<ReportProblemFragment>(report).viewModel.run {
            onDescriptionChanged("  The hall lights flicker ")
            onTicketNumberChanged("T-17")
            onExport()
        }
        idleUntil("the report shared") { report.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("T-17", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The hall lights flicker" + System.lineSeparator()))
        // logs.zip, encrypted for the support team (the app's composer)
        val attachment = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("logs.zip", attachment.lastPathSegment)
        assertTrue(java.io.File(app.filesDir, "buggy/logs.zip").length() > 256)
    }

    @Test
    fun aReportIsComposedWithTheTrimmedDescriptionAndTheLogFilesAttached() {
        val context = RuntimeEnvironment.getApplication()
        val logs = TimberLogFileShareManager(context, "logs")
        val supportOn = object : PerAppFeatureSource {
            override suspend fun isFeatureEnabled(p0: Feature.PerApp): Boolean = true
        }
        val viewModel = ReportProblemViewModel(
            DefaultExportReportProblemUseCase(context, logs, FileEncryptor.Builder().build(), BaseComposer(), DispatcherProvider()),
            supportOn
        )
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        viewModel.onDescriptionChanged("  The hall lights flicker ")
        viewModel.onTicketNumberChanged("T-17")

        viewModel.onExport()
        val deadline = System.currentTimeMillis() + 30_000
        while (events.none { it is ReportProblemEvent.ExportRequested } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val report = events.filterIsInstance<ReportProblemEvent.ExportRequested>().single()
        assertTrue(report.body.startsWith("The hall lights flicker" + System.lineSeparator()))
        assertEquals("T-17", report.ticketNumber)
        val attachment = report.attachments.single()
        assertEquals("logs.zip", attachment.name)
        val packed = entryNames(ZipInputStream(attachment.inputStream())).getValue("logs.compressed")
        val inside = entryNames(ZipInputStream(packed.inputStream()))
        assertEquals("The hall lights flicker", String(inside.getValue("info.txt")))
        assertTrue(logs.listLogFiles().isNotEmpty())
        assertEquals("the current log file goes along", logs.listLogFiles().map { it.name }.toSet(), inside.keys.filter { it.endsWith(".log") }.toSet())
    }
}
