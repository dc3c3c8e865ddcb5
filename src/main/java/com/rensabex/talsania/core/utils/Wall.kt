/*
 * Lets threads wait until a shared count falls to zero or below. increment and decrement change
 * the count atomically and wake waiters to recheck it.
 */
package com.rensabex.talsania.core.utils

import java.util.concurrent.locks.AbstractQueuedSynchronizer

// Counter-based barrier: acquire() blocks while the count is above zero.
class Wall(initialCount: Int = 0) {
    private val sync = Sync(initialCount)

    val count
        get() = sync.currentCount()

    fun increment() {
        sync.releaseShared(1)
    }

    fun decrement() {
        sync.releaseShared(-1)
    }

    fun acquire() = sync.acquireSharedInterruptibly(0)

    private class Sync : AbstractQueuedSynchronizer {
        constructor() : super()
        constructor(initial: Int) : this() {
            state = initial
        }

        fun currentCount() = state

        // Yields to threads queued earlier. The compare-and-set succeeds only if the count is
        // unchanged since it was read, and returning 1 lets other waiters pass too.
        override fun tryAcquireShared(acquires: Int): Int {
            while (true) {
                if (hasQueuedPredecessors()) {
                    return -1
                }
                val current = state
                when {
                    current > 0 -> return -1
                    compareAndSetState(current, current) -> return 1
                }
            }
        }

        override fun tryReleaseShared(releases: Int): Boolean {
            while (true) {
                val c = state
                val next = c + releases
                // Checks the sign of the sum so an overflowing change throws instead of wrapping
                // around.
                if ((releases > 0 && next < c) || (releases < 0 && next > c)) {
                    throw Error("Maximum permit count exceeded")
                }
                if (compareAndSetState(c, next)) {
                    return true
                }
            }
        }
    }
}
