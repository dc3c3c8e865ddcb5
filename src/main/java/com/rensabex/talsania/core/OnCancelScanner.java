/*
 * Decorates a scan task so its cancel action runs at most once. execute() wraps the listener in a
 * CancelFlaggingListener, which sets the shared cancelled flag on error, and cancel() sets the
 * same flag. Whichever comes first decides: an earlier error keeps doOnCancel from running.
 */
package com.rensabex.talsania.core;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.model.ReadCallback;
import app.core.model.Task;
import kotlin.jvm.functions.Function0;

/**
 * A scanner that runs the provided function once when it's canceled,
 * unless its listener has already received an error.
 */
public final class OnCancelScanner implements Task {
    private final Task delegate;
    private final Function0 doOnCancel;
    /**
     * Shared with CancelFlaggingListener through getCancelled.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public OnCancelScanner(Task delegate, Function0 doOnCancel) {
        this.delegate = delegate;
        this.doOnCancel = doOnCancel;
    }

    public static final AtomicBoolean getCancelled(OnCancelScanner scanner) {
        return scanner.cancelled;
    }

    @Override
    public void execute(ReadCallback listener) {
        delegate.execute(new CancelFlaggingListener(listener, this));
    }

    @Override
    public Task copy() {
        // The copy starts with a clear flag, so its cancel action can run again.
        return new OnCancelScanner(delegate.copy(), doOnCancel);
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void cancel() {
        delegate.cancel();
        // getAndSet checks and marks in one step, so repeated or concurrent cancels invoke
        // doOnCancel at most once; the delegate is still cancelled each time.
        if (cancelled.getAndSet(true)) {
            return;
        }
        // Failures of doOnCancel are swallowed so cancel() returns normally.
        try {
            doOnCancel.invoke();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isFinished() {
        return delegate.isFinished();
    }
}
