/*
 * Runs a suspending block as a DeviceOperation job on a JobQueue and suspends the caller until the
 * queue executes it. The job runs the block with runBlocking, hands its result or error back to
 * the caller, and then rethrows any error so the queue sees it too. If the caller is cancelled,
 * the job is removed from the queue. The timeout and error-ignoring variants build on inQueue.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.calls.JobQueue
import app.core.model.BleDevice
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.deviceadd.lights.DeviceOperation

fun JobQueue.JobListener<DeviceOperation>.toQueue() =
    JobStateTrackingListener(this)

suspend fun <T> JobQueue<DeviceOperation>.inQueue(
    device: BleDevice,
    operation: Operation,
    block: suspend () -> T
): T = suspendCancellableCoroutine { continuation ->
    val runnable = DeviceOperation(device, operation) {
        try {
            // runBlocking holds the thread running the job until the block finishes, so the job
            // does not end before the result is ready.
            continuation.resume(runBlocking { block.invoke() })
        } catch (ie: InterruptedException) {
            continuation.cancel()
            // The caller's coroutine is cancelled, and the interruption is rethrown so the job
            // itself ends with it.
            throw(ie)
        } catch (t: Throwable) {
            continuation.resumeWithException(t)
            // The caller gets the error, and the rethrow also fails the job on the queue's side.
            throw(t)
        }
    }
    add(runnable)
    // If the caller is cancelled while the job is still waiting, this takes it out of the queue.
    continuation.invokeOnCancellation {
        remove(runnable)
    }
}

suspend fun <T> JobQueue<DeviceOperation>.inQueueWithTimeout(
    device: BleDevice,
    operation: Operation,
    timeout: Duration,
    block: suspend () -> T
) = inQueue(device, operation = operation) {
    // The timer starts only when the queue runs the job, so time spent waiting in the queue does
    // not count toward the timeout.
    withTimeout(timeout) { block() }
}

suspend fun <T> JobQueue<DeviceOperation>.ignoreErrorInQueueWithTimeout(
    device: BleDevice,
    operation: Operation,
    timeout: Duration,
    block: suspend () -> T
) {
    // Any Throwable is caught, including a timeout, and the block's result is discarded, so this
    // returns Unit.
    try {
        inQueueWithTimeout(device, operation, timeout, block)
    } catch (t: Throwable) {
        // ignore error here
    }
}
