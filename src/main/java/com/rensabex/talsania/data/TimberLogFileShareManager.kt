/*
 * Keeps log files in a named folder under the app's private files directory, supplies a
 * FileLogTree that starts a new timestamped .log file each time it asks for one, and prunes the
 * oldest files once at construction. listLogFiles is the shared view of the folder used by sizing
 * and pruning, leaving out full.txt and last.txt.
 */
package com.rensabex.talsania.data

import android.content.Context
import app.log.FileLogTree
import app.repository.DateFormats
import com.rensabex.logger.filetimber.AppMetadata
import java.io.File
import java.util.Date

class TimberLogFileShareManager @JvmOverloads constructor(
    private val context: Context,
    directoryName: String,
    maxEntries: Long = 1024 * 1024 * 10,
    private val maxTotalSize: Long = 1024 * 1024 * 50
) {
    private val logDirectory: File = File(context.filesDir, directoryName)
    private val lastMarkerFile = File(logDirectory, "last.txt")

    val fileLogger = FileLogTree(
        maxEntries,
        appMetaData,
        fileFactory = { current ->
            val timestamp = DateFormats.getTimestampFormat().format(Date())
            val file = File(logDirectory, "$timestamp.log")
            file.parentFile?.mkdirs()
            file.createNewFile()
            file
        }
    )

    init {
        // With the defaults (50 MiB cap, 10 MiB maxEntries), logs totalling 52 MiB are pruned down
        // to at most 40 MiB.
        if (totalSize() >= maxTotalSize) pruneOldFiles(maxEntries)
    }

    private fun totalSize(): Long {
        return listLogFiles().fold(0L) { acc, next -> acc + next.length() }
    }

    // Deletes the oldest files while the total size exceeds maxTotalSize - maxEntries.
    private fun pruneOldFiles(maxEntries: Long) {
        // The oldest-first order is fixed once, but totalSize is recomputed for each file, so each
        // deletion counts toward stopping.
        listLogFiles().sortedWith(OldestFirstComparator()).forEachIndexed { _, current ->
            if (totalSize() > maxTotalSize - maxEntries) {
                // If the file has already left the folder, find returns null and nothing is
                // deleted.
                listLogFiles().find { it == current }?.delete()
            }
        }
    }

    private val appMetaData: String
        get() = AppMetadata.prepare(context)

    private fun isLogFile(file: File): Boolean {
        return file.name != "full.txt" && file != lastMarkerFile
    }

    fun listLogFiles(): List<File> {
        // listFiles gives null when the folder is missing or unreadable, which becomes an empty
        // list.
        return logDirectory.listFiles()
            ?.filter(::isLogFile)
            ?.sortedWith(NewestFirstComparator())
            ?: emptyList()
    }

    private class OldestFirstComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int =
            first.lastModified().compareTo(second.lastModified())
    }

    private class NewestFirstComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int =
            second.lastModified().compareTo(first.lastModified())
    }
}
