package util

import app.logging.logVerbose

/*
 * Trace points of the backup jobs: each one logs where it was reached, so the log shows the steps
 * a batch went through.
 */

private const val TAG = "Trace"

private fun caller(): String = Throwable().stackTrace.getOrNull(2)?.let { "${it.className}.${it.methodName}:${it.lineNumber}" } ?: "?"

fun trace() = logVerbose(TAG, caller())

fun traceCount(count: Int) = logVerbose(TAG, "${caller()} count=$count")
fun trace(count: Int) = logVerbose(TAG, "${caller()} count=$count")

fun startTrace(name: String) = logVerbose(TAG, "${caller()} start: $name")
