/*
 * Builds an encrypted archive from the app's log files and the user's report text, then returns
 * the report text with metadata appended together with the result of writing the archive. All the
 * work runs on the IO dispatcher inside the suspend function.
 */
package com.rensabex.talsania.components.usecase.reportproblem

import android.content.Context
import com.rensabex.talsania.data.TimberLogFileShareManager
import com.rensabex.talsania.ext.toCoroutine
import compression.CompressedLogFormatter
import app.di2.DispatcherSourceSet
import encryption.FileEncryptor
import encryption.LogFormatter
import app.files.BuggyFiles
import java.io.File
import kotlinx.coroutines.withContext
import app.report.ProblemReporter
import app.report.ReportAProblemOutput
import resources.FileResource
import resources.StringResource

class DefaultExportReportProblemUseCase(
    private val context: Context,
    private val timberLogger: TimberLogFileShareManager,
    private val buggy: FileEncryptor,
    private val buggyComposer: LogFormatter,
    private val dispatchers: DispatcherSourceSet,
) : ProblemReporter {
    override suspend fun sendReport(body: String) = withContext(dispatchers.ioDispatcher()) {
        // The target file is created before the builder is assembled, and prepareTask later writes
        // into it.
        val logsFile = BuggyFiles.createBuggyFile(context, "logs.zip")

        // Adds every remaining log file to the builder.
        tailrec fun files(
            iterator: Iterator<File>,
            cb: FileEncryptor.Builder,
        ): FileEncryptor.Builder {
            // With no files left, the builder is returned as is, which also covers an empty log
            // list.
            if (!iterator.hasNext()) {
                return cb
            }

            // tailrec lets the compiler turn this self-call into a loop, so a long list of log
            // files does not grow the stack.
            cb.addResource(FileResource(iterator.next()))
            return files(iterator, cb)
        }
        // The compressed composer is set before any resource is added, then all log files, and
        // finally the body as info.txt.
        buggy
            .newBuilder()
            .setComposer(CompressedLogFormatter(buggyComposer, "logs.compressed"))
            .let { files(timberLogger.listLogFiles().iterator(), it) }
            .addResource(StringResource("info.txt", body))
            .build()
            .prepareTask(logsFile)
            .toCoroutine()
            .let {
                // Example: body "Crash" with metadata entries a=1 and b=2, in that iteration
                // order, becomes "Crash", two line separators, "a: 1", a separator, "b: 2" and a
                // final separator.
                ReportAProblemOutput(
                    body + buggy.metadataResource.toMap().entries.joinToString(
                        separator = System.lineSeparator(),
                        prefix = System.lineSeparator() + System.lineSeparator(),
                        postfix = System.lineSeparator(),
                    ) { "${it.key}: ${it.value}" },
                    it,
                )
            }
    }

    companion object
}
