package com.rensabex.logger.filetimber

import app.log.CountingOutputStream
import app.log.LogFormatter
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets

/**
 * Writes formatted log lines to one file through a buffered UTF-8 writer and counts the bytes
 * the file holds.
 */
class TreeWriter(
    private val file: File,
    private val formatter: LogFormatter,
    private val header: String?,
) : Closeable {

    // Opened in append mode so that the byte count starts from the existing file size.
    private val outputStream: CountingOutputStream by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Missing parent directories are created first; createNewFile leaves an existing file
            // as it is.
            file.parentFile?.mkdirs()
            file.createNewFile()
            CountingOutputStream(FileOutputStream(file, true).buffered(), file.length())
        }

    private val writerDelegate: Lazy<BufferedWriter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The header is written only once per instance, when the writer is first used, after
            // any existing content.
            BufferedWriter(outputStream.writer(StandardCharsets.UTF_8)).also { writer ->
                header?.let {
                    writer.write(it)
                    writer.newLine()
                }
            }
        }

    private val writer: BufferedWriter by writerDelegate

    private fun closeQuietly(closeable: Closeable) {
        runCatching { closeable.close() }
    }

    private fun writeLine(line: String): Long {
        // Write failures are ignored here. The count is returned even when a line was not written.
        runCatching {
            writer.write(line)
            writer.newLine()
            // Flushing after each line lets the returned count include that line's bytes.
            writer.flush()
        }
        return outputStream.count
    }

    override fun close() {
        if (writerDelegate.isInitialized()) {
            closeQuietly(writer)
        }
    }

    fun writeEntry(priority: Int, tag: String?, message: String, throwable: Throwable?): Long =
        writeLine(formatter.format(priority, tag, message, throwable))
}
