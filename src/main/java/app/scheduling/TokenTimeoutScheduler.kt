/*
 * Keeps one pending timeout per token. schedule records a runnable in a lock-guarded map and
 * queues it with the delay. cancel removes that runnable from the map and unschedules it. A
 * runnable that fires passes its token to the launcher.
 */
package app.scheduling

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit
import work.RunnableScheduler

/**
 * Schedules a [Runnable] tied to a specific [StartStopToken] which eventually hands the token to
 * the [WorkLauncher] if it hasn't been cancelled within [timeoutMillis].
 */
internal class TokenTimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
) {

    private val lock = Any()

    private val runnables: MutableMap<StartStopToken, Runnable> = mutableMapOf()

    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            launchWithReason(this, token)
        }
        synchronized(lock) {
            // Scheduling the same token again replaces its map entry, so a later cancel
            // unschedules only the newest runnable.
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    private fun launchWithReason(scheduler: TokenTimeoutScheduler, token: StartStopToken) {
        scheduler.launcher.c(token, 3)
    }

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) {
            runnables.remove(token)
        }
        // Unscheduling runs outside the lock. A token that was never scheduled yields null here,
        // and nothing happens.
        runnable?.let { runnableScheduler.cancel(it) }
    }
}
