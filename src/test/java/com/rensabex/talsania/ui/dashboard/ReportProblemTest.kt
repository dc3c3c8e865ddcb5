package com.rensabex.talsania.ui.dashboard

import android.os.Looper
import app.di2.DispatcherProvider
import app.features.PerAppFeatureSource
import com.rensabex.talsania.components.usecase.reportproblem.DefaultExportReportProblemUseCase
import com.rensabex.talsania.data.TimberLogFileShareManager
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ui.reportproblem.ReportProblemEvent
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

@RunWith(RobolectricTestRunner::class)
class ReportProblemTest {

    private fun entryNames(zip: ZipInputStream): Map<String, ByteArray> = generateSequence { zip.nextEntry }
        .associate { it.name to zip.readBytes() }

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
