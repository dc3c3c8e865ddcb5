/*
 * Wraps another Call and records its outcome in an Awaitable, so a caller can wait for the result
 * with or without a timeout. enqueue goes through NotifyingCallback, which records success or
 * failure after notifying the caller, while execute records the outcome directly. cancel fails an
 * Awaitable that is still pending with an IOException.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;

public class DelegatingCall<T> implements Call<T> {

    private final Call<? extends T> delegate;

    private final Awaitable awaitable;

    public DelegatingCall(Call<? extends T> delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.awaitable = Awaitable.factory.create();
    }

    /**
     * Static accessor that NotifyingCallback uses to record outcomes.
     */
    public static final Awaitable getAwaitable(DelegatingCall call) {
        return call.awaitable;
    }

    @Override
    public Call<T> clone() {
        Call<? extends T> callClone = this.delegate.clone();
        // The clone gets its own Awaitable, so waiters on the original are not released by it.
        return new DelegatingCall(callClone);
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
        // An outcome that was already recorded is left unchanged.
        if (this.awaitable.isDone()) {
            return;
        }
        this.awaitable.fail(new IOException("canceled"));
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public T execute() {
        try {
            T tExecute = (T) this.delegate.execute();
            return (T) this.awaitable.complete(tExecute);
        } catch (Throwable th) {
            this.awaitable.fail(th);
            // The failure is recorded first so waiters see it, then rethrown.
            throw th;
        }
    }

    @Override
    public void enqueue(Callback<? super T> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.delegate.enqueue(new NotifyingCallback(callback, this));
    }

    public T awaitResult() {
        try {
            return (T) this.awaitable.poll();
        } catch (Throwable th) {
            // If the wait throws, the underlying call is cancelled before the throwable
            // propagates.
            this.delegate.cancel();
            throw th;
        }
    }

    public final T awaitResult(long timeoutMillis) {
        try {
            return (T) this.awaitable.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Throwable th) {
            this.delegate.cancel();
            throw th;
        }
    }
}
