package app.calls

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Runs offered jobs in offer order on [workers] threads. A job still waiting can be taken back
 * with [remove] (reported as canceled); [pending] lists the waiting ones. The listener hears every
 * step with the counters at that moment: waiting, executed, in progress, canceled and failed.
 */
class JobQueue<J : Runnable>(
    workers: Int,
    listener: JobListener<J>,
) {
    interface JobListener<in J> {
        fun onJobAdded(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int)

        fun onJobStarted(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int)

        fun onJobExecuted(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int)

        fun onJobCanceled(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int)

        fun onJobFailed(job: J, error: Throwable, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int)
    }

    private val listeners = mutableListOf(listener)

    /** The listener hears every step from now on, after the queue's own. */
    fun addListener(listener: JobListener<J>) = synchronized(lock) { listeners.add(listener) }

    /** [offer] under the name the add-lights queue takes its jobs with. */
    fun add(job: J): Boolean = offer(job)

    /** Hears every step, as each listener hears it. */
    private val listener = object : JobListener<J> {
        override fun onJobAdded(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            listeners.forEach { it.onJobAdded(job, count, executed, inProgress, canceled, errors) }

        override fun onJobStarted(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            listeners.forEach { it.onJobStarted(job, count, executed, inProgress, canceled, errors) }

        override fun onJobExecuted(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            listeners.forEach { it.onJobExecuted(job, count, executed, inProgress, canceled, errors) }

        override fun onJobCanceled(job: J, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            listeners.forEach { it.onJobCanceled(job, count, executed, inProgress, canceled, errors) }

        override fun onJobFailed(job: J, error: Throwable, count: Int, executed: Int, inProgress: Int, canceled: Int, errors: Int) =
            listeners.forEach { it.onJobFailed(job, error, count, executed, inProgress, canceled, errors) }
    }

    private val lock = Any()
    private val waiting = ArrayDeque<J>()
    private var executed = 0
    private var inProgress = 0
    private var canceled = 0
    private var errors = 0

    private val executor = Executors.newFixedThreadPool(workers, ThreadFactory { runnable ->
        Thread(runnable, "JobQueue").apply { isDaemon = true }
    })

    fun offer(job: J): Boolean {
        synchronized(lock) {
            waiting.addLast(job)
            listener.onJobAdded(job, waiting.size, executed, inProgress, canceled, errors)
        }
        executor.execute { runNext() }
        return true
    }

    /**
     * Takes a job back while it still waits; false once it has started.
     */
    fun remove(job: J): Boolean = synchronized(lock) {
        waiting.remove(job).also { removed ->
            if (removed) {
                canceled++
                listener.onJobCanceled(job, waiting.size, executed, inProgress, canceled, errors)
            }
        }
    }

    fun pending(): List<J> = synchronized(lock) { waiting.toList() }

    private fun runNext() {
        val job = synchronized(lock) {
            val next = waiting.removeFirstOrNull() ?: return
            inProgress++
            listener.onJobStarted(next, waiting.size, executed, inProgress, canceled, errors)
            next
        }
        val failure = runCatching { job.run() }.exceptionOrNull()
        synchronized(lock) {
            inProgress--
            if (failure == null) {
                executed++
                listener.onJobExecuted(job, waiting.size, executed, inProgress, canceled, errors)
            } else {
                errors++
                listener.onJobFailed(job, failure, waiting.size, executed, inProgress, canceled, errors)
            }
        }
    }
}
