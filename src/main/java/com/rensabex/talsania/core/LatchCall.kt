package com.rensabex.talsania.core

class LatchCall : Call {
    private val latch = Awaitable.factory.create<Any>()
    /**
     * The delegate blocks on latch.poll() on the default executor. It finishes only after complete
     * or fail is called on this instance.
     */
    private val delegate: Call = callOn { latch.poll() }

    override fun clone(): Call = delegate.clone()

    override val isExecuted: Boolean
        get() = delegate.isExecuted

    override val isCanceled: Boolean
        get() = delegate.isCanceled

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Any = delegate.execute()

    override fun enqueue(callback: Callback) {
        delegate.enqueue(callback)
    }

    fun fail(error: Throwable) {
        latch.fail(error)
    }

    fun complete(o: Any?): Any? = latch.complete(o)
}
