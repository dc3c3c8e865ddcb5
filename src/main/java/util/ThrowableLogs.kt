@file:JvmName("ThrowableLogs")

package util

/**
 * One-line form of an error for the logs: its class and message, then the causes' in turn.
 */
fun Throwable.toLogMessage(): String =
    generateSequence(this) { it.cause.takeIf { cause -> cause !== it } }
        .joinToString(" caused by ") { "${it.javaClass.simpleName}: ${it.message}" }
