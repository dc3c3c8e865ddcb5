/*
 * Loads a group's energy reports into screen state and exports a chosen report to a document.
 * onLoad fetches the reports, converts them to FullEnergyReport and merges them into ReportsState.
 * Export is two-step: onExportEvent builds a file name, keeps the report in pending and posts
 * CreateDocument. Once the UI has an output stream, onOutputAcquired writes the serialized report
 * and posts OutputReady. The pending field links the two steps, so an output arriving before any
 * export request is simply closed.
 */
package com.rensabex.talsania.ui.energy.history

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.awaitPair
import model.GroupId
import extensions.closeQuietly
import extensions.requireValue
import extensions.toZonedDateTime
import app.util2.DateFormats
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.model2.FullEnergyReport
import app.repository2.TalsaNiaRepository
import app.core.Resolver
import app.energy.ReportsState
import app.di2.DispatcherSourceSet
import app.util3.pairOf

class EnergyHistoryViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val dispatchers: DispatcherSourceSet,
    private val args: EnergyHistoryViewModel.Args,
    private val energyReportSerializer: Resolver
) : BaseViewModel() {
//region [INTERNAL]
    private var pending: FullEnergyReport? = null
//endregion
//region [PUBLIC API]
    //region [CONSTANTS]
    companion object
    //endregion

    //region [DTO]
    data class Args(val groupId: GroupId)
    //endregion

    //region [STATE]
    private fun currentState(): ReportsState = currentData as ReportsState? ?: ReportsState()
    //endregion

    fun onExportEvent(model: FullEnergyReport) {
        launch {
            // Profile and group are loaded concurrently and both awaited before naming.
            val (accountInfo, group) = pairOf(
                async { talsaNia.loadProfile() },
                async { talsaNia.loadGroupByEnergyReport(model.id) }
            ).awaitPair()
            // A timestamp X, project A and group B give "X - A - B".
            val suggested = "%s - %s - %s".format(
                model.date.format(DateFormats.fileTimestamp),
                accountInfo.project.requireValue().name,
                group.name
            )
            pending = model
            postEvent(EnergyHistoryAction.CreateDocument(suggested))
        }
    }

    /**
     * The list rows hand their report over untyped (the adapter is Java).
     */
    fun onExport(model: Any?) = onExportEvent(model as FullEnergyReport)

    fun onOutputAcquired(uri: String, stream: OutputStream) {
        val report = pending
        // With no pending report nothing is written or posted; the stream is still closed.
        report ?: run {
            stream.closeQuietly()
            return
        }
        launch {
            try {
                val content = energyReportSerializer.resolve(report.id)
                withContext(dispatchers.ioDispatcher()) {
                    val writer = OutputStreamWriter(stream, StandardCharsets.UTF_8)
                    // use closes the writer and the stream beneath it; the finally below also
                    // covers a failing resolve.
                    writer.use { it.write(content) }
                }
            } finally {
                stream.closeQuietly()
            }
            // Runs only after a successful write, since an exception propagates past the finally.
            postEvent(EnergyHistoryAction.OutputReady(uri))
        }
    }
//endregion

//region [BaseViewModel]
    override fun onLoad() {
        launch {
            val stats = talsaNia.loadEnergyReports(args.groupId.value)

            stats.map {
                FullEnergyReport(it.id, it.timestamp.toZonedDateTime())
            }.also { list ->
                currentState().withReports(list).also { setData(it) }
            }
        }
    }
//endregion
}
