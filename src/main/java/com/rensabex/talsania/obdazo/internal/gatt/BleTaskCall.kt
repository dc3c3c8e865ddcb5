/*
 * Wraps one BLE operation as a request that builds an interceptor chain, runs it on the background
 * executor and reports the outcome once. execute(callback) submits runEnqueued, which pauses
 * scanning, assembles the chain and hands it to chainRunner; success, failure or cancel resumes
 * scanning and clears the chain. cancel sets its flag first and then tears down the future, the
 * chain hooks, the retry interceptor, the timeout queue and the GATT interceptor, so late results
 * are suppressed. execute() layers a latch over the callback form to block the caller.
 */
package com.rensabex.talsania.obdazo.internal.gatt

import app.ble.device.OperationCallback
import app.ble.device.Request
import app.ble.device.Timeout
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.BleGattError
import com.rensabex.talsania.obdazo.ConnectInterceptor
import com.rensabex.talsania.obdazo.ExecutorInterceptor
import com.rensabex.talsania.obdazo.ObdaZo
import com.rensabex.talsania.obdazo.RetryConnectInterceptor
import com.rensabex.talsania.obdazo.TimeoutInterceptor
import com.rensabex.talsania.obdazo.internal.BleInterceptor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * One-shot request. execute(callback) or execute() may run it only once; withConfig yields a fresh call.
 */
class BleTaskCall constructor(
        private val obdaZo: ObdaZo,
        private val timeout: Timeout = obdaZo.timeout,
        private val chainRunner: (
                BleInterceptor.Chain,
                OperationCallback) -> Unit
) : Request {
    /**
     * Created per call, so cancelAll on this interceptor and on the timeout queue stops only this
     * call's tasks.
     */
    private val interceptor: BleInterceptor = obdaZo.createBleInterceptor()
    private val taskQueue: TimeoutInterceptor = TimeoutInterceptor(obdaZo.scheduler)
    private val retryInterceptor = RetryConnectInterceptor()

    private val executed = AtomicBoolean()
    private val canceled = AtomicBoolean()
    @Volatile
    private var pendingFuture: Future<*>? = null
    @Volatile
    private var chain: BleInterceptor.Chain? = null
    @Volatile
    private var syncLatch: CountDownLatch? = null

    private fun runEnqueued(callback: OperationCallback) {
        try {
            // Scanning stays paused while the chain runs; every exit path below resumes it.
            obdaZo.discoveryService.pauseScan(this)
            // The retry interceptor follows the user interceptors; the GATT interceptor always runs last.
            val interceptors = (if (obdaZo.autoConnect) obdaZo.interceptors + retryInterceptor else obdaZo.interceptors) +
                    ConnectInterceptor(obdaZo) +
                    obdaZo.connectedInterceptors +
                    ExecutorInterceptor(obdaZo) +
                    taskQueue +
                    interceptor

            val newChain = BleInterceptor.Chain(interceptors, timeout)
            chain = newChain
            // cancel may have run while the chain was being built and found chain still null, so
            // this check stops the chain from starting after cancel.
            if (isCancelled()) {
                chain = null
                obdaZo.discoveryService.resumeScan(this)
                return
            }
            chainRunner(newChain, BleResultForwarder<Any?>({ value ->
                chain = null
                obdaZo.discoveryService.resumeScan(this)
                // A result that arrives after cancel is discarded.
                if (!isCancelled()) {
                    callback.onSuccess(value)
                }
            }, { error ->
                chain = null
                obdaZo.discoveryService.resumeScan(this)
                if (!isCancelled()) {
                    callback.onError(error)
                }
            }))
        } catch (t: Throwable) {
            // Any exception from building or running the chain is reported through onError instead
            // of escaping on the executor thread.
            chain = null
            obdaZo.discoveryService.resumeScan(this)
            callback.onError(BleError("Service implementation error. This shouldn't happen if everything is implemented correctly.", t))
        }
    }

    override fun getConfig(): Timeout = timeout

    /**
     * A null timeout falls back to the default; the new call has its own flags and interceptors,
     * so it can run even after this one was executed.
     */
    override fun withConfig(timeout: Timeout?) =
            BleTaskCall(obdaZo, timeout
                    ?: obdaZo.timeout, chainRunner)

    /**
     * True as soon as execute has been called, not when a result arrives.
     */
    override fun isDone(): Boolean = executed.get()

    override fun cancel() {
        // The flag is set first so that results racing with the teardown are dropped by the
        // isCancelled checks.
        canceled.set(true)
        // Keeps runEnqueued from starting, or interrupts it if it is already running on the
        // background executor.
        pendingFuture?.cancel(true)
        chain?.runOnCancel()
        retryInterceptor.cancel()
        taskQueue.cancelAll()
        interceptor.cancelAll()
        obdaZo.discoveryService.resumeScan(this)
        chain = null
        // Releases a thread blocked in execute(), which then throws because no result was set.
        syncLatch?.countDown()
    }

    override fun isCancelled(): Boolean = canceled.get()

    override fun execute(): Any {
        // execute() blocks the calling thread until a callback fires or the call is canceled, and
        // throws if the call was already executed.
        val result = AtomicReference<Any>()
        val error = AtomicReference<Throwable>()
        val latch = CountDownLatch(1)
        // Stored so that cancel from another thread can release the wait.
        syncLatch = latch

        this.execute(object : OperationCallback {
            override fun onSuccess(o: Any?) {
                result.set(o)
                latch.countDown()
            }

            override fun onError(t: BleError) {
                error.set(t)
                latch.countDown()
            }
        })

        try {
            latch.await()
        } finally {
            // cancel runs after every wait, including on success, to release this call's tasks and
            // resume scanning.
            cancel()
        }

        // A success value is returned first, then the recorded error is thrown; with neither, as
        // after cancel, a BleGattError is thrown.
        return result.get() ?: throw error.get() ?: BleGattError("Canceled!")
    }

    override fun execute(callback: OperationCallback) {
        // compareAndSet lets exactly one caller through, even when two threads race.
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already executed.")
        }

        if (isCancelled()) {
            callback.onError(BleError("Call canceled."))
            return
        }

        // The future is kept so that cancel can stop the submitted work.
        pendingFuture = obdaZo.backgroundExecutor.submit { runEnqueued(callback) }
    }
}
