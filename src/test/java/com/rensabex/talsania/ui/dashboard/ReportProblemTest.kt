package com.rensabex.talsania.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuFragment
import com.rensabex.talsania.ui.reportproblem.ReportProblemActivity
import com.rensabex.talsania.ui.reportproblem.ReportProblemFragment
import java.io.File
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
import standin.start.clickable
import app.resources.AppResourceIds

/**
 * The dashboard menu's help item opens the report-problem screen, which shares the report (the
 * trimmed description and ticket number) with logs.zip attached, then closes; the report packs the
 * description (info.txt) and the current log files, encrypted for the support team.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ReportProblemTest : AppOnStandIns() {

    @Test
    fun theMenusHelpItemSharesAReportWithTheLogFilesAttached() {
        val app = RuntimeEnvironment.getApplication()
        signedUp("help@example.org")
        mailAppInstalled()

        val dashboard = AppStart.launch(atLeast = 2).filterIsInstance<DashboardActivity>().single()
        // The menu drawer lists its items; its help item opens the report.
        clickable(AppStart.shown<DashboardMenuFragment>(dashboard).requireView(), app.getString(AppResourceIds.helpLabel))!!.performClick()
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
        // logs.zip, encrypted for the support team: the description and the current log files
        val attachment = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("logs.zip", attachment.lastPathSegment)
        val inside = entries(opened(File(app.filesDir, "buggy/logs.zip")).getValue("logs.compressed"))
        assertEquals("The hall lights flicker", String(inside.getValue("info.txt")))
        assertTrue(inside.keys.toString(), inside.keys.any { it.endsWith(".log") })
    }
}
