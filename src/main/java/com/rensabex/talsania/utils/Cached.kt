/*
 * Provides lazily computed values that can suspend, plus decorators over them. Default runs its
 * block once under a mutex and replays either the result or the thrown error. OnlySuccess drops a
 * failed copy so the next await retries. RefreshAware swaps in a fresh copy when an accepted visit
 * asks it to. Each decorator awaits a copy of its delegate rather than the delegate itself, so
 * each holds its own computed state.
 */
package com.rensabex.talsania.utils

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

interface Cached<T> {
    fun copy(): Cached<T>
    suspend fun await(): T

    /** [await], for the screens that read a cached value by calling it. */
    suspend operator fun invoke(): T = await()

    /** [await], under the name the default scene composition reads its delegate with. */
    suspend fun get(): T = await()

    class Default<T>(
        private val block: suspend () -> T
    ) : Cached<T> {
        private var started = false
        private var error: Throwable? = null
        private val mutex = Mutex()
        private val value: AtomicReference<T> = AtomicReference()

        override fun copy() = Default(block)

        override suspend fun await() = mutex.withLock {
            if (!started) {
                // The flag is set before the block runs, so a throwing block is not rerun; every
                // later await rethrows the stored error.
                started = true
                try {
                    value.set(block())
                } catch (t: Throwable) {
                    error = t
                    throw t
                }
                value.get()
            } else {
                error
                    ?.let { throw it }
                    ?: value.get()
            }
        }
    }

    class RefreshAware<T>(
        private val refreshable: ObservableNode,
        private val delegate: Cached<T>
    ) : Cached<T>, Visitable {
        private val mutex = Mutex()
        private var current = delegate.copy()

        init {
            refreshable.addObserver(this)
        }

        override suspend fun await() = mutex.withLock {
            current.await()
        }

        override fun accept(visitor: NodeVisitor) {
            // A fresh copy is taken only when visit returns true, so the next await recomputes the
            // value.
            if (visitor.visit(this)) {
                current = delegate.copy()
            }
        }

        override fun copy() = RefreshAware(refreshable, delegate)
    }

    class OnlySuccess<T>(private val delegate: Cached<T>) : Cached<T> {
        private val mutex = Mutex()
        private var cached = delegate.copy()

        override fun copy() = OnlySuccess(delegate)

        override suspend fun await() = mutex.withLock {
            try {
                cached.await()
            } catch (t: Throwable) {
                // For example, if the first await throws, the failed copy is replaced and the
                // second await runs the block again.
                cached = delegate.copy()
                throw t
            }
        }
    }
}
