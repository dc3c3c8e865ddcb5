/*
 * Pauses for a given duration: when a scheduler function is set, it receives the wait; otherwise
 * the current thread logs and sleeps.
 */
package com.rensabex.talsania.core

import app.logging.logDebugTagged
import kotlin.time.Duration

abstract class DelayUtil {
    companion object {
        private var scheduler: ((Duration) -> Unit)? = null

        fun getScheduler(): ((duration: Duration) -> Unit)? = scheduler

        /**
         * The scheduler returns Unit, so the elvis branch runs only when no scheduler is set.
         */
        fun delay(duration: Duration) {
            getScheduler()?.let { scheduler ->
                scheduler(duration)
            } ?: sleepFor(duration)
        }

        @Suppress("MagicNumber")
        private fun sleepFor(duration: Duration) {
            logDebugTagged("Delay \uD83D\uDCA4", "Waiting for ${duration.inWholeMilliseconds}ms...")
            Thread.sleep(duration.inWholeMilliseconds)
        }
    }
}
