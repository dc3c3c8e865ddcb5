/*
 * Exports the currently selected project to a file, doing the work on the IO dispatcher. The
 * profile's project id is turned into a local id and that project's summary is loaded. The summary
 * is then written through the encryptor builder as a single JSON entry into a freshly created
 * "project_data.zip". The builder's composer wraps buggyComposer in a CompressedLogFormatter. The
 * task from prepareTask is converted with toCoroutine before the file is returned.
 */
package com.rensabex.talsania.components.usecase.project

import android.content.Context
import com.rensabex.talsania.ext.toCoroutine
import compression.CompressedLogFormatter
import app.di2.DispatcherSourceSet
import encryption.FileEncryptor
import encryption.LogFormatter
import entries.JsonEntry
import app.files.BuggyFiles
import java.io.File
import kotlinx.coroutines.withContext
import app.repository2.TalsaNiaRepository
import app.model3.asLocalIdOrThrow
import app.ui.dashboard.ValueProvider

class DefaultExportProjectDataUseCase(
    private val context: Context,
    private val talsaNia: TalsaNiaRepository,
    private val buggy: FileEncryptor,
    private val buggyComposer: LogFormatter,
    private val dispatchers: DispatcherSourceSet
) : ValueProvider {

    companion object {}

    override suspend fun exportCurrentProject(): File {
        return withContext(dispatchers.ioDispatcher()) {
            // Stays null when the profile has no project or the project has no id.
            val projectLight = talsaNia.loadProfile().project?.id?.let {
                it.asLocalIdOrThrow()
            }
            // A null id makes requireNotNull throw IllegalArgumentException with this message
            // before any file is created.
            val projectAggregate = requireNotNull(
                projectLight
            ) { "There is no current/selected project for the local project export." }.let { talsaNia.loadProjectSummary(it) }

            val file = BuggyFiles.createBuggyFile(context, "project_data.zip")

            buggy.newBuilder()
                .setComposer(CompressedLogFormatter(buggyComposer, "project_data.compressed"))
                .addResource(JsonEntry("project_data.json", projectAggregate))
                .build()
                .prepareTask(file)
                .toCoroutine()

            file
        }
    }
}
