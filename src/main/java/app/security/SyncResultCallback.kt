/*
 * Lets a thread block on an asynchronous BLE operation: onSuccess or onError stores the outcome
 * and opens the latch, then awaitResult or awaitResultTimeout returns the result or throws the
 * stored error.
 */
package app.security

import app.ble.device.OperationCallback
import com.rensabex.talsania.obdazo.BleError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** An operation callback the calling thread waits on for the result. */
class SyncResultCallback<T> : OperationCallback {
    private val done = CountDownLatch(1)
    private var result: Any? = null
    private var error: BleError? = null

    override fun onSuccess(result: Any?) {
        this.result = result
        done.countDown()
    }

    override fun onError(bleError: BleError) {
        error = bleError
        done.countDown()
    }

    fun awaitResult(): T {
        done.await()
        return value()
    }

    fun awaitResultTimeout(timeout: Long, unit: TimeUnit): T {
        // Throws TimeoutException when neither callback arrived within the timeout.
        if (!done.await(timeout, unit)) throw TimeoutException("No result within $timeout $unit")
        return value()
    }

    @Suppress("UNCHECKED_CAST")
    private fun value(): T {
        // A stored error wins over any result.
        error?.let { throw it }
        return result as T
    }
}
