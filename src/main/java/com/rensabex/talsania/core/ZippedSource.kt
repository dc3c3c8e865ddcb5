/*
 * Runs two tasks together and reports to one callback. Progress from either task passes straight
 * through. An error from either task cancels the other and is forwarded. Successes are stored
 * under a shared lock until both have arrived. Whichever success comes second calls resultMerge
 * outside the lock and delivers its value, or delivers the merge's exception as an error.
 */
package com.rensabex.talsania.core

import app.logging.logDebug

/**
 * Combines two sources and emits the merged result once both of them have produced a value.
 */
class ZippedSource(
    private val source1: CancellableTask,
    private val source2: CancellableTask,
    private val resultMerge: (first: Any?, second: Any?) -> Any?
) : CancellableTask {
    override fun subscribe(callback: Callback2) {
        logDebug("Subscribing to event call")
        // These locals belong to one subscribe call, so each subscription tracks its own pair of
        // results.
        var firstResult: Any? = null
        var secondResult: Any? = null
        var firstDone = false
        var secondDone = false
        val lock = Object()
        source1.subscribe(object : Callback2 {
            override fun onProgress(update: Any?) {
                callback.onProgress(update)
            }

            override fun onError(error: Throwable) {
                source2.cancel()
                callback.onError(error)
            }

            override fun onSuccess(result: Any?) {
                // The merge runs only after both sources have reported success; a null result
                // counts as a produced result.
                val pair = synchronized(lock) {
                    firstResult = result
                    firstDone = true
                    // Only the success that finds the other flag already set builds the pair, so
                    // the merge runs once even when the two sources finish on different threads.
                    if (secondDone) result to secondResult else null
                }
                if (pair != null) {
                    val res = try {
                        resultMerge(pair.first, pair.second)
                    } catch (t: Throwable) {
                        callback.onError(t)
                        return
                    }
                    callback.onSuccess(res)
                }
            }
        })

        source2.subscribe(object : Callback2 {
            override fun onProgress(update: Any?) {
                callback.onProgress(update)
            }

            override fun onError(error: Throwable) {
                source1.cancel()
                callback.onError(error)
            }

            override fun onSuccess(result: Any?) {
                val pair = synchronized(lock) {
                    secondResult = result
                    secondDone = true
                    // The pair keeps source1's result first whichever source finishes last; if
                    // source2 finishes before source1, the merge still gets (first, second) in
                    // source order.
                    if (firstDone) firstResult to result else null
                }
                if (pair != null) {
                    val res = try {
                        resultMerge(pair.first, pair.second)
                    } catch (t: Throwable) {
                        callback.onError(t)
                        return
                    }
                    callback.onSuccess(res)
                }
            }
        })
    }

    /**
     * The copy holds fresh copies of both sources and the same merge function.
     */
    override fun copy(): CancellableTask {
        return ZippedSource(
            source1.copy(),
            source2.copy(),
            resultMerge
        )
    }

    /**
     * Reports running when either source is running.
     */
    override fun isRunning(): Boolean = source1.isRunning() || source2.isRunning()
    override fun cancel() {
        source1.cancel()
        source2.cancel()
    }

    override fun isCancelled(): Boolean = source1.isCancelled() || source2.isCancelled()
}
