@file:JvmName("ExportLogNames")

package app.logging

/** Logs the failure with [message] (logErrorOf). */
fun Throwable.logError(message: String) = logErrorOf(message)
