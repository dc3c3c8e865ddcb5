/*
 * Turns a WriteRequest into a one-shot Request whose result is the first notification value.
 * execute(callback) routes the delegate's events through one done flag, so the caller gets exactly
 * one outcome: the first value as success, an error as error, or a delegate success with no value
 * as an error. The blocking execute() waits on a latch fed by BlockingCallback, cancels the
 * delegate in every case, then returns the value or throws.
 */
package com.rensabex.talsania.atomble

import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.Request
import app.ble.device.Timeout
import app.ble.device.WriteRequest
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.BleGattError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class SingleNotificationCall(
    private val delegate: WriteRequest,
    private val doOnSubscribe: () -> Unit = {}
) :
    Request {

    override fun getConfig() = delegate.getConfig()
    // Wraps the reconfigured delegate again and keeps doOnSubscribe, so a timeout change does not
    // drop the single-value behaviour.
    override fun withConfig(config: Timeout): Request =
        SingleNotificationCall(delegate.withConfig(config), doOnSubscribe)

    override fun isDone() = delegate.isDone()
    override fun isCancelled() = delegate.isCancelled()
    override fun cancel() = delegate.cancel()


    override fun execute(callback: OperationCallback) {
        // Local to each execute call; the three handlers below share it, and they all lock on the
        // anonymous callback object, so only the first event changes it.
        var done = false
        delegate.execute(object : GattOperationCallback {
            // A delegate that finishes without sending a value is reported as an error, because
            // callers of this request expect bytes.
            override fun onSuccess() = synchronized(this) {
                if (!done) {
                    done = true
                    callback.onError(BleError("Notification unsubscribed, but there was no response."))
                }
            }

            override fun onError(error: BleError) = synchronized(this) {
                if (!done) {
                    done = true
                    callback.onError(error)
                }
            }

            override fun onValue(value: ByteArray) = synchronized(this) {
                if (!done) {
                    // Only the first value is delivered, so the underlying call is stopped here.
                    delegate.cancel()
                    done = true
                    callback.onSuccess(value)
                }
            }

            // Does not check done or notify the caller; it only runs the doOnSubscribe hook, which
            // does nothing by default.
            override fun onCancel() {
                doOnSubscribe()
            }
        })
    }

    override fun execute(): ByteArray {
        val result = AtomicReference<ByteArray?>()
        val error = AtomicReference<BleError?>()
        // A count of one, so whichever of onSuccess or onError fires first releases the waiting
        // thread.
        val latch = CountDownLatch(1)
        execute(
            BlockingCallback(
                result,
                latch,
                error
            )
        )
        try {
            latch.await()
        } finally {
            // Runs even when await is interrupted, so the delegate is cancelled whenever the
            // waiting thread leaves.
            cancel()
        }
        // A stored value wins; otherwise the stored error is thrown, and a BleGattError is the
        // fallback when neither is set.
        return result.get()
            ?: throw (error.get() ?: BleGattError("Canceled."))
    }

    private class BlockingCallback(
        private val result: AtomicReference<ByteArray?>,
        private val latch: CountDownLatch,
        private val error: AtomicReference<BleError?>
    ) : OperationCallback {

        /**
         * The cast relies on execute(callback) passing only ByteArray values to onSuccess.
         */
        override fun onSuccess(value: Any) = onValue(value as ByteArray)

        private fun onValue(value: ByteArray) {
            // Stored before countDown, so the thread released from await reads the value.
            result.set(value)
            latch.countDown()
        }

        override fun onError(error: BleError) {
            this.error.set(error)
            latch.countDown()
        }
    }
}
