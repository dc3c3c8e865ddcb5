/*
 * A Call whose value is settled from outside: complete and fail act on the latch, and every Call
 * method forwards to a delegate built with callOn whose value comes from latch.poll().
 */
package com.rensabex.talsania.core

class LatchCall<T> : Call<T> {
    private val latch = Awaitable.factory.create<T>()
    private val delegate: Call<T> = callOn { latch.poll() }

    override fun clone(): Call<T> = delegate.clone()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): T = delegate.execute()

    override fun enqueue(callback: Callback<in T>) {
        delegate.enqueue(callback)
    }

    fun fail(error: Throwable) {
        latch.fail(error)
    }

    fun complete(o: T): T = latch.complete(o)
}
