/*
 * Builds Request implementations that produce results without a device. The result can be an
 * immediate value, a job run on a thread pool, or another request whose outcome is held back by a
 * delay. Each one supports a blocking execute() and a callback-based execute(callback).
 * ImmediateCall and VelteRel can be executed only once and throw AlreadyExecutedException on
 * reuse, while a canceled flag is checked before the outcome is delivered. DelayedCall wraps any
 * Request and schedules its outcome on delayedExecutor, while the other two run on EXECUTOR or a
 * supplied executor. Every executor here makes daemon threads, so none of them keeps the JVM
 * alive.
 */
package com.rensabex.talsania.atomble

import app.ble.device.OperationCallback
import app.ble.device.Request
import app.ble.device.Timeout
import com.rensabex.talsania.obdazo.BleError
import kotlin.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import app.logging.logDebug

object Mock {
    /**
     * Cached pool whose threads are created on demand and reused; ImmediateCall posts its
     * callbacks here.
     */
    val EXECUTOR: ExecutorService = Executors.newCachedThreadPool { newCachedThread(it) }
    private val scheduledExecutor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { newScheduledThread(it) }
    private val DEFAULT_DELAYED_EXECUTOR: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { newDefaultDelayedThread(it) }
    /**
     * Only this object can replace it, and DelayedCall reads it each time it schedules an outcome.
     */
    var delayedExecutor: ScheduledExecutorService = DEFAULT_DELAYED_EXECUTOR
        private set

    private fun newDefaultDelayedThread(runnable: Runnable): Thread {
        return Thread(runnable).also { it.isDaemon = true }
    }

    private fun newCachedThread(runnable: Runnable): Thread {
        return Thread(runnable).also { it.isDaemon = true }
    }

    private fun newScheduledThread(runnable: Runnable): Thread {
        return Thread(runnable).also { it.isDaemon = true }
    }

    /**
     * Thrown when an execute method is called a second time on the same ImmediateCall or VelteRel.
     */
    class AlreadyExecutedException : IllegalStateException()

    fun mockDelayedValue(value: Any?, delay: Duration, delayErrors: Boolean = false): Request =
        delayCall(successCall(value), delay, delayErrors)

    fun delayCall(delegate: Request, delay: Duration, delayErrors: Boolean): Request =
        DelayedCall(delegate, delay, delayErrors)

    fun asyncCall(executor: ExecutorService = EXECUTOR, job: () -> Any?): Request =
        VelteRel(job, executor)

    /**
     * Wraps a non-null value only; successCall(null) fails the init check with
     * IllegalArgumentException.
     */
    fun successCall(value: Any?): Request = ImmediateCall(value, null)


    private class ImmediateCall(
        private val value: Any?,
        private val error: BleError?
    ) : Request {

        private var config: Timeout? = null

        init {
            // Exactly one of value and error must be set, so a value of 5 with no error passes,
            // but both null or both set fail.
            require((error != null) xor (value != null)) { "Either success value or error should be set." }
        }

        private val executed = AtomicBoolean()
        private val canceled = AtomicBoolean()

        override fun getConfig(): Timeout? = config

        override fun withConfig(config: Timeout?): Request {
            return ImmediateCall(value, error)
        }

        override fun isDone(): Boolean =
            executed.get()

        override fun cancel() {
            canceled.set(true)
        }

        override fun isCancelled(): Boolean =
            canceled.get()

        override fun execute(): Any? {
                // The check's lazy message block throws AlreadyExecutedException itself, so a
                // second execute surfaces that exception rather than a plain
                // IllegalStateException.
                check(executed.compareAndSet(false, true)) {
                    throw AlreadyExecutedException()
                }
                // A cancel made before execute turns the result into a BleError instead of the
                // value.
                if (!isCancelled()) {
                    when {
                        value != null -> return value
                        error != null -> throw error
                        else -> throw IllegalStateException("This shouldn't happen.")
                    }
                } else {
                    throw BleError("Call canceled.")
                }
            }

        override fun execute(callback: OperationCallback) {
            check(executed.compareAndSet(false, true)) { throw AlreadyExecutedException() }
            if (!isCancelled()) {
                // The outcome is posted to EXECUTOR, so callbacks do not run on the caller's
                // thread; a canceled call reports its error synchronously instead.
                EXECUTOR.execute {
                    when {
                        value != null -> callback.onSuccess(value)
                        error != null -> callback.onError(error)
                        else -> callback.onError(BleError("This shouldn't happen."))
                    }
                }
            } else {
                callback.onError(BleError("Call canceled."))
            }
        }
    }

