/*
 * Decorates a CancellableTask so a cancel action runs at most once, and only if the task has not
 * already ended. subscribe() wraps the callback so success or error sets the cancelled flag before
 * the outcome is forwarded, while progress passes through untouched. cancel() checks and sets that
 * same flag.
 */
package com.rensabex.talsania.core;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;

/**
 * A task that runs the provided function once when it's canceled,
 * unless it has already succeeded or failed.
 */
public final class OnCancelTask implements CancellableTask {
    private final CancellableTask delegate;
    private final Function0 onCancel;
    /**
     * True once the outcome is settled, by success, error or cancel(); isCancelled() does not read
     * it.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public OnCancelTask(CancellableTask delegate, Function0 onCancel) {
        this.delegate = delegate;
        this.onCancel = onCancel;
    }

    public static final AtomicBoolean getCancelled(OnCancelTask task) {
        return task.cancelled;
    }

    @Override
    public void subscribe(Callback2 callback) {
        delegate.subscribe(new Callback2() {
            @Override
            public void onSuccess(Object result) {
                cancelled.set(true);
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                cancelled.set(true);
                callback.onError(error);
            }

            @Override
            public void onProgress(Object update) {
                callback.onProgress(update);
            }
        });
    }

    @Override
    public CancellableTask copy() {
        // A copy starts with a clear flag.
        return new OnCancelTask(delegate.copy(), onCancel);
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void cancel() {
        delegate.cancel();
        // For example, after onSuccess has set the flag, cancel() still cancels the delegate but
        // returns here without invoking onCancel.
        if (cancelled.getAndSet(true)) {
            return;
        }
        // Failures of onCancel are swallowed so cancel() returns normally.
        try {
            onCancel.invoke();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }
}
