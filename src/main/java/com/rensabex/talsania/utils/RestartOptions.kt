/*
 * Ready-made callbacks for inPause hooks; each takes the job and a result or error, and ignores
 * the second argument.
 */
package com.rensabex.talsania.utils

object RestartOptions {
    val RESTART: suspend (RestartableJob, Any?) -> Unit = { job: RestartableJob, _: Any? ->
        job.restart()
    }

    private val STOP: suspend (RestartableJob, Any?) -> Unit = { job: RestartableJob, _: Any? ->
        job.stop()
    }

    /**
     * Does nothing, so after inPause the job stays stopped.
     */
    val NO_OP: suspend (RestartableJob, Any?) -> Unit = { _: RestartableJob, _: Any? -> }
}
