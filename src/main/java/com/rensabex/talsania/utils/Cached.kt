package com.rensabex.talsania.utils

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

interface Cached {
    fun copy(): Cached
    suspend fun await(): Any?

    class Default(
        private val block: suspend () -> Any?
    ) : Cached {
        private var started = false
        private var error: Throwable? = null
        private val mutex = Mutex()
        private val value: AtomicReference<Any?> = AtomicReference()

        override fun copy() = Default(block)

        // The mutex makes block run at most once across concurrent callers. A failure is stored
        // and rethrown on every later call, and block is never retried.
        override suspend fun await() = mutex.withLock {
            if (!started) {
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

    class RefreshAware(
        private val refreshable: ObservableNode,
        private val delegate: Cached
    ) : Cached, Visitable {
        private val mutex = Mutex()
        /**
         * Each instance starts from its own fresh copy, so nothing cached is shared.
         */
        private var current = delegate.copy()

        init {
            refreshable.addObserver(this)
        }

        override suspend fun await() = mutex.withLock {
            current.await()
        }

        override fun accept(visitor: NodeVisitor) {
            if (visitor.visit(this)) {
                // A visit returning true drops the cached result, so the next await runs block
                // again.
                current = delegate.copy()
            }
        }

        override fun copy() = RefreshAware(refreshable, delegate)
    }

    class OnlySuccess(private val delegate: Cached) : Cached {
        private val mutex = Mutex()
        private var cached = delegate.copy()

        override fun copy() = OnlySuccess(delegate)

        override suspend fun await() = mutex.withLock {
            try {
                cached.await()
            } catch (t: Throwable) {
                // A failed copy is replaced, so only successes stay cached and the next call
                // retries.
                cached = delegate.copy()
                throw t
            }
        }
    }
}
