@file:JvmName("RestartableJobKt")

package com.rensabex.talsania.utils

import kotlinx.coroutines.Job

/**
 * Stops [job] while [block] runs, then passes the result to [onSuccess]; if either fails,
 * [onFailure] is called and the error is rethrown.
 */
suspend fun <T> inPause (job: RestartableJob, onSuccess: suspend (RestartableJob, T?) -> Unit = RestartOptions.RESTART, onFailure: suspend (RestartableJob, Throwable) -> Unit = RestartOptions.RESTART, block: suspend () -> T): T {
    // With NO_OP callbacks the job stays stopped after block returns.
    job.stop()

    try {
        val result = block()
        onSuccess(job, result)
        return result
    } catch (e: Throwable) {
        // This also runs when onSuccess throws, and the caught error is then rethrown.
        onFailure(job, e)

        throw e
    }
}

fun createRestartableJob (
    block: ()-> Job,
): RestartableJob {
    val restartable = RestartableJob(block)
    return restartable
}