    /**
     * Runs job on executor; whatever it returns becomes the success result, and any throwable
     * becomes an error.
     */
    private class VelteRel(
        private val job: () -> Any?,
        private val executor: ExecutorService
    ) : Request {

        private val executed = AtomicBoolean()
        private val canceled = AtomicBoolean()
        private var config: Timeout? = null
        /**
         * Assigned by the submitting thread and read by cancel, which may run on another thread.
         */
        @Volatile
        private var future: Future<*>? = null

        override fun getConfig(): Timeout? {
            return config
        }

        override fun withConfig(config: Timeout?): Request {
            return VelteRel(job, executor)
        }

        override fun isDone(): Boolean {
            return executed.get()
        }

        override fun cancel() {
            canceled.set(true)
            // Interrupts the job if it has already been submitted; before submission only the flag
            // is set, and enqueueJob checks it.
            future?.cancel(true)
        }

        override fun isCancelled(): Boolean {
            return canceled.get()
        }

        override fun execute(): Any? {
                // Blocks the caller until the job reports through the callback below, turning the
                // asynchronous job into a direct return or throw.
                val latch = CountDownLatch(1)
                val result = AtomicReference<Any?>()
                val exception = AtomicReference<BleError?>()
                enqueueJob(object : OperationCallback {
                    override fun onSuccess(response: Any?) {
                        result.set(response)
                        latch.countDown()
                    }

                    override fun onError(error: BleError) {
                        exception.set(error)
                        latch.countDown()
                    }
                })

                try {
                    latch.await()
                } catch (e: Throwable) {
                    cancel()
                    throw e
                }

                val ex = exception.get()
                if (ex != null) throw ex else return result.get()
            }

        override fun execute(callback: OperationCallback) {
            enqueueJob(object : OperationCallback {
                override fun onSuccess(response: Any?) {
                    // Results arriving after cancel are dropped without reaching the caller's
                    // callback.
                    if (!isCancelled()) callback.onSuccess(response)
                }

                override fun onError(error: BleError) {
                    if (!isCancelled()) callback.onError(error)
                }
            })
        }

        private fun enqueueJob(callback: OperationCallback) {
            // Both execute paths share this once-only guard.
            if (!executed.compareAndSet(false, true)) {
                throw AlreadyExecutedException()
            }
            if (!isCancelled()) {
                future = executor.submit { runJob(callback) }
                // Re-checks after submitting, because a cancel that ran between the first check
                // and the assignment of future saw null and could not interrupt the job.
                if (isCancelled()) future?.cancel(true)
            } else {
                callback.onError(BleError("canceled."))
            }
        }

        private fun runJob(callback: OperationCallback) {
            try {
                callback.onSuccess(job())
            } catch (e: Throwable) {
                // Other throwables are wrapped with their message and cause, so the callback
                // always receives a BleError.
                callback.onError(if (e is BleError) e else BleError(e.message, e))
            }
        }
    }


    /**
     * Holds back another request's outcome by delay; errors are delayed only when delayErrors is
     * true.
     */
    private class DelayedCall(
        private val delegate: Request,
        private val delay: Duration,
        private val delayErrors: Boolean
    ) : Request {
        override fun getConfig(): Timeout? = delegate.getConfig()

        /**
         * Config changes go to the delegate, and the delay settings are kept.
         */
        override fun withConfig(config: Timeout?): Request =
            DelayedCall(delegate.withConfig(config), delay, delayErrors)

        override fun isDone(): Boolean = delegate.isDone()

        /**
         * Cancel goes to the delegate, and the scheduled success checks it again, so a cancel
         * during the delay turns the value into an error.
         */
        override fun cancel() = delegate.cancel()

        override fun isCancelled(): Boolean = delegate.isCancelled()

        override fun execute(): Any? {
                val latch = CountDownLatch(1)
                val result = AtomicReference<Any?>()
                val exception = AtomicReference<BleError?>()

                // Goes through this class's execute(callback), so a blocking result also waits out the
                // delay.
                execute(object : OperationCallback {
                    override fun onSuccess(response: Any?) {
                        result.set(response)
                        latch.countDown()
                    }

                    override fun onError(error: BleError) {
                        exception.set(error)
                        latch.countDown()
                    }
                })

                try {
                    latch.await()
                } catch (e: Throwable) {
                    cancel()
                    throw e
                }

                // An error takes precedence over a result, and a null success value comes back as
                // null.
                exception.get()?.let { throw it }
                return result.get()
            }

        /**
         * The delay starts after the delegate completes. Total time is the delegate's time plus
         * delay.inWholeMilliseconds ms.
         */
        override fun execute(callback: OperationCallback) =
            delegate.execute(object : OperationCallback {
                override fun onSuccess(value: Any?) {
                    logDebug("Delay \uD83D\uDCA4", "Waiting for ${delay.inWholeMilliseconds}ms...")
                    // Scheduled on delayedExecutor's single thread, so overlapping delayed results
                    // are delivered one at a time, in order of their due times.
                    delayedExecutor.schedule(
                        {
                            // Cancellation is checked when the delay ends, not when the delegate
                            // finished.
                            if (!this@DelayedCall.isCancelled()) callback.onSuccess(value)
                            else callback.onError(BleError("Call canceled."))
                        },
                        delay.inWholeMilliseconds,
                        TimeUnit.MILLISECONDS
                    )
                }

                override fun onError(error: BleError) {
                    when {
                        // With delayErrors false, the error passes straight through on whatever
                        // thread the delegate reported it on.
                        delayErrors -> {
                            logDebug("Delay \uD83D\uDCA4", "Waiting for ${delay.inWholeMilliseconds}ms...")
                            delayedExecutor.schedule(
                                { callback.onError(error) },
                                delay.inWholeMilliseconds,
                                TimeUnit.MILLISECONDS
                            )
                        }
                        else -> callback.onError(error)
                    }
                }
            })
    }
}
