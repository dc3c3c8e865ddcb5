package app.util2

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * How long the app waits for a device: long (300 s), default and retry (30 s), short (10 s).
 */
object TimeoutConstants {
    fun getLongTimeout(): Duration = 300.seconds

    fun getShortTimeout(): Duration = 10.seconds

    fun getRetryTimeout(): Duration = 30.seconds

    fun getDefaultTimeout(): Duration = 30.seconds

    /** The names the add-gateway screen waits under. */
    fun longTimeout(): Duration = getLongTimeout()

    fun defaultTimeout(): Duration = getDefaultTimeout()
}
