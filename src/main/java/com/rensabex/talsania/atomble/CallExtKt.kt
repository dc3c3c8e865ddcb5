/*
 * Turns the callbacks of a ScanOperation into blocking waits that return matching advertisements.
 * It also composes Request objects by delaying or mapping their results. Both await variants share
 * one helper that uses a latch and atomic references, and the helper always cancels the scan
 * afterwards.
 */
@file:JvmName("CallExtKt")

package com.rensabex.talsania.atomble

import app.ble.device.Advertisement
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.ble.device.ScanResultCallback
import app.ble.MappingCall
import app.ble.MutableMappingCall
import com.rensabex.talsania.obdazo.BleError
import java.util.concurrent.CountDownLatch
import kotlin.time.Duration.Companion.milliseconds
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Await results matching given condition
 */
fun ScanOperation.await(condition: (List<Advertisement>) -> Boolean): List<Advertisement> =
    discoverAdvertisements(condition) { latch ->
        latch.await()
        // This wait has no timeout, so it reports success once the latch is released.
        true
    }

/**
 * The latch is released by the first result list that meets the condition, or by an error. If
 * awaitLatch returns false, the wait is treated as a timeout.
 */
private fun ScanOperation.discoverAdvertisements(
    condition: (List<Advertisement>) -> Boolean,
    awaitLatch: (CountDownLatch) -> Boolean
): List<Advertisement> {
    val latch = CountDownLatch(1)
    val result = AtomicReference<List<Advertisement>>()
    val errorResult = AtomicReference<BleError>()
    val timeout = TimeoutException("Discovery call resulted in time out")
    start(object : ScanResultCallback {
        override fun onSuccess(resultList: List<Advertisement>) {
            if (condition(resultList)) {
                result.set(resultList)
                latch.countDown()
            }
        }

        override fun onError(error: BleError) {
            errorResult.set(error)
            latch.countDown()
        }
    })
    val success = try {
        awaitLatch(latch)
    } finally {
        // The scan is cancelled even when waiting throws, for example on interruption.
        cancel()
    }
    if (!success) {
        throw timeout
    }
    // A stored result wins. Otherwise the stored error is thrown, and if there is none, the
    // timeout is thrown.
    return result.get() ?: throw errorResult.get() ?: timeout
}

/**
 * Await result matching the given condition
 */
fun ScanOperation.awaitFirst(condition: (Advertisement) -> Boolean): Advertisement =
    await(condition = { it.any { device -> condition(device) } })
        .first(condition)

/**
 * Adds a delay to the result of the call
 */
fun Request.delayResult(delay: Long, useDefaultExecutor: Boolean = false): Request =
    Mock.delayCall(this, delay.milliseconds, useDefaultExecutor)

/**
 * The wait uses a Unit call delayed on the default executor, and flatMapCall then maps its result
 * to this request.
 */
fun Request.delaySubscription(delay: Long): Request {
    return Mock.successCall(Unit)
        .delayResult(delay, true)
        .flatMapCall { this }
}

/**
 * Transform call results
 */
fun Request.flatMapCall(mapper: (Any?) -> Any?): Request = MutableMappingCall(this, mapper)

/**
 * Transform call results
 */
fun Request.mapCall(mapper: (Any?) -> Any?): Request = MappingCall(this, mapper)
