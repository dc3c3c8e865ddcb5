/*
 * Runs several notification calls as one call whose result holds one converted outcome per inner
 * call, in call order. enqueue starts the first call, and the block given to each
 * SingleNotificationCall enqueues the next one, so the calls are chained rather than started
 * together. PartsCallback fills a shared results array and reports only when every slot is set.
 * execute wraps this in a latch for blocking use and cancels all inner calls afterwards.
 */
package com.rensabex.talsania.atomble

import com.rensabex.talsania.obdazo.BleGattError
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.obdazo.CallOptions
import com.rensabex.talsania.core.Callback
import com.rensabex.talsania.obdazo.NotificationCall
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class NotificationCallMerge<T>(
    private val calls: Array<NotificationCall>,
    private val converter: ResultConverter<T>
) : Call<Array<CallResult<T>?>> {
    init {
        require(calls.isNotEmpty()) { "Calls shouldn't be empty!" }
    }

    // Each value is the largest one among the merged calls.
    private val timeout: CallOptions by lazy {
        val timeoutConnect =
            (calls.map { it.options() }.maxByOrNull { it?.timeoutConnectMillis() ?: 0 }
                ?.timeoutConnectMillis() ?: Int.MAX_VALUE).toLong()
        val timeoutDiscoverServices =
            (calls.map { it.options() }.maxByOrNull { it?.timeoutDiscoverServicesMillis() ?: 0 }
                ?.timeoutDiscoverServicesMillis() ?: Int.MAX_VALUE).toLong()
        val timeoutReadOrWrite =
            (calls.map { it.options() }.maxByOrNull { it?.timeoutReadOrWriteMillis() ?: 0 }
                ?.timeoutReadOrWriteMillis() ?: Int.MAX_VALUE).toLong()
        val retryCount = calls.map { it.options() }.maxByOrNull { it?.retryCount() ?: 0 }
            ?.retryCount() ?: -1

        CallOptions(
            timeoutConnect,
            timeoutDiscoverServices,
            timeoutReadOrWrite,
            retryCount
        )
    }

    /**
     * Gives every inner call the same options and returns a new merge, leaving this one unchanged.
     */
    override fun withOptions(options: CallOptions): Call<Array<CallResult<T>?>> =
        NotificationCallMerge(
            calls = calls.map { it.withOptions(options) }.toTypedArray(),
            converter = converter
        )

    override fun enqueue(callback: Callback<Array<CallResult<T>?>>) {
        val results = arrayOfNulls<CallResult<T>>(calls.size)

        val isEmpty = results.isEmpty()
        if (!isEmpty) {
            enqueueIndexed(callback, 0, results)
        } else {
            results.requireNoNulls()
            callback.onSuccess(results)
        }
    }

    private fun enqueueIndexed(
        callback: Callback<Array<CallResult<T>?>>,
        index: Int,
        results: Array<CallResult<T>?>
    ) {
        SingleNotificationCall(calls[index]) {
            // Only indices before the last start a successor, so the chain ends at the final call.
            if (results.lastIndex > index) {
                enqueueIndexed(callback, index + 1, results)
            }
        }.map { value ->
            converter.convert(value)
        }.enqueue(PartsCallback(results, index, callback))
    }

    override fun isExecuted(): Boolean = calls.any { it.isExecuted() }


    override fun cancel() =
        calls.forEach { it.cancel() }

    override fun isCanceled(): Boolean = calls.any { it.isCanceled() }

    override fun execute(): Array<CallResult<T>?> {
        val resultHolder = AtomicReference<Array<CallResult<T>?>>()
        val latch = CountDownLatch(1)

        enqueue(LatchCallback(resultHolder, latch))

        // The finally block cancels every inner call even if the wait is interrupted.
        try {
            latch.await()
        } finally {
            cancel()
        }

        // A null holder means LatchCallback.onError released the latch without storing a result.
        return resultHolder.get() ?: throw BleGattError("Canceled.")
    }

    override fun options(): CallOptions = timeout
}
