package app.log

import com.rensabex.logger.filetimber.TreeWriter
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Timber tree that writes to file
 * @param maxEntries max number file entries
 * @param logName file name pattern
 * @param fileFactory produce file by specific file name
 */
class FileLogTree(
    private val maxEntries: Long,
    private val logName: String?,
    private val fileFactory: (Int) -> File
) : Timber.Tree() {

    /**
     * Declared before writer: property initializers run top to bottom, so createWriter below needs
     * this counter already set.
     */
    private val fileCounter = AtomicInteger()
    private var writer = createWriter()

    /**
     * The counter starts at 0 and increments first, so fileFactory gets 1 for the first file, 2
     * after the first roll over, and so on.
     */
    private fun nextFile() = fileFactory.invoke(fileCounter.incrementAndGet())

    private fun createWriter(): TreeWriter {
        return TreeWriter(
            file = nextFile(),
            formatter = SimpleLogFormatter(),
            header = logName
        )
    }

    /**
     * Runs only on the single executor thread, so writer is read and replaced without a lock.
     */
    private fun writeLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        val entries = writer.writeEntry(
            priority = priority,
            tag = tag,
            message = message,
            throwable = t)

        // The entry that pushes the count past maxEntries stays in the old file; the next entry
        // opens a new one.
        if (entries > maxEntries) {
            writer.close()
            // Roll over to a writer on a new file
            writer = createWriter()
        }
    }

    /**
     * runCatching covers only handing the task to the executor; failures inside writeLog happen
     * later on the executor thread.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Catch all exceptions.
        runCatching {
            // Synchronize writes.
            executor.execute {
                writeLog(priority, tag, message, t)
            }
        }
    }

    companion object {
        // Single thread
        private val executor: ExecutorService = Executors.newSingleThreadExecutor {
            newDaemonThread(it)
        }

        private fun newDaemonThread(runnable: Runnable) = Thread(runnable).apply {
            // Daemon, so queued entries do not keep the process alive and may be lost at exit.
            isDaemon = true
        }
    }
}
