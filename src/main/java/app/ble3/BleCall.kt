/*
 * Runs a GATT operation at most once. execute hands runEnqueued to the background executor, which
 * builds the interceptor chain and passes it to chainRunner. Results come back through a wrapper
 * that drops every event once the call is canceled. cancel may come at any stage: it sets the flag
 * and then stops the future, the chain and the per-call interceptors.
 */
package app.ble3

import app.ble.device.GattOperationCallback
import app.ble.device.Timeout
import app.ble.device.WriteRequest
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.ConnectInterceptor
import com.rensabex.talsania.obdazo.ExecutorInterceptor
import com.rensabex.talsania.obdazo.ObdaZo
import com.rensabex.talsania.obdazo.RetryConnectInterceptor
import com.rensabex.talsania.obdazo.TimeoutInterceptor
import com.rensabex.talsania.obdazo.internal.BleInterceptor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-shot subscription through the same interceptor chain as BleTaskCall. The listener may get
 * many values; onCancel reports that the subscription is in place and onSuccess that it ended.
 */
class BleCall(
    private val obdaZo: ObdaZo,
    private val timeout: Timeout = obdaZo.timeout,
    private val chainRunner: (BleInterceptor.Chain, GattOperationCallback) -> Unit
) : WriteRequest {
    /**
     * These three are created per call, so cancel can clear just this call's queued work and
     * retries.
     */
    private val interceptor: BleInterceptor = obdaZo.createBleInterceptor()
    private val taskQueue = TimeoutInterceptor(obdaZo.scheduler)
    private val retryInterceptor = RetryConnectInterceptor()

    private val executed = AtomicBoolean()
    private val canceled = AtomicBoolean()
    /**
     * Written on the background thread and read by cancel on another thread, hence volatile.
     */
    @Volatile
    private var pendingFuture: Future<*>? = null
    @Volatile
    private var chain: BleInterceptor.Chain? = null

    private fun runEnqueued(callback: GattOperationCallback) {
        try {
            // The retry interceptor joins only when autoConnect is set. With it off, the order is
            // obdaZo.interceptors, connect, connectedInterceptors, executor, taskQueue,
            // interceptor.
            val interceptors = (if (obdaZo.autoConnect) obdaZo.interceptors + retryInterceptor else obdaZo.interceptors) +
                    ConnectInterceptor(obdaZo) +
                    obdaZo.connectedInterceptors +
                    ExecutorInterceptor(obdaZo) +
                    taskQueue +
                    interceptor
            val newChain = BleInterceptor.Chain(interceptors, timeout)
            // The chain is published before the flag is checked. A racing cancel then either finds
            // the chain and calls runOnCancel, or is seen here and the chain is dropped.
            chain = newChain
            if (isCancelled) {
                chain = null
                return
            }
            chainRunner(newChain, object : GattOperationCallback {
                override fun onSuccess() {
                    if (!isCancelled) callback.onSuccess()
                }

                override fun onError(error: BleError) {
                    if (!isCancelled) callback.onError(error)
                }

                override fun onValue(value: ByteArray) {
                    if (!isCancelled) callback.onValue(value)
                }

                override fun onCancel() {
                    if (!isCancelled) callback.onCancel()
                }
            })
        } catch (t: Throwable) {
            // A failure building or running the chain clears the chain and reaches the caller as a
            // BleError.
            chain = null
            callback.onError(BleError("Service implementation error. This shouldn't happen if everything is implemented correctly.", t))
        }
    }

    override fun getConfig(): Timeout = timeout

    /**
     * The new call has fresh state and the same runner; a null config falls back to
     * obdaZo.timeout.
     */
    override fun withConfig(config: Timeout?): WriteRequest =
        BleCall(obdaZo, config ?: obdaZo.timeout, chainRunner)

    /**
     * True as soon as execute has been called, not when the operation finishes.
     */
    override fun isDone(): Boolean = executed.get()

    override fun cancel() {
        canceled.set(true)
        pendingFuture?.cancel(true)
        chain?.runOnCancel()
        retryInterceptor.cancel()
        taskQueue.cancelAll()
        interceptor.cancelAll()
        chain = null
    }

    override fun isCancelled(): Boolean = canceled.get()

    override fun execute(callback: GattOperationCallback) {
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already executed.")
        }
        // A call canceled before execute reports an error and starts no background work.
        if (isCancelled) {
            callback.onError(BleError("Call canceled."))
            return
        }
        // Kept so cancel can interrupt the task while it is still queued or running.
        pendingFuture = obdaZo.backgroundExecutor.submit { runEnqueued(callback) }
    }
}
