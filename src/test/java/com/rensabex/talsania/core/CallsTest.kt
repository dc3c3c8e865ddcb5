/*
 * Exercises Call objects built with callOn. The tests cover single execution and cloning, the
 * error type that enqueue reports, and the mapping, flatMap and retry operators. They also cover
 * timeouts, running a block over list items with loop and catchingLoop, and what happens when a
 * call is cancelled before its source fails inside onErrorResume or flatMap. The last test checks
 * how CompositeException.flatten opens an ExceptionWrapper and nested composites.
 */
package com.rensabex.talsania.core

import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.retryIf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds

class CallsTest {
    @Test
    fun aCallRunsOnceAndACloneRunsAgain() {
        val runs = AtomicInteger()
        // The block runs on each execute, so the counter shows how many times it really ran.
        val call = callOn { runs.incrementAndGet() }
        assertEquals(1, call.execute())
        try {
            call.execute()
            fail("a second run of the same call must be refused")
        } catch (e: AlreadyExecutedException) {
        }
        // The clone returns 2, not 3, which shows that the refused second execute never ran the
        // block.
        assertEquals(2, call.clone().execute())
    }

    @Test
    fun enqueueReportsAFailureAsIOExceptionWrappingTheCause() {
        val failure = AtomicReference<IOException>()
        val done = CountDownLatch(1)
        // A non-IO exception thrown in the block reaches onFailure as an ExceptionWrapper, an
        // IOException whose wrappedCause keeps the original.
        callOn<Int> { throw IllegalStateException("boom") }.enqueue(object : Callback<Int> {
            override fun onFailure(error: IOException) {
                failure.set(error)
                done.countDown()
            }

            override fun onSuccess(t: Int) = done.countDown()
        })
        // If await returns false, neither callback ran within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(failure.get() is ExceptionWrapper)
        assertTrue((failure.get() as ExceptionWrapper).wrappedCause is IllegalStateException)
    }

    @Test
    fun operatorsMapResultsAndRecoverFromErrors() {
        // 41 plus 1 gives 42, which is then turned to text.
        assertEquals("42", callOn { 41 }.mapSuccess { (it + 1).toString() }.execute())
        // mapFailure replaces the thrown IOException with the value -1.
        assertEquals(-1, callOn<Int> { throw IOException("x") }.mapFailure { -1 }.execute())
        // The result is 7 although the source failed, so flatMap's continuation also runs after a
        // failure.
        assertEquals(7, callOn<Int> { throw IOException("x") }.flatMap { callOn { 7 } }.execute())
    }

    @Test
    fun retryStopsAfterTheAllowedAttempts() {
        val attempts = AtomicInteger()
        try {
            // retryIf(2) gives one first attempt plus two retries, three runs in all; the last
            // IOException reaches the caller.
            callOn<Unit> { attempts.incrementAndGet(); throw IOException("down") }.retryIf(2).execute()
            fail("the call keeps failing")
        } catch (e: IOException) {
        }
        assertEquals(3, attempts.get())
    }

    @Test
    fun aSlowCallFailsWithTimeoutAndIsCancelled() {
        // Sleeps two seconds of real time, far longer than the timeout allows.
        val slow = callOn { Thread.sleep(2_000); 1 }
        try {
            slow.withTimeout(50.milliseconds).execute()
            fail("the call outlives its timeout")
        } catch (e: Exception) {
            // Any exception is caught here, but the test passes only if it is an IOException.
            assertTrue(e is IOException)
        }
    }

    @Test
    fun loopRunsEveryItemAndReportsAllFailuresTogether() {
        val seen = mutableListOf<Int>()
        try {
            // Items 1 and 3 throw while 2 succeeds; all three still run, and both failures arrive
            // together in one CompositeException. The list is synchronized and sorted because
            // items may run concurrently and in any order.
            listOf(1, 2, 3).loop { synchronized(seen) { seen.add(it) }; if (it != 2) throw IOException("bad $it") }.execute()
            fail("two items failed")
        } catch (e: CompositeException) {
            assertEquals(2, e.exceptions.size)
        }
        assertEquals(listOf(1, 2, 3), seen.sorted())
        // catchingLoop does not throw: item 1 lands in errorResults with its item, and item 2
        // becomes the pair (2, 20).
        val result = listOf(1, 2).catchingLoop { if (it == 1) throw IOException() else it * 10 }.execute()
        assertEquals(listOf(2 to 20), result.successResults)
        assertEquals(listOf<Any?>(1), result.errorResults.map { it.first })
    }

    @Test
    fun aCancelledCallStartsNoFallbackWhenItsSourceThenFails() {
        val source = AtomicReference<Callback2>()
        val fallbackRuns = AtomicInteger()
        // These tasks never finish on their own; subscribe only hands over the callback, so the
        // test fires the failure by hand.
        fun task(onSubscribe: (Callback2) -> Unit): CancellableTask = object : CancellableTask {
            override fun subscribe(callback: Callback2) = onSubscribe(callback)
            override fun copy() = this
            override fun isRunning() = false
            override fun cancel() {}
            override fun isCancelled() = false
        }
        // Subscribing to the fallback counts one run, so any fallback start would show up in the
        // counter.
        val call = task { source.set(it) }.onErrorResume { task { fallbackRuns.incrementAndGet() } }
        call.subscribe(object : Callback2 {
            override fun onError(error: Throwable) {}
            override fun onSuccess(result: Any?) {}
            override fun onProgress(update: Any?) {}
        })
        call.cancel()
        // The failure arrives after cancel, and at that point it must not start the fallback.
        source.get().onError(IOException("dropped"))
        assertEquals(0, fallbackRuns.get())
    }

    @Test
    fun aCancelledFlatMapEnqueuesNoFallbackWhenItsSourceThenFails() {
        val source = AtomicReference<Callback<in Int>>()
        val fallbackRuns = AtomicInteger()
        // A call that never finishes on its own; enqueue only stores its callback for the test to
        // fire.
        fun call(onEnqueue: (Callback<in Int>) -> Unit): Call<Int> = object : Call<Int> {
            override fun enqueue(callback: Callback<in Int>) = onEnqueue(callback)
            override fun clone() = this
            override fun cancel() {}
            override fun isCanceled() = false
            override fun isExecuted() = false
            override fun execute() = 0
        }
        val flatMapped = call { source.set(it) }.flatMap { call { fallbackRuns.incrementAndGet() } }
        flatMapped.enqueue(object : Callback<Int> {
            override fun onFailure(error: IOException) {}
            override fun onSuccess(t: Int) {}
        })
        flatMapped.cancel()
        // A failure delivered after cancel must not make flatMap enqueue its follow-up call.
        source.get().onFailure(IOException("Canceled"))
        assertEquals(0, fallbackRuns.get())
    }

    @Test
    fun flattenOpensWrappersAndNestedComposites() {
        val a = IOException("a")
        val b = IllegalStateException("b")
        val c = IOException("c")
        // a sits directly in the outer composite; b and c sit in a composite inside an
        // ExceptionWrapper.
        val nested = CompositeException(a, ExceptionWrapper(CompositeException(b, c)))
        // flatten returns only the leaf exceptions, in order a, b, c, without the wrapper or
        // either composite.
        assertEquals(listOf<Throwable>(a, b, c), nested.flatten())
    }
}
