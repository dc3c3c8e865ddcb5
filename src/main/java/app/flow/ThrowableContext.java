/*
 * A coroutine context that carries a Throwable alongside a wrapped context. fold, key lookup, key
 * removal and plus all forward to the wrapped context. Their results come from that context alone,
 * so they do not carry the exception.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ThrowableContext implements CoroutineContext {
    private final CoroutineContext context;
    public final Throwable exception;

    public ThrowableContext(Throwable th, CoroutineContext coroutineContext) {
        this.exception = th;
        this.context = coroutineContext;
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    @Override
    public CoroutineContext S(CoroutineContext.Key element) {
        // Forwards to minusKey on the wrapped context.
        return this.context.minusKey(element);
    }

    @Override
    public CoroutineContext.Element a(CoroutineContext.Key element) {
        // Forwards to get on the wrapped context.
        return this.context.get(element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext element) {
        return this.context.plus(element);
    }
}
